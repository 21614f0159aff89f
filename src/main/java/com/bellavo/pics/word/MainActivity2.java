/*
 * Implements the main screen of a word finder. The user types letters, with at most one '*'
 * wildcard, and picks a length; the search runs in tareaGenerar and hands its word set back to
 * finBusca, which uses rellena to build one sorted section per word length. onStop writes the
 * result list and the letters to a private file, and onStart rebuilds the list from that file.
 * While the activity is stopped, a notification that can't be swiped away lets the user reopen it,
 * until Exit cancels it. The shared preferences file "palabras" limits the promo dialog to the
 * first launch and a full-screen ad to at most one load per day.
 */
package com.bellavo.pics.word;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The field palabras is not used; rellena fills a local array of the same name, and the field data
 * keeps the per-length lists that the SimpleAdapters read from.
 */
public class MainActivity2  extends Activity{


    final int maxResults = 999;
	ListView resultados;
	EditText letras;
	Button Bgenerar=null;
	Button Bborrar;
	HashSet<String> [] palabras;
	SeparatedListAdapter adapter;
	List<Map<String,String>> [] data;
	Iterator<String> it;
	public static   MainActivity2 currentInstance = null;
	  boolean trans;
	  RelativeLayout todo;
       SharedPreferences settings;
       String letraComodin;
       Spinner longitud;
	ProgressDialog dialog;
	Dialog acercaDe; 
	String[] from = new String[] {"name"};
    int[] to = new int[] { android.R.id.text1};
   static SharedPreferences.Editor editor;
	GoogleAnalyticsTracker tracker;
	  boolean sal;
	  Notification notification;
      NotificationManager mNotificationManager;
      MenuItem urlWeb;
      int urlWebValue=0;
       /**
        * Static, so an ad loaded by one instance can still be shown by a later one from rellena.
        */
       private static InterstitialAd interstitialAd ; 
	@Override
	protected void onStop() {
		BufferedWriter  stream = null;
		try {
		  // Opening with MODE_PRIVATE and closing at once leaves "savedgame" as an empty file.
		  openFileOutput("savedgame", MODE_PRIVATE).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			stream = new BufferedWriter (new FileWriter(getFilesDir().getPath()+"/savelist"));
		// Each adapter item is written as its string form; onStart reads lines holding "{name"
		// back as result rows and treats any other line as a section header.
		for (int j=0;j<adapter.getCount();j++) stream.write(adapter.getItem(j)+"\n");
		// The letters go last, after a "+" marker, so onStart can close the final section when it
		// reads this line.
		stream.write("+"+letras.getText()+"\n");
		} catch (IOException e) {
		} finally {
		   if (null != stream) {
		     try {
		    	 stream.close();
		     } catch (IOException e2) {
		     }
		  }
       }
		// The Exit menu item sets sal, so this persistent notification is posted only when the
		// user leaves some other way.
		if (!sal) showNotification();
		
		super.onStop();
	}

	@Override
	protected void onStart() {

		// A fresh adapter is built on every start; if "savelist" is missing, the exception is
		// caught below and the list stays empty.
		adapter = new SeparatedListAdapter(this);
		BufferedReader br = null;
		try {
		      String linCab=null;
		      List<Map<String,String>> data = new ArrayList<Map<String,String>>();
		      InputStream ins   = new FileInputStream(getFilesDir().getPath()+"/savelist");
		      br = new BufferedReader(new InputStreamReader(ins), 8192);
		      String linea;
		        do {
		          linea = br.readLine();
		         if (linea != null){
		        	 // Lines holding "{name" are result rows. Any other line starts a new section
		        	 // header, except a "+" line, which carries the saved letters and, after a
		        	 // header, closes the last section.
		        	 if (linea.indexOf("{name")<0 )    {
		        		 // Example: reading "A", then "{name=CAT}", then "+CTA" sets the header to
		        		 // "A", adds the row CAT, then adds section "A" and puts CTA back in the
		        		 // letters field.
		        		 if (linCab==null)  {if (linea.indexOf("+")==0) letras.setText(linea.substring(1)); else linCab=linea; } 
		        		 else  {
		        			      adapter.addSection(linCab,new SimpleAdapter(MainActivity2.this, data, R.layout.item_list,from, to));
		        			      if (linea.indexOf("+")==0){letras.setText(linea.substring(1));}
		        			      else   {
		        			      data = new ArrayList<Map<String,String>>(); linCab=linea; }
		        		 }
		        	 } else {
		        		 if (linea.substring(1,1)=="+")  { 
		        			 adapter.addSection(linCab,new SimpleAdapter(MainActivity2.this, data, R.layout.item_list,from, to));
		        			 letras.setText(linea.substring(2) );
		        		 }  else {
		        			 Map<String, String> item = new HashMap<String, String>();
		        	         // Keeps the text between "{name=" and the closing brace, so
		        	         // "{name=CAT}" gives "CAT".
		        	         item.put("name", linea.substring(6, linea.length()-1));
		        	         data.add(item);
		        		 }
		        	 }
		         }
		        }
		        
		        while (linea !=null);
		      } catch (Exception e) {
		          e.printStackTrace();
		      } finally {
		          if (null != br) {
		            try {
		              br.close();
		            } catch (IOException e2) {
		            }
		          }
		      }
		    resultados.setAdapter(adapter);
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		  // Ends the analytics session that onCreate starts.
		  tracker.stopSession();
		
		super.onDestroy();
	}

