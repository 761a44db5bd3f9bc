// Stand-in for Google Mobile Ads' AdRequest under the shipped app's obfuscated name c_2 (a_2 = its Builder).
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        /** build() */
        public c_2 a() {
            return new c_2();
        }
    }
}
