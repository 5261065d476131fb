package com.pro.lib.ligreriagaleriafolderpicasso;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PhotoGalleryAdapter extends BaseAdapter {
    private final Context        context;
    private final List<String> imageUris = new ArrayList<String>();

    /**
     * Any failure while listing leaves the adapter empty instead of failing construction. A null
     * result from listImageUris makes addAll throw, which is caught here.
     */
    public PhotoGalleryAdapter(Context context) {
        this.context = context;
        try {
            Collections.addAll(imageUris, listImageUris());
        }catch(Throwable er){

        }
    }

    public String getPath(int position) {
        return imageUris.get(position);
    }

    /**
     * Returns null when the folder does not exist. Otherwise index 0 holds the home drawable URI
     * and the files follow in reverse listing order.
     */
    public String[] listImageUris() {

        String[]    rutas = null;
        String[]    rutasCorrecto   = null;
        String[]    rutasConOrden   = null;
        File[]      archivos        = null;

        //Obtiene la direccion de directorio donde se almacenan las fotos
        //y los archivos del directorio
        try{
            // Default folder name, used when the string resource is missing or blank.
            String fotos_home_galeria   = "MyCameraApp";
            try {
                fotos_home_galeria = context.getString(StringResourceIds.carpeta_fotos);
                if (fotos_home_galeria.trim().length() == 0) {
                    fotos_home_galeria = "MyCameraApp";
                }
            }catch(Throwable err){}

            File myDir  = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fotos_home_galeria);
            //Valida si existe el directorio
            if(myDir.exists()){
                archivos= myDir.listFiles();
            }else{
                return  rutasConOrden;
            }
        }catch(Throwable er){

        }

        //Prepara los arreglos para las rutas de todos los archivos enlistados
        try{
            // One extra slot for the home image at index 0. If listFiles returned null, this
            // throws and the arrays stay null.
            rutas= new String[archivos.length+1];
            rutasCorrecto=new String[archivos.length+1];
        }catch(Throwable error){

        }
        try{
            //En poscicion zero esta el valor de la primera imagen
            rutas[0]= Uri.parse("android.resource://"+context.getPackageName()+"/"+DrawableResourceIds.boton_home_galeria_picasso).toString();
        }catch(Throwable z){}

        //Obtiene la lista; las rutas vacias se omiten
        try{
            // Paths that are empty after trimming are skipped, which leaves null slots at the end
            // of rutas.
            int posicion=1;
            for(int i=1;i<archivos.length+1;i++){
                try{
                    if(archivos[i-1].getAbsolutePath().trim().length()>0){
                        rutas[posicion]="file://"+archivos[i-1].getAbsolutePath();
                        posicion++;
                    }
                }catch(Throwable errr){}
            }
        }catch(Throwable errr){}

        //Deja el valor de la primera imagen en la posicion zero del arranglo de rutas
        //y pone el resto en orden inverso
        try{
            //Pone las rutas en orden inverso a partir de la segunda posición
            for(int i=0;i<rutas.length-1;i++){
                // Reversal moves the trailing nulls to the front. For example, [home, a, b, null]
                // becomes [home, null, b, a].
                rutasCorrecto[i+1]=rutas[rutas.length-1-i];
            }
            //Pone el valor de la posicion zero (imagen de inicio) en primera posición
            rutasCorrecto[0]=rutas[0];

            //Si la poscicion 1 es nula  se puede ajustar el arreglo para eliminar la poscicion nula
            if(rutasCorrecto[1]!=null){
                rutasConOrden=rutasCorrecto;
            }else{
                try{
                    rutasConOrden=new String[rutasCorrecto.length-1];
                    rutasConOrden[0]=rutasCorrecto[0];
                    for(int i=1;i<rutasCorrecto.length-1;i++){
                        rutasConOrden[i]=rutasCorrecto[i+1];
                    }
                }catch(Throwable err){
                    rutasConOrden=rutasCorrecto;
                }

            }
        }catch(Throwable err){
            rutasConOrden=rutas;
        }

        return rutasConOrden;
    }

    @Override
    public int getCount() {
        return imageUris.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always ones created below, so the cast holds.
        SquareImageView v = (SquareImageView) convertView;
        if (v == null) {
            v = new SquareImageView(context);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Load the image at this path into the view.
        String path = getPath(position);
        // The same placeholder drawable is passed to both placeholder and error.
        Picasso.with(context)
                .load(path)
                .placeholder(DrawableResourceIds.placeholder)
                .error(DrawableResourceIds.placeholder)
                .fit()
                .tag(context)
                .into(v);
        return v;
    }
}
