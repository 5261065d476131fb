/*
 * Holds a flat set of public int constants, one per animation name, for code that needs a fixed
 * animation id; the class has no methods or state. The values are distinct and go up by one from
 * each entry to the next, so a new entry needs a value not already used in this list.
 */
package com.pro.lib.libreriafotografia;

public final class AnimationIds {
	
	public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_slide_in_bottom = 2130968578;
    public static final int abc_slide_in_top = 2130968579;
    public static final int abc_slide_out_bottom = 2130968580;
    public static final int abc_slide_out_top = 2130968581;
	
	/**
	 * Entries without the abc_ prefix carry on the same run of values directly after
	 * abc_slide_out_top.
	 */
	public static final int alpha = 2130968582;
	public static final int alpha2 = 2130968583;
	public static final int alpha_a = 2130968584;
	public static final int alpha_b = 2130968585;
	public static final int alpha_scale = 2130968586;
	public static final int mezcla1 = 2130968587;
	public static final int mezcla2a = 2130968588;
	public static final int mezcla2b = 2130968589;
	public static final int rotate = 2130968590;
	public static final int rotate2 = 2130968591;
	public static final int rotate3 = 2130968592;
	public static final int scale = 2130968593;
	public static final int slide_in = 2130968594;
	public static final int slide_in_abajo = 2130968595;
	public static final int slide_in_arriba = 2130968596;
	public static final int slide_in_derecha = 2130968597;
	public static final int slide_out = 2130968598;
	public static final int slide_out_abajo = 2130968599;
	public static final int slide_out_arriba = 2130968600;
	public static final int slide_out_derecha = 2130968601;
	public static final int slide_out_derechagiro = 2130968602;
	public static final int slide_out_izquierda = 2130968603;
	public static final int slide_out_izquierdagiro = 2130968604;
	
}
