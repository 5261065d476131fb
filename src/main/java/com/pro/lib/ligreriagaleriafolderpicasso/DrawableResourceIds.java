package com.pro.lib.ligreriagaleriafolderpicasso;

/**
 * Identificadores de los recursos de imagen.
 */
public final class DrawableResourceIds {
    /**
     * Fixed values, not read from R; they must match the ids built into the app.
     */
    public static final int boton_home_galeria_picasso = 2130837504;
    public static final int placeholder = 2130837505;
}
