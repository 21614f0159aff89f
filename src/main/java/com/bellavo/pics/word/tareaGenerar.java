package com.bellavo.pics.word;

import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

// Busca en las listas de palabras las que se forman con las letras dadas.
public class tareaGenerar extends AsyncTask<String, Void, HashSet<String>> {

    // One word list per first letter, one upper-case word a line.
    private static final int[] listas = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f,
            R.raw.g, R.raw.h, R.raw.i, R.raw.j, R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o,
            R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x,
            R.raw.y, R.raw.z};

    // params[0]: the letters, upper case, with at most one "*" for any one letter;
    // params[1]: the spinner index, 0 for any length, else a length of index + 1.
    @Override
    protected HashSet<String> doInBackground(String... params) {
        String letras = params[0].replace(" ", "");
        int posicion = Integer.parseInt(params[1]);
        boolean comodin = letras.indexOf('*') >= 0;
        Resources res = MainActivity2.currentInstance.getResources();
        HashSet<String> encontradas = new HashSet<String>();
        for (char letra = 'A'; letra <= 'Z'; letra++) {
            if (!comodin && letras.indexOf(letra) < 0) continue;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(res.openRawResource(listas[letra - 'A'])));
                for (String palabra = br.readLine(); palabra != null; palabra = br.readLine()) {
                    if ((posicion == 0 || palabra.length() == posicion + 1) && seForma(palabra, letras)) encontradas.add(palabra);
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return encontradas;
    }

    // Each letter of the word takes one typed letter, or else the "*".
    private static boolean seForma(String palabra, String letras) {
        StringBuilder quedan = new StringBuilder(letras);
        for (int i = 0; i < palabra.length(); i++) {
            int j = quedan.indexOf(palabra.substring(i, i + 1));
            if (j < 0) j = quedan.indexOf("*");
            if (j < 0) return false;
            quedan.deleteCharAt(j);
        }
        return true;
    }

    @Override
    protected void onPostExecute(HashSet<String> result) {
        MainActivity2.currentInstance.finBusca(result);
    }
}