	private static void setCurrent(MainActivity2 activity) {
	       currentInstance = activity;
	}
    public void onCreate(Bundle savedInstanceState) {
    
    	super.onCreate(savedInstanceState);
        // currentInstance is set before anything else, so code outside the activity can reach the
        // live instance.
        setCurrent(this);
        setContentView(R.layout.main);
        // Must run after setContentView's siblings don't matter here, but it runs before any
        // search, so an ad loaded now can be shown by rellena.
        cargarIntersital();
         longitud = (Spinner) findViewById(R.id.longitud);
       
		  tracker = GoogleAnalyticsTracker.getInstance();
			 tracker.startNewSession( 
				"UA-00000000-0", 20, this);

			 tracker.trackPageView("/Solver 4pics1word");
			 Typeface typeFace= Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

			 Bgenerar = (Button) findViewById(R.id.btnGenerar);
			    Bgenerar.setTypeface(typeFace);
			 Bborrar = (Button) findViewById(R.id.btnBorrar);
			 Bborrar.setTypeface(typeFace);
			 letras =  (EditText) findViewById(R.id.editChars);
			 letras.setTypeface(typeFace);
			 resultados = (ListView) findViewById(R.id.resultado);
		        resultados.setOnItemClickListener(new AdapterView.OnItemClickListener () {
		            public void onItemClick(AdapterView parent, View view, int position, long id) {

		          String[] choices;
                   // An item's string has the form "{name=CAT}": splitting on "name=" leaves
                   // "CAT}", and the next line drops the trailing brace to give "CAT".
                   final String palabro = resultados.getItemAtPosition(position).toString().split(" - ")[0].split("name=")[1];
                   final String palabro2 = palabro.substring(0, palabro.length()-1);
                   if (palabro.split(" - ")!=null) {
                    choices = new String[] {"Search definition", "Copy"};

 		          new AlertDialog.Builder(view.getContext()).setTitle("Word: " + (palabro2)).setItems(choices, new DialogInterface.OnClickListener() {
 		              public void onClick(DialogInterface dialog, int which) {
 		                switch (which){
 		                case 0: 
 		                	    // Opens the word's page on an online dictionary site, in lower
 		                	    // case.
 		                	    startActivity(new Intent
 		                			        ("android.intent.action.VIEW",
 		                			            Uri.
 		                			            parse("http://dictionary.reference.com/browse/"+palabro2.toLowerCase())));  
 		                	      break;
 		                case 1://clipboard
 		                	ClipboardManager ClipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
 		                	// Copies the lower-cased word to the clipboard.
 		                	ClipMan.setText(palabro2.toLowerCase());

 		                }}
 		              } ).show();
	    }

		          
		            }
		        });
		        todo = (RelativeLayout) findViewById(R.id.tot);
	        	Bundle map = getIntent().getExtras();
		         
		        // Only the notification's intent adds an extra, so a launch from the notification
		        // toggles the layout to translucent.
		        if (map != null) {
		        	 Transparentea();
		        }
		        
			 Bborrar.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				    	
				    	letras.setText("");
				    	
				    }
				});
			 Bgenerar.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				        // Counts wildcards by length difference: "AB**C" has length 5 and 3
				        // without '*', so 2 > 1 and the search is refused.
				        if ((letras.getText().toString().length()-letras.getText().toString().replaceAll("\\*", "").length())>1)
				        	  {Toast.makeText(MainActivity2.this, "Sólo puedes introducir un comodín.", Toast.LENGTH_LONG).show();}
				         else {
				        letras.setText(letras.getText().toString().toUpperCase());
				       	// The button stays disabled and the non-cancelable progress dialog stays
				       	// up until finBusca re-enables and dismisses them.
				       	Bgenerar.setEnabled(false);
				    	dialog = new ProgressDialog(MainActivity2.this);  
				    	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    	dialog.setMessage("Buscando...");  
				        dialog.setCancelable(false);  
				        dialog.show();  
				        // The spinner's index, not its text, is passed as the length choice.
				        new tareaGenerar().execute(letras.getText().toString(), String.valueOf(longitud.getSelectedItemPosition()));
				        }
				    }
				  
				});
 
			 showRateDialog(this);
    
  	}
    



    // rellena el adapter para mostrar resultados
	private void rellena(HashSet<String> pal) {
		// Shows the interstitial that cargarIntersital loaded, if it has finished loading.
		if (interstitialAd != null && interstitialAd.isReady()) {  interstitialAd.show(); }
		 HashSet<String>[] palabras= new HashSet[16];
	     data= new ArrayList[16];
		 adapter = new SeparatedListAdapter(this);


   		 // Index 0 is never allocated, so every word passed in must have a length from 1 to 15.
   		 for (int i=1; i<16; i++) {
	    	  palabras[i] = new HashSet<String>();
	    	  data[i] = new ArrayList<Map<String,String>>();
	    	  }
	  	 // The size check comes before the add, so a bucket can reach 1000 words (a set of size
	  	 // 999 still accepts one more).
	  	 for (String x : pal) if (palabras[x.length()].size()<=maxResults) palabras[x.length()].add(x );
	   // Limpia listas, crea adapter, añade data. 
	
  	 for (int i = 15; i >= 1; i--) {
  		data[i].clear();
  		if (!palabras[i].isEmpty()) {
  			List<String> list = new ArrayList<String>(palabras[i]);
  			Collections.sort(list,new orden());
  				   //muestra resultados
  			for (String x : list){
  					Map<String, String> item = new HashMap<String, String>();
  					item.put("name", x);
  					data[i].add(item);
  			}   			
  				adapter.addSection("",new SimpleAdapter(this, data[i], R.layout.item_list,from, to));
  				
  			}
  	 }
 }
  
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Each item's id is the value that onOptionsItemSelected switches on.
        menu.add(0, 0, 0, "Help").setIcon(R.drawable.ic_menu_info_details).setAlphabeticShortcut('A');
        menu.add(1, 1, 1, "Rate App").setIcon(R.drawable.rating_star).setAlphabeticShortcut('P');
        menu.add(2, 2, 2, "Transparent").setIcon(R.drawable.trans).setAlphabeticShortcut('T');
        menu.add(3, 3, 3, "¡Simon Animal!").setIcon(R.drawable.encuadrado).setAlphabeticShortcut('M');
        menu.add(4, 4, 4, "Exit").setIcon(R.drawable.ic_notification_clear_all).setAlphabeticShortcut('E');
        
      
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case 2:
			Transparentea();
			break;
		case 0:
			acercaDe = new Dialog(this);
    		acercaDe.setContentView(R.layout.acercade);
    		acercaDe.setTitle(R.string.app_name);  		 
    		 ((TextView) acercaDe.findViewById(R.id.text)).setText(
    	 				"This application will help you when playing \"4 pics 1 word\".\n\n"+
    	 				 "Simply enter the letters, selects the word length you need and hit Search.\n\n");
    		 ((ImageView) acercaDe.findViewById(R.id.image)).setImageResource(R.drawable.iconains);
    		
    		acercaDe.show();
    		break;
		case 1:
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.bellavo.pics.word")));
			break;
		case 3:
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.bellavo.simonanimal")));
			break;
	
		case 4: 
			   // Uses the same id, 12005, that showNotification posts under, so this removes the
			   // notification.
			   String ns = Context.NOTIFICATION_SERVICE;
		       NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		       mNotificationManager.cancel(12005);
		       // Set before finish so onStop skips showNotification.
		       sal=true;
		         finish();
			break;
		
		  default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
  
	private void showNotification() {
        String ns = Context.NOTIFICATION_SERVICE;
        mNotificationManager = (NotificationManager) getSystemService(ns);
        int icon = R.drawable.iconains;
        CharSequence tickerText = "Swype here to reopen "+getString(R.string.app_name);
        long when = System.currentTimeMillis();
        Context context = getApplicationContext();
        CharSequence contentTitle = getString(R.string.app_name);
        CharSequence contentText = "Reopen (Menu->Exit to close)";
        Intent notificationIntent = new Intent(this, MainActivity2.class);
        // This extra is what onCreate checks to make the screen translucent on reopening.
        notificationIntent.putExtra("T", "T");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification = new Notification(icon, tickerText, when);
       // FLAG_NO_CLEAR keeps the notification in place when the user clears notifications; only
       // Exit removes it.
       notification.flags = Notification.FLAG_NO_CLEAR;
        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

        final int notificationId = 12005;
        mNotificationManager.notify(notificationId, notification);
    }
	 
    public void Transparentea() {
    	// Each call flips trans and fades the whole layout between full and 0.81 alpha over 333
    	// ms; setFillAfter keeps the final alpha once the animation ends.
    	if (trans) { AlphaAnimation alpha = new AlphaAnimation(0.81F, 1.0F);  
  	  alpha.setDuration(333); 
  	 
  	  alpha.setFillAfter(true); 
  	todo.startAnimation(alpha);
		trans=false;}  
           else{
        	   AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.81F);  
            	  alpha.setDuration(333); 
            	 
            	  alpha.setFillAfter(true); 
            	todo.startAnimation(alpha);
  		trans=true;
           } 
    }
    public void finBusca(HashSet<String> pal) {
    	// Strips spaces from the letters field before showing the new results.
    	letras.setText(letras.getText().toString().replace(" ", ""));
   	rellena(pal);
    resultados.setAdapter(adapter);
		Bgenerar.setEnabled(true);
		try {
			if (dialog!=null)	 dialog.dismiss(); 
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null, and the catch below swallows the resulting
			// exception.
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                  } catch (Exception e) { }
	}
    
    public void showRateDialog(final Context mContext) {
    	
    	settings = getSharedPreferences("palabras", MODE_PRIVATE);
        editor = settings.edit();
        // The flag defaults to true and is saved as false before the dialog is built, so the
        // dialog appears only on the first launch.
        boolean primera = settings.getBoolean("first", true);
    	
        if (primera){
        	editor.putBoolean("first", false);
        	editor.commit();
    	final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("www.humorweb.example");

        LinearLayout ll = new LinearLayout(mContext);
        // The dialog's layout is built in code, not inflated from a resource.
        ll.setPadding(25, 5, 25, 1);

        ll.setOrientation(LinearLayout.VERTICAL);


        TextView tv = new TextView(mContext);
        tv.setText("Nuestros colegas de humorweb.example tienen nueva web, "+
                   "para reír a carcajada limpia, ¿por qué no dejas de apalizar a tus rivales del Apalabrados y le echas un ojo?\n");
        tv.setWidth(240);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(4, 0, 4, 100);
        ll.addView(tv);

      	
        Button b1 = new Button(mContext);
        b1.setText("VISITAR");
        b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		       // Opens the site in a browser and closes the dialog; the other button only closes
		       // it.
		       mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.humorweb.example"))); 
			   dialog.dismiss();
			}
		});
        ll.addView(b1);
        Button b3 = new Button(mContext);
        b3.setText("Po va a ser que no");
        b3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			   dialog.dismiss();
			}
		});
        ll.addView(b3);
        dialog.setContentView(ll); 
        dialog.show();
        
    }	
   
    }

   private void cargarIntersital() {
    	settings = getSharedPreferences("palabras", MODE_PRIVATE);
       final Date date = new Date(System.currentTimeMillis());

       // A stored value of 1 marks the first run; the current time is then saved, so no ad loads
       // on that launch.
       Date fechaUltimoAcceso= new Date(settings.getLong("time", 1));
       if (fechaUltimoAcceso.getTime()==1) {
       	editor = settings.edit();
    	editor.putLong("time",date.getTime()); 
    	editor.commit();
    	    fechaUltimoAcceso = date;
    	}
         long sumDia=86400000;
        
        // An ad loads only when more than 86400000 ms (24 hours) have passed since the stored
        // time. Example: a time saved at T and a launch at T + 25 h loads an ad and saves the new
        // time, so the next load needs another full day.
        if(date.getTime()>fechaUltimoAcceso.getTime()+sumDia) {
        	 interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
                 
                 // Initiate a generic request to load it with an ad.
                 AdRequest adRequest = new AdRequest();
                 interstitialAd.loadAd(adRequest);
        	
        	      editor = settings.edit();
             	  editor.putLong("time",date.getTime()); 
             	  editor.commit();
        }
    }

    @Override
    public void onResume() {
       super.onResume();
    
    }

    @Override
    public void onPause() {
       super.onPause();
    }


}
