/*
 * Plain data holder with fourteen public mutable fields and no methods; each field keeps its Java
 * default of null or false until assigned.
 */
package com.google.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.internal.ads.kh;

import java.util.List;

import k9.i_2;

public final class a_2 {
    public String a;
    public List b;
    public String c;
    public kh d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public i_2 j;
    public Object k;
    public Bundle l;
    public boolean m;
    public boolean n;
}
