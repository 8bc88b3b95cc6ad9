import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

//
// Bildanalyse durch das Zeichnen von Rechtecken ( je 1 Rechteck pro Bild )
//

public class Comp_Rect extends JPanel
    implements MouseListener, MouseMotionListener, Runnable, Compos 
{
	private volatile Thread thread;                // Diese Klasse ist eine Thread-Klasse, um einmal allen Bilder hintereinander anzeigen zu können
	private int   newDelay = 60;          // Zeit-Intervall der Wiedergabe anhand der Zeit (in Millisekunden) zwischen der Anzeige zweier Bilder.
	                                    // newDelay ist die konkrete Wiedergabefrequenz. ( Default-Wert )

	String   TextAusgabe;                     // die nachher zu speichernde Ausgabe der Messwerte
	
	public boolean boolLoop              = false;    // soll alles automatisch in einer Schleife ablaufen oder nicht?
	public boolean kreismalen            = false;    // soll der zuletzt gesetzte Messpunkt eingekreist werden?
	public boolean boolAktuelleBildnummer;
	public boolean boolFalscheDimension  = false;    // Bild zu groß für die zentrierte Anzeige?
	public boolean boolLeeresBild        = true;     // falls noch kein Bild vorhanden
	public boolean WeiterGehts           = true;     // steuert das Zurücksetzen von Klick_Status_Neu beim Bildwechsel
	public boolean Klick_Status_Neu_Aendern = true;  // Statusvariable
	public boolean boolUeberschreibwarnung  = true;
	
	public boolean boKaliKali            = true;     	 // Kalibrierungs-Option aus DeVe
	public boolean boMessAbst            = true;     	 // Sollen die Seitenlängen ausgegeben werden?
	public boolean boMessAreas           = true;     	 // Soll die Fläche ausgegeben werden?
	public boolean boMessGesch           = true;         // Sollen Flächenzuwachs und Geschwindigkeit ausgegeben werden?
	public boolean boKaliLernKali        = true;         
	
	public int bildnummer;                         // Aktuelle-Bildnummer
	public int bildnummerNaechsteAnalyse;		   // nächste zu analysierende Bildnummer
	public int int_GesamtzahlBilder = 199;           // Anzahl aller Bilder, die bearbeitet werden sollen.

	public int int_Listeneintraege = 14;		   // Anzahl der Werte pro Bild in arr_klick
	public int AnzahlZusaetzlicherZeilen;          // Anzahl zusätzlicher Zeilen der Ausgabe
  	
  	public int Klick_Status;                       // Häufigkeit der bisherigen Linksklicks
    public int Klick_Status_Neu;                   // Status des nächsten zu setzenden Markers
    public int Klick_Status_Ende;                  // Anzahl der Linksklicks für alle Bilder

	private int length;                            // Gewählte Arm-Länge
	private int shape;                             // Gewählte Form
	private int thickness;                         // Gewählte Dicke
	private int brightness;                        // Gewählte Helligkeit ( 0 ==> Schwarz, 1 ==> Weiss )
	private int fill;                              // Flächenfüllung des Rechtecks durch Verbindung der Eckpunkte || 0 = nicht durchzeichnen, 1 = mit teilweiser Farbe füllen
	private int verb;
	private int verb2;
	
	public String arr_kommentare[] = new String[int_GesamtzahlBilder];                                  // allgemeine Kommentare zu jedem Bild
	public int    arr_klick[][]    = new int[int_GesamtzahlBilder][int_Listeneintraege];                // Matrix mit den Daten zu den einzelnen Bildern  0 = Punkt A 1, 1 = Punkt A 2, 2 = Bildnummer, 3 = Punkt B 1, 4 = Punkt B 2,  5 = Bestätigungs-Status Punkt A, 6 = Bestätigungs-Status Punkt B, 7 = Bestätigungs-Status Punkt C, 8 = Punkt C 1, 9 = Punkt C 2, 10/11 = errechneter Eckpunkt neben B, 12/13 = errechneter Eckpunkt neben A

	public int XAlt;                               // letzte x-Position
	public int YAlt;                               // letzte y-Position

    public int XA;
    public int YA;
    public int XB;
    public int YB;
    public int XC;
    public int YC;
    public int XD;
    public int YD;
	  	
	private Color x_farbe;                         // Farbe des Markers
	  	
	public int breite      = 680;                 // Breite
	public int hoehe       = 564;                 // Höhe
	public int bildHoehe;                         // Höhe
	public int bildBreite;                        // Breite

  	double intZeitIntervall;                      // Zeitpunkt des Bildes
  	String Zeitanzeige;                           // die tatsächlich anzuzeigende Zeit

  	Optionsleiste textAusgabeBeiClick;            // Optionsleiste mit den Ausgabefeldern
  	StatusPanel ObjektStatusLeisteInKomponente;   // Statusfeld (erhält seine Updates aus dieser Datei)

	public Comp_Rect(Optionsleiste zuUebergebendeKlasse, StatusPanel zuUebergebendesObjekt) {             // Konstruktor
	  	textAusgabeBeiClick           = zuUebergebendeKlasse;        // Initialisierung
	  	ObjektStatusLeisteInKomponente = zuUebergebendesObjekt;    // mit den geerbten Objekt-Referenzen
		setPreferredSize(new Dimension(breite, hoehe));
	  	addMouseListener (this);
		addMouseMotionListener(this);

		// Die zu setzenden Parameter
		length     = Optionsleiste.selectedLength;
		thickness  = Optionsleiste.selectedDicke;
		brightness = Optionsleiste.selectedBrightness;
		shape      = Optionsleiste.selectedForm;
		fill       = Optionsleiste.selectedFill;
	}
  
// Bildnummer ändern
	public void AendereBildnummer(int NeueBildnummer) { 
		bildnummer = NeueBildnummer;
		if (Klick_Status_Neu_Aendern && WeiterGehts) Klick_Status_Neu =0;
		if (WeiterGehts) Klick_Status_Neu_Aendern = true;
		WeiterGehts = true;
		repaint();
	} 

//  Neuen Film laden
  	public void ChangeMovie() {
  	    String TheMovie                = DiaChangeMovie.showDialog(this, "Film wechseln");
		String TheDescriptionOfTheTest = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");

  		// This is a reference comparison, so only the same "" instance counts as "no film chosen".
  		if (TheMovie != "") {
		    Optionsleiste.taVersuchsbeschreibung.setText(TheDescriptionOfTheTest);
	    	DeVe.NeueBilderEinlesen(TheMovie, this);
  		} 
  	}
	
// Alle Variablen auf Null setzen
  	public void alle_werte_loeschen() {
    	 // Resets all clicks and comments. setText("") is called once per cell, but only the last
    	 // call has any effect.
    	 for (int int_Zaehler_zweite_Dimension = 0; int_Zaehler_zweite_Dimension < int_GesamtzahlBilder; int_Zaehler_zweite_Dimension++){
     		for (int int_Zaehler = 0; int_Zaehler < int_Listeneintraege; int_Zaehler++) {
     			arr_klick[int_Zaehler_zweite_Dimension][int_Zaehler] = 0;
		  		Optionsleiste.virtualEditor.setText("");
     		}
     		arr_kommentare[int_Zaehler_zweite_Dimension] = "";
   	 	}
	    bildnummer             = 0;
	    bildnummerNaechsteAnalyse = 0;
   		Klick_Status               = 0;
    	Klick_Status_Neu           = 0;

    	MesswerteSchreiben();                // Messwerte in die Liste schreiben
    	repaint();
  	}
	
// Den zuletzt gesetzten Punkt löschen
  	public void letzten_wert_loeschen() {
		// Undoes the last counted click. This is allowed only on the image to be analysed next,
		// because Klick_Status counts across all images, three per image.
		int int_Zaehler_fuer_angefangenes_Bild = 0;

		// wenn sich der Cursor schon auf dem nächsten zu analysierenden bild befindet ->		
    	if (bildnummerNaechsteAnalyse==bildnummer) {
       		// With fewer than two clicks, undoing is the same as clearing everything.
       		if (Klick_Status<2) {
				alle_werte_loeschen();
       		} else if (Klick_Status<Klick_Status_Ende) {
          		// At a multiple of 3 the last click completed the previous image. So go back to
          		// that image, expect point C again, and clear its C and its computed corners.
          		// WeiterGehts and Klick_Status_Neu_Aendern = false stop the next AendereBildnummer
          		// from resetting Klick_Status_Neu to 0.
          		if (Klick_Status % 3 == 0) {                 // wenn mindestens ein Bild komplett(3 Klicks) ist
            		Klick_Status_Neu         = 2;
            		Klick_Status_Neu_Aendern = false;
            		WeiterGehts              = false;

              		// These statuses belong to the current image, before the decrement, while the
              		// loop clears the previous image.
              		arr_klick[bildnummer][2 ] = 0;                       
              		arr_klick[bildnummer][5 ] = 0;                     // Statusvariablen auf 0 setzen

              		for (int_Zaehler_fuer_angefangenes_Bild = 7; int_Zaehler_fuer_angefangenes_Bild<14; int_Zaehler_fuer_angefangenes_Bild++) { // Auch den Markerpunkt C löschen (Wert==0)...
        	    	    arr_klick[bildnummer-1][int_Zaehler_fuer_angefangenes_Bild] = 0;        // ...und die errechneten Eckpunkte entfernen
            		}    
           			bildnummer--;
           			bildnummerNaechsteAnalyse--;
          		} else if (Klick_Status % 3 == 1) {                // wenn 1. Eckpunkt des Rechtecks im Bild gesetzt wurde
                	Klick_Status_Neu           = 0;
                	arr_klick[bildnummer][0] = 0;
                	arr_klick[bildnummer][1] = 0;
                	arr_klick[bildnummer][5] = 0;																
				} else {                                            // wenn 2. Eckpunkt des Rechtecks im Bild gesetzt wurde
                	Klick_Status_Neu            = 1;
                	arr_klick[bildnummer][3]  = 0;
                	arr_klick[bildnummer][4]  = 0;
                	arr_klick[bildnummer][6 ] = 0;
          		}  
			} else if (Klick_Status==Klick_Status_Ende) {             // wenn aber alles schon komplett ist 
            	Klick_Status_Neu = 2;                                 // dann braucht nur noch der Eckpunkt des Rechtecks zurückgenommen werden
	            for (int_Zaehler_fuer_angefangenes_Bild = 7; int_Zaehler_fuer_angefangenes_Bild<14; int_Zaehler_fuer_angefangenes_Bild++) {
    		        arr_klick[bildnummer][int_Zaehler_fuer_angefangenes_Bild] = 0;
            	}
			}
				// Clamped so that the counter never goes negative.
				Klick_Status = Math.max (0, Klick_Status-1);                   // Aendern der Status-Anzeige
	            repaint();
    	    	MesswerteSchreiben();
	      	} else {                        // Muss das letzte zu setzende Bild angezeigt werden?
             	JOptionPane.showMessageDialog(this,"Um den letzten Wert löschen zu können, \n"
						+"muss das nächste zu analysierende Bild angezeigt werden. \n"
						+"\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
						"Achtung!", JOptionPane.INFORMATION_MESSAGE);
		    }
	  }

	//   Neues Design wählen
	public void design_aendern(int LaengeNeu,int DickeNeu,int FormNeu,int BrightnessNeu, int FillNeu, int VerbindungNeu, int Verbindung2Neu) {
		length          = LaengeNeu;
		thickness       = DickeNeu;
		shape           = FormNeu;
		brightness      = BrightnessNeu;
	    fill            = FillNeu;

	    // brightness is 0 or 1, so the marker colour is pure black or pure white.
	    x_farbe = new Color(brightness*255, brightness*255,brightness*255);
	    repaint();
	}
	
	public void OeffneMesswertDialog () {
			DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);
	}
	public void zeigeBilderInfo (String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
			DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
	}
	
	public void OeffneKommentarDialog () {
			String Kommentar = DiaKommentar.showDialog(this, "Kommentar hinzufügen", arr_kommentare[bildnummer], bildnummer);
	    	arr_kommentare[bildnummer] = Kommentar;
			MesswerteSchreiben();
	}

// Statustext ausgeben
	public String StatusVon(int BildNummerNeu) {
    	// During playback the status text stays empty.
    	if (thread == null) {
           if(Klick_Status==Klick_Status_Ende) return "Alle Bilder wurden komplett analysiert!";
      	   else if(Klick_Status ==0 ) return "Bitte setzen Sie den 1. Eckpunkt A des Rechtecks im ersten Bild!";
           else if(Klick_Status == 1)  return "1. Eckpunkt A des Rechtecks im 1. Bild definiert - 2. Eckpunkt B setzen!";
           else if(Klick_Status == 2)  return "2 Eckpunkte des Rechtecks im 1. Bild definiert - 3. Eckpunkt C setzen!";
           else if(Klick_Status == 3)  return "1. Bild mit einem Rechteck komplett - 1. Eckpunkt des Rechtecks im 2. Bild setzen!";
           else if(Klick_Status%3 == 1)  return "1. Eckpunkt des Rechtecks im "+((Klick_Status-1)/3+1)+". Bild definiert - 2. Eckpunkt setzen!";
           else if(Klick_Status%3 == 2)  return "2 Eckpunkte im "+((Klick_Status-2)/3+1)+". Bild definiert - 3. Eckpunkt setzen!";
           else if(Klick_Status%3 == 0)  return ""+Klick_Status/3+" Bilder mit je einem Rechteck komplett - 1. Eckpunkt im "+(Klick_Status/3+1)+". Bild setzen!";
           else return "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";
		}
		else return "";
	}
 
// Die Anzeige der Messpunkte und Bilder
   protected void paintComponent(Graphics g) {
	    // Ohne Bild (null) zählen die halben Maße als 0.
	    int int_HalbeBildhoehe  = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
	    int int_HalbeBildbreite = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;

	    // 282 and 340 are half of the panel size 564×680. Larger images are drawn top-left instead
	    // of centred, and the error text is shown.
	    if ((int_HalbeBildhoehe> 282) || (int_HalbeBildbreite > 340))   // Bild der optimalen Grösse ?
			boolFalscheDimension = true;                                // boolvariable falscheDimension setzen
	    else 
			boolFalscheDimension = false;

	    if (DeVe.bilder[bildnummer] != null) {                        // Es ist ein Bild vorhanden, zeichnen..
			boolLeeresBild = false;
			ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
	    	ObjektStatusLeisteInKomponente.setStatus (StatusVon(bildnummerNaechsteAnalyse));
    	
    	    if(boolFalscheDimension)
				g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);                             // Bild in der linken oberen Ecke
		    else
				g.drawImage(DeVe.bilder[bildnummer], 340-int_HalbeBildbreite, 282-int_HalbeBildhoehe, this); // Bild in der Mitte des Fensters
		}
		else // es ist noch kein Bild vorhanden..
				boolLeeresBild = true;
			
		// Draws the rectangles of all images up to the current one. Earlier images get a medium
		// grey between 60 and 220, depending on brightness (0 or 1), so the current image stands
		// out in black or white.
		for (int int_Zaehler = 0; int_Zaehler < bildnummer+1; int_Zaehler++) {      // EIN DURCHLAUF DER SCHLEIFE PRO BEREITS VORHANDENEM BILD:
	
			if (arr_klick[int_Zaehler][0] != 0 || arr_klick[int_Zaehler][1] != 0) {   // wenn der 1. Eckpunkt des Rechtecks bereits gesetzt worden ist:	
				if (bildnummer!=int_Zaehler) x_farbe = new Color(60+brightness*160,60+brightness*160,60+brightness*160); // unterschiedliche Farbe für die vorherigen Bilder..
				else x_farbe = new Color(brightness*255,brightness*255,brightness*255);                                 //...und für das aktuelle Bild
				g.setColor(x_farbe);

				// Verbindungslinien zwischen den Punkten A und B
				if ((arr_klick[int_Zaehler][6]==1)) { 
					g.drawLine(arr_klick[int_Zaehler][0], arr_klick[int_Zaehler][1], arr_klick[int_Zaehler][3], arr_klick[int_Zaehler][4]);
				}				
	
				// Verbindungslinien der Eckpunkte des Rechtecks
				if ((arr_klick[int_Zaehler][7]==1)) { 
					g.drawLine( arr_klick[int_Zaehler][3], arr_klick[int_Zaehler][4], arr_klick[int_Zaehler][10], arr_klick[int_Zaehler][11]);
					g.drawLine (arr_klick[int_Zaehler][10], arr_klick[int_Zaehler][11], arr_klick[int_Zaehler][12], arr_klick[int_Zaehler][13]);
					g.drawLine( arr_klick[int_Zaehler][12], arr_klick[int_Zaehler][13], arr_klick[int_Zaehler][0], arr_klick[int_Zaehler][1]);

					// Fläche füllen	
					if(fill==1) {
						int xPoints[] = {arr_klick[int_Zaehler][0], arr_klick[int_Zaehler][3], arr_klick[int_Zaehler][10], arr_klick[int_Zaehler][12]}; 
						int yPoints[] = {arr_klick[int_Zaehler][1], arr_klick[int_Zaehler][4], arr_klick[int_Zaehler][11], arr_klick[int_Zaehler][13]}; 					               
						// Alpha 25 of 255 keeps the image visible beneath the filled area.
						g.setColor(new Color(x_farbe.getRed(), x_farbe.getGreen(), x_farbe.getBlue(),25));                   	// Transparenz-Wert
						g.fillPolygon(xPoints, yPoints, 4);
						g.setColor(x_farbe);
					}
				}
					
				// Messpunkte A, B und C einzeichnen
				for(int int_Punktzahl=0; int_Punktzahl<3; int_Punktzahl++) {			
					g.setColor(x_farbe);  // Farbe noch einmal neu setzen
				
					// Maps point 0/1/2 to x-index 0, 3 and 8: 0*3+0 = 0, 1*3+0 = 3, 2*3+4*1 = 10
					// minus... more precisely 2*3 + 4 = 10 would be wrong, so the formula is p*3 +
					// 4*max(p-1,0), which gives 0, 3, 10. The y-index is always one higher. The
					// confirmation status of each point is in 5+p.
					int ZuMarkierePunktX = arr_klick[int_Zaehler][int_Punktzahl*3+4*Math.max (int_Punktzahl-1, 0)];            //x-Werte
					int ZuMarkierePunktY = arr_klick[int_Zaehler][int_Punktzahl*3+1+4*Math.max (int_Punktzahl-1, 0)];          //y-Werte 	
																															
					// A point is drawn only when it is confirmed and not at (0,0). The coordinate
					// (0,0) is used throughout as "not set"; clicks on the border are rejected, so
					// a real point never has that value.
					if (arr_klick[int_Zaehler][5+int_Punktzahl] != 0 && (ZuMarkierePunktX != 0 || ZuMarkierePunktY != 0)) {      // arr_klick hat je nach Punktzahl weitere Indizes
	
						// Dicke			
						for (int int_Dicke = 0; int_Dicke < thickness; int_Dicke++) {   
							// The thickness loop draws thickness parallel lines. Odd passes are
							// shifted by one pixel and even passes are spread by halb. For an even
							// thickness, dickeGerade and korrektur keep the cross centred.
							// Example: thickness 4 gives halb 0,0,1,1 and ungerade 0,1,0,1.
							int halb        = int_Dicke/2;              // 0,0,1,1,2,2,.. - diese Variable dient zum dicken Zeichnen
							int ungerade    = int_Dicke%2;              // 0,1,0,1,0,1,.. - diese Variable dient zum Verschieben
							int dickeGerade = (thickness+1)%2;          // 1, falls die gewählte Dicke gerade ist
							int korrektur   = ungerade*dickeGerade;
							
							if(shape == 1 || shape == 3) {    // Marker als schräges Kreuz
								g.drawLine(ZuMarkierePunktX-length+ungerade-korrektur-dickeGerade, ZuMarkierePunktY-length+halb-korrektur, ZuMarkierePunktX+length-halb, ZuMarkierePunktY+length-ungerade);
								g.drawLine(ZuMarkierePunktX-length+halb-dickeGerade, ZuMarkierePunktY+length-ungerade, ZuMarkierePunktX+length-ungerade+korrektur, ZuMarkierePunktY-length+halb-korrektur);
							}     
						
							if(shape == 2 || shape == 3) {    // Marker als gerades Kreuz
								int versatz       = (int_Dicke+1)%3-1;                  
								// 1/(1+int_Dicke) is integer division, which is 1 only when
								// int_Dicke == 0. So only the first line is lengthened, by
								// thickness/3.
								int verlaengerung = thickness/3*(1/(1+int_Dicke));
								g.drawLine(ZuMarkierePunktX+versatz-dickeGerade, ZuMarkierePunktY-length-verlaengerung-2*dickeGerade,             //senkrechte Linie des Kreuzes
								ZuMarkierePunktX+versatz-dickeGerade, ZuMarkierePunktY+length+verlaengerung+dickeGerade);
								g.drawLine(ZuMarkierePunktX-length-verlaengerung-2*dickeGerade, ZuMarkierePunktY+versatz-dickeGerade,            //waagerechte Linie des Kreuzes
								ZuMarkierePunktX+length+verlaengerung+dickeGerade, ZuMarkierePunktY+versatz-dickeGerade); 
							}
						}				
						
					  	// einen Kreis um gerade geklickten Punkt zeichnen
						if(kreismalen==true && int_Zaehler==bildnummer && Klick_Status_Neu==int_Punktzahl && thread == null){
								g.setColor(new Color(215,20,40));

								g.drawOval(ZuMarkierePunktX-2-(int)Math.round(1.4142*length), ZuMarkierePunktY-2-(int)Math.round(1.4142*length), 
										2*(int)Math.round(1.4142*length)+2, 2*(int)Math.round(1.4142*length)+2);
								g.drawOval(ZuMarkierePunktX-1-(int)Math.round(1.4142*length), ZuMarkierePunktY-2-(int)Math.round(1.4142*length),
										2*(int)Math.round(1.4142*length)+2, 2*(int)Math.round(1.4142*length)+2);
								g.drawOval(ZuMarkierePunktX-1-(int)Math.round(1.4142*length), ZuMarkierePunktY-1-(int)Math.round(1.4142*length), 
										2*(int)Math.round(1.4142*length)+2, 2*(int)Math.round(1.4142*length)+2);
								g.drawOval(ZuMarkierePunktX-2-(int)Math.round(1.4142*length), ZuMarkierePunktY-1-(int)Math.round(1.4142*length), 
										2*(int)Math.round(1.4142*length)+2, 2*(int)Math.round(1.4142*length)+2);
		
								g.setColor(x_farbe);	// Farbe wieder zurücksetzen
						}
					}
				}
			}		
		}

		if (boolLeeresBild) { 
			x_farbe = new Color(brightness*255,brightness*255,brightness*255);
			g.setColor( new Color(127, 127,127));
		    g.fillRect(0, 0, 680, 564);
		    g.setColor(x_farbe);
		}
	
		// Covers everything outside the centred image with the background colour, so that markers
		// from earlier images do not show beside it.
		if(!boolFalscheDimension) {                                                      // wenn optimale Grösse 
      		g.setColor(new Color(brightness*255,brightness*255,brightness*255)); 
			g.fillRect(0, 0, 680, 282-int_HalbeBildhoehe);                                 // oberer Rand	
		    g.fillRect (0, 282+int_HalbeBildhoehe, 680, 564);                              // unterer Rand	
		    g.fillRect (0, 282-int_HalbeBildhoehe, 340-int_HalbeBildbreite, 282+int_HalbeBildhoehe);       // linker Rand
	    	g.fillRect (340+int_HalbeBildbreite, 282-int_HalbeBildhoehe, 680, 282+int_HalbeBildhoehe);   // rechter Rand
	    }

	    else if(bildnummer==0) {
	    	Font schriftart = g.getFont();
	    	g.setFont( new Font( schriftart.getName(), Font.BOLD, schriftart.getSize() + 4 ) );
	    	g.setColor(x_farbe);
	  		g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",18, 48);
			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",19, 49);		
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",18, 98); 
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",19, 99); 
			g.drawString("680 Pixel breit und",38, 123);
			g.drawString("680 Pixel breit und",39, 124);
			g.drawString("564 Pixel hoch sind!",38, 148);
			g.drawString("564 Pixel hoch sind!",39, 149);		
			// (brightness+1)%2 inverts 0/1, so the text drawn over the offset shadow has the
			// opposite colour.
			g.setColor(new Color(((brightness+1)%2)*255,((brightness+1)%2)*255,((brightness+1)%2)*255));
			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",20, 50);
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",20, 100); 
			g.drawString("680 Pixel breit und",40, 125);
			g.drawString("564 Pixel hoch sind!",40, 150);
			g.setFont(schriftart);
		}
   	} 
   
   // ******************************************************    
   // Die fehlenden Eckpunkte berechnen, um ein Rechteck zu zeichnen 
   // ******************************************************

	public void BerechneRechteckspunkte (int XA, int YA, int XB, int YB, int XC, int YC, int brMn_bildnummer) {       				                   							

		// With a horizontal AB the perpendiculars are vertical, so C only contributes its y-value.
		// This case also keeps the slope terms of the other branches away from a division by YB-YA
		// == 0.
		if (YA == YB) {																	//horizontales Objekt
		    arr_klick[brMn_bildnummer][10] = XB;
			arr_klick[brMn_bildnummer][11] = YC;
			arr_klick[brMn_bildnummer][12] = XA;
			arr_klick[brMn_bildnummer][13] = YC;
		}
						
	// Wenn YA > YB  
		if ((YA > YB)) {
			// Lotfußpunkt von C auf die Senkrechte zu AB durch B
            double xNeu = (XB*YC-XA*YC-XB*YA-YB*XC+YA*XC+YB*XA)/
			 	Math.sqrt((XB-XA)*(XB-XA)+(YB-YA)*(YB-YA))/
				Math.sqrt(1+Math.pow(((double)(XA-XB)/(YB-YA)), 2))+XB;

            // Walks along the perpendicular through B with slope m to reach the new corner.
            // Example: B(0,0), A(0,100), C(50,50) gives xNeu = 50 and yNeu = 0.
            double yNeu = YB+(xNeu-XB)*(XA-XB)/(YB-YA);
						  
            // Eckpunkt neben B speichern
	    	arr_klick[brMn_bildnummer][10] = (int)Math.round(xNeu);
	    	arr_klick[brMn_bildnummer][11] = (int)Math.round(yNeu);
			// Eckpunkt neben A speichern
			arr_klick[brMn_bildnummer][12] = XA+(int)Math.round(xNeu)-XB; 
			arr_klick[brMn_bildnummer][13] = YA+(int)Math.round(yNeu)-YB;
		}
					
	    // Wenn YA < YB  
	    if ((YA < YB)){
			// Lotfußpunkt von C auf die Senkrechte zu AB durch A
            double xNeu = (XA*YC-XB*YC-XA*YB-YA*XC+YB*XC+YA*XB)/
				Math.sqrt((XA-XB)*(XA-XB)+(YA-YB)*(YA-YB))/
				Math.sqrt(1+Math.pow(((double)(XB-XA)/(YA-YB)), 2))+XA;
            double yNeu = YA+(xNeu-XA)*(XB-XA)/(YA-YB);
 
			// Eckpunkt neben A speichern
			arr_klick[brMn_bildnummer][12] = (int)Math.round(xNeu);
			arr_klick[brMn_bildnummer][13] = (int)Math.round(yNeu);
			// Eckpunkt neben B speichern
	    	arr_klick[brMn_bildnummer][10] = XB+(int)Math.round(xNeu)-XA;
	    	arr_klick[brMn_bildnummer][11] = YB+(int)Math.round(yNeu)-YA;
		}
    } 



 //------------------------------------------------------------------------------------
// Auf Mausereignisse reagieren


  public void mouseClicked(MouseEvent e) {}                
  
  

  public void mouseEntered(MouseEvent e) {} 
  
  
  // Auf mouseExited:  Koordinaten-Text löschen
  

  public void mouseExited(MouseEvent e){   
  	AktuelleMauspositionLoeschen();
    repaint();
  }
  
  
  // Auf mousePressed:
  
  
  public void mousePressed(MouseEvent e) {    
    // Clicks are ignored while a film is playing, because the playback thread changes bildnummer.
    if (thread == null) {	                                   // Messpunkt setzen nur möglich, falls gerade kein Film gespielt wird
		
	  	int brMn_bildnummer = bildnummer;                      // Nummer des gerade anzuzeigenden Bildes
	  	
		// Eingabe verbieten: Überschreibwarnungen
    	if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > brMn_bildnummer){  
    		JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits komplett analysiert! \n"	
    																																																		 +"Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"	
    																																																		 +"des eingekreisten Messpunktes überschrieben. Um dasjenige Bild \n"
    																																																		 +"anzuzeigen, das als nächstes analysiert werden muss, klicken \n"
    																																																		 +"Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"
    																																																		 +"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"
    																																																		 +"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
    	boolUeberschreibwarnung = false;
    	}
    	
    	else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse== brMn_bildnummer && Klick_Status%3 > Klick_Status_Neu && Klick_Status%3 > 0){ 
    		JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits zum Teil analysiert! \n"	
    																																																		 +"Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"	
    																																																		 +"des eingekreisten Messpunktes überschrieben. Um den nächsten \n"
    																																																		 +"regulären Wert des aktuellen Bildes zu analysieren, klicken \n"
    																																																		 +"Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"
    																																																		 +"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"
    																																																		 +"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
    																																																		 	
    		boolUeberschreibwarnung = false;
	 	}	 	
    																																 	
    	else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse==brMn_bildnummer&& Klick_Status==Klick_Status_Ende){  
    		JOptionPane.showMessageDialog(this,"Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n"	
    																																																		 +"jetzt in das Bild klicken, wird der gespeicherte Wert des \n"
      																																																 +"eingekreisten Messpunktes überschrieben. \n\n"
    																																																		 +"(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"
    																																																		 +"Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
    	 	boolUeberschreibwarnung = false;
    	}
    	
    	// Erlaubte Eingaben: Messpunkt darf nur im nächsten zu analysierenden oder einem bereits analysierten Bild gesetzt werden
   		else if (bildnummerNaechsteAnalyse>=bildnummer){        
        

         	// The circle is hidden while the mouse is pressed and shown again in mouseReleased.
         	kreismalen = false;                                  // einkreisen verhindern
	     	 	
         	// Border pixels are excluded, so 0 stays free as the "not set" value.
         	if (e.getX()<breite-1 && e.getY()<hoehe-1 && e.getX()>0 && e.getY()>0){
            	//X- und Y- Werte in arr_klick einzutragen
            
            	// je nach Status wird der entsprechende Punkt gesetzt
	   		 	if(Klick_Status_Neu==0){
         			// ggf. alte Positionen merken.
         			XAlt = arr_klick[brMn_bildnummer][0 ];
         			YAlt = arr_klick[brMn_bildnummer][1 ];
      
         			arr_klick[brMn_bildnummer][0 ] = e.getX();    // X-Wert
         			arr_klick[brMn_bildnummer][1 ] = e.getY();    // Y-Wert
         			
         			// Sorgen für die automatische Aktualisierung der errechneten Eckpunkte
	            	if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))                             	 
				        BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        					arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        				    arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer); 
					
         		} 	
         		
         		else if(Klick_Status_Neu==1){  
         	   		// ggf alte Positionen merken.
         	  		XAlt = arr_klick[brMn_bildnummer][3];
         			YAlt = arr_klick[brMn_bildnummer][4];
         	   		arr_klick[brMn_bildnummer][3 ] = e.getX();    // X-Wert
         			arr_klick[brMn_bildnummer][4 ] = e.getY();    // Y-Wert

					// Sorgen für die automatische Aktualisierung der errechneten Eckpunkte
	            	if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))                             	 
						BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
												arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
										    	arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer); 
	 							 								 							 
				}	
				else{
         	    	// ggf. alte Positionen merken.
         	    	XAlt = arr_klick[brMn_bildnummer][8 ]; 
         			YAlt = arr_klick[brMn_bildnummer][9 ]; 
         	    	arr_klick[brMn_bildnummer][8 ] = e.getX();    
         			arr_klick[brMn_bildnummer][9 ] = e.getY();
         					
					// Sorgen für die automatische Aktualisierung der errechneten Eckpunkte
	            	BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        					arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        					arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9], brMn_bildnummer); 
		
				}
					
         		// Bildnummer und Bestätigungsstatus des Punktes eintragen
        	 	arr_klick[brMn_bildnummer][2 ] = brMn_bildnummer;     
        	 	// Math.min limits the index to 7 even when Klick_Status_Neu is 3 or more.
        	 	arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 1;  
        	 	AktuelleMausposition(e.getX(),e.getY());        // Koordinaten-Text eintragen
         	}
      	}
   		else    {    // Bild muss gewählt werden nachdem man gewechselt hat
   		      		JOptionPane.showMessageDialog(this,"Um einen Messpunkt setzen zu können, \n"
   						  			+"muss das nächste zu analysierende Bild, \n"
   								  	+"oder ein bereits analysiertes Bild angezeigt werden. \n"
   								  	+"\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
   								  	"Achtung!", JOptionPane.INFORMATION_MESSAGE);             
   		}   
   }
   else{    // Wichtig: Film zuerst stoppen
   		      JOptionPane.showMessageDialog(this,"Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"
   					  			+"bevor Sie einen Messpunkt setzen!\n",
   							  	"Achtung!", JOptionPane.INFORMATION_MESSAGE);    
   }             
   repaint();
   }	

  	// Auf mouseMoved  Koordinaten eintragen
  	public void mouseMoved(MouseEvent e) {  
  	// X-Wert und Y-Wert in Abhängigkeit von der Mausposition eintragen.
  		if (e.getX()<breite-1 && e.getY()<hoehe-1 && e.getX()>0 && e.getY()>0){	// Werte nur eintragen, falls man sich innerhalb der Anzeige bewegt
    		// Moving the mouse writes the image number, which also marks the entry as touched.
    		arr_klick[bildnummer][2 ] = bildnummer;
			AktuelleMausposition(e.getX(),e.getY());
    	} 
    	else  // sonst: Koordinaten-Text löschen
      		AktuelleMauspositionLoeschen();
  	}
   
   // auf mouseDragged.       
   public void mouseDragged(MouseEvent e) {  
  		int brMn_bildnummer = bildnummer;                                       				// Nummer des gerade anzuzeigenden Bildes
  		// Dragging moves the point currently being set, on the same conditions as setting it.
  		if (bildnummerNaechsteAnalyse >= brMn_bildnummer && thread == null) {
  			// X- und Y- Werte in arr_klick einzutragen, nur wenn man sich nicht 'außerhalb des Fensters' bewegt.
    		if (e.getX()<breite-1 && e.getY()<hoehe-1 && e.getX()>0 && e.getY()>0) {
	            if(Klick_Status_Neu==0){
    	     		// Punktwerte setzen
        	 		arr_klick[brMn_bildnummer][0 ] = e.getX();    
        	 		arr_klick[brMn_bildnummer][1 ] = e.getY(); 
                  	
					// Die Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        						 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);  
  				} 	             			            
       			else if(Klick_Status_Neu==1){  
					// Punktwerte setzen
         	    	arr_klick[brMn_bildnummer][3 ] = e.getX(); 
            		arr_klick[brMn_bildnummer][4 ] = e.getY();

					// Die Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind 
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
               									 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
												 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);
        		}					  	
         		else{
         			// Punktwerte setzen
			     	arr_klick[brMn_bildnummer][8 ] = e.getX(); 
	        	 	arr_klick[brMn_bildnummer][9 ] = e.getY();
					BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
			        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        					 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);
   		  		}
	  		  
   		  		arr_klick[brMn_bildnummer][2 ] = brMn_bildnummer;       // Zusatzinhalt: Zahl
        	 	arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 1;        // Zusatzinhalt: Status (Der aktuelle Punkt ist jetzt gesetzt)
		  		AktuelleMausposition(e.getX(),e.getY());              		// Koordinaten-Text eintragen
	  		}
    	
      		else if (XAlt == 0 && YAlt == 0){ // außerhalb und kein alter Wert vorhanden: Punkt zurücksetzen
				if(Klick_Status_Neu==0){
				   	arr_klick[brMn_bildnummer][0 ] = 0;    
        		   	arr_klick[brMn_bildnummer][1 ] = 0;
			 	}
				else if(Klick_Status_Neu==1){
				   	arr_klick[brMn_bildnummer][3 ] = 0;    
					arr_klick[brMn_bildnummer][4 ] = 0;			   	 
				}
				else
					for (int int_Zaehler = 7; int_Zaehler<14; int_Zaehler++) // Statusvariablen auf 0 setzen
        	 			arr_klick[brMn_bildnummer][int_Zaehler] = 0;
         
				arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 0;
	  			AktuelleMauspositionLoeschen();
	  		}
    	
      		else{
				arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 1;	// Punkt bleibt gesetzt
				// Punktwerte auf Alt-Werte springen lassen		
				if(Klick_Status_Neu==0){
	         	 	arr_klick[brMn_bildnummer][0 ] = XAlt;    	        // X-Wert
        	 	 	arr_klick[brMn_bildnummer][1 ] = YAlt;    	        // Y-Wert
        	 	 	
					// Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 								 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);   				
	    		 }
				 else if(Klick_Status_Neu==1){ 
	         	 	arr_klick[brMn_bildnummer][3 ] = XAlt;    
       	 			arr_klick[brMn_bildnummer][4 ] = YAlt;    
					
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
												 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 	    							 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);  
				 }
				 else{		      					 
	         	 	arr_klick[brMn_bildnummer][8 ] = XAlt;    
       	 			arr_klick[brMn_bildnummer][9 ] = YAlt;    
	            	BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        					arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 							arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9], brMn_bildnummer); 
				}
	  			AktuelleMauspositionLoeschen();
			}
        }
    repaint();
  	} 
   
   // mouseReleased: 
   public void mouseReleased(MouseEvent e) {   
  		// Release is where the counters advance. After the third point of the image to be analysed
  		// next, both the shown and the next image move forward by one.
  		int brMn_bildnummer = bildnummer;                          // Nummer des aktuellen Bildes; wird bei Bedarf erhöht und übernommen
  		if (bildnummerNaechsteAnalyse >= brMn_bildnummer && thread == null) {
  			// X- und Y- Werte in arr_klick einzutragen, nur wenn man sich nicht 'außerhalb des Fensters' bewegt.
  			if (e.getX()<breite-1 && e.getY()<hoehe-1 && e.getX()>0 && e.getY()>0){
            	if(Klick_Status_Neu==0){
    	     		// Punktwerte setzen
        	 		arr_klick[brMn_bildnummer][0 ] = e.getX();    
        	 		arr_klick[brMn_bildnummer][1 ] = e.getY(); 
                  	
					// Die Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        						 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);  
  				} 	             			            
       			else if(Klick_Status_Neu==1){  
					// Punktwerte setzen
         	    	arr_klick[brMn_bildnummer][3 ] = e.getX(); 
            		arr_klick[brMn_bildnummer][4 ] = e.getY();

					// Die Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind 
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
		      			BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
	               									 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
													 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);
        		}					  	
         		else{
         			// Punktwerte setzen
				    arr_klick[brMn_bildnummer][8 ] = e.getX(); 
        			arr_klick[brMn_bildnummer][9 ] = e.getY();
					BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
			        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
				        					 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);
   		  		}
	  		  
   		  		arr_klick[brMn_bildnummer][2 ] = brMn_bildnummer;       // Zusatzinhalt: Zahl
        	 	arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 1;         // Zusatzinhalt: Status (Der aktuelle Punkt ist jetzt gesetzt)
            	AktuelleMausposition(e.getX(),e.getY());              		// Koordinaten-Text eintragen
            	if(brMn_bildnummer<=bildnummerNaechsteAnalyse){
               		// bisheriger Status weiter erhöhen um einen Wert
               		if(brMn_bildnummer==bildnummerNaechsteAnalyse){
					   	// The counter grows only when the point set is the next one in sequence,
					   	// so corrections of already set points do not count twice.
					   	if(Klick_Status%3==Klick_Status_Neu){
					       	Klick_Status = Math.min (Klick_Status_Ende, Klick_Status + 1);
			     		}
			     	}
		    		Klick_Status_Neu++;
        		}   
            
        		// Wichtig: alle Messpunkte müssen vorhanden sein, bevor die nächste Klick-Nr und das nächste Bild stattfinden
            	if(brMn_bildnummer<int_GesamtzahlBilder-1 && Klick_Status%3==0){ // Eigentliches Erhöhen der Bildnummer bzw. des nächsten zu analysierenden Bildes:
               		if(brMn_bildnummer==bildnummerNaechsteAnalyse){
                  		brMn_bildnummer++;
                  		bildnummerNaechsteAnalyse++;
	        	  		Klick_Status_Neu = 0;
               		}
            		
					else if(brMn_bildnummer<bildnummerNaechsteAnalyse && Klick_Status_Neu%3==0){
		                brMn_bildnummer++;
        		     	Klick_Status_Neu = 0;
			    	}
                	
         		}
            	else if(brMn_bildnummer<int_GesamtzahlBilder-1 && Klick_Status_Neu%3==0){
            		brMn_bildnummer++;
                	Klick_Status_Neu = 0;
            	}

            	bildnummer = brMn_bildnummer;                  // ggf. erhöhte Bildnummer übernehmen
            
            	// If the image did not change after C was set, Klick_Status_Neu would be 3. It is
            	// set back to 0, and the release position is also copied into C's coordinates of
            	// the current image.
            	if(Klick_Status_Neu==3){
            		arr_klick[brMn_bildnummer][8 ] = e.getX();
             		arr_klick[brMn_bildnummer][9 ] = e.getY();
            		Klick_Status_Neu=0;
            	}
            
	    		AktuelleMausposition(e.getX(),e.getY());                           // falls bildnummer automatisch erhöht wurde
            	MesswerteSchreiben();                          // Messwerte in die Liste schreiben
            
	  		}
	  	
            else if (XAlt == 0 && YAlt == 0){ // außerhalb und kein alter Wert vorhanden: Punkt zurücksetzen
				if(Klick_Status_Neu==0){
				   	arr_klick[brMn_bildnummer][0 ] = 0;    
        		   	arr_klick[brMn_bildnummer][1 ] = 0;
			 	}
				else if(Klick_Status_Neu==1){
				   	arr_klick[brMn_bildnummer][3 ] = 0;    
					arr_klick[brMn_bildnummer][4 ] = 0;			   	 
				}
				else
					for (int int_Zaehler = 7; int_Zaehler<14; int_Zaehler++) // Statusvariablen auf 0 setzen
        	 			arr_klick[brMn_bildnummer][int_Zaehler] = 0;
         
				arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 0;
	  			AktuelleMauspositionLoeschen();
	  		}
    	
      		else{
				arr_klick[brMn_bildnummer][5 + Math.min(Klick_Status_Neu,2)] = 1;	// Punkt bleibt gesetzt
				// Punktwerte auf Alt-Werte springen lassen		
				if(Klick_Status_Neu==0){
	         	 	arr_klick[brMn_bildnummer][0 ] = XAlt;    	        // X-Wert
        	 	 	arr_klick[brMn_bildnummer][1 ] = YAlt;    	        // Y-Wert
        	 	 	
					// Punkte automatisch nachziehen, falls Punkte B und C bereits gesetzt sind
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        						 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 								 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);   				
	    		 }
				 else if(Klick_Status_Neu==1){ 
	         	 	arr_klick[brMn_bildnummer][3 ] = XAlt;    
       	 			arr_klick[brMn_bildnummer][4 ] = YAlt;    
					
					if ((arr_klick[brMn_bildnummer][6]==1)&&(arr_klick[brMn_bildnummer][7]==1))
	      				BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
												 arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 	    							 arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9 ], brMn_bildnummer);  
				 }
				 else{		      					 
	         	 	arr_klick[brMn_bildnummer][8 ] = XAlt;    
       	 			arr_klick[brMn_bildnummer][9 ] = YAlt;    
	            	BerechneRechteckspunkte( arr_klick[brMn_bildnummer][0 ], arr_klick[brMn_bildnummer][1 ],
				        					arr_klick[brMn_bildnummer][3 ], arr_klick[brMn_bildnummer][4 ], 
	        	 							arr_klick[brMn_bildnummer][8 ], arr_klick[brMn_bildnummer][9], brMn_bildnummer); 
				}
	    		MesswerteSchreiben();                          // Messwerte in die Liste schreiben
	    		AktuelleMauspositionLoeschen();
      		}
            // Runs on every release that passes the conditions, including releases outside the
            // panel.
            kreismalen = true;                                   // einkreisen aktivieren
            repaint();
        }
  	} 

// Fügt alle Daten der Liste hinzu
  	public void MesswerteSchreiben() {
		String Nummer = "";
		String ZeitReal = "";
		String XWertO = "";
		String YWertO = "";
		String property = System.getProperty("line.separator");
		String AnmerkungNr = "";
		String Anmerkung = "";
		int int_letztesBild;                 // letztes Bild, dessen Messwerte ausgegeben werden

		// Only complete images are output, and the last image too once everything is finished. The
		// comment of an unfinished image gets its own row at the end.
		if (Klick_Status == Klick_Status_Ende) {
			int_letztesBild = bildnummerNaechsteAnalyse;
		} else {
			int_letztesBild = bildnummerNaechsteAnalyse - 1;
			// Kommentar des angefangenen Bildes in einer eigenen Zeile ausgeben
			if (arr_kommentare[bildnummerNaechsteAnalyse] != "") {
				Anmerkung   = arr_kommentare[bildnummerNaechsteAnalyse];
				AnmerkungNr = String.valueOf(bildnummerNaechsteAnalyse + 1);
			}
		}
	
		// Builds the on-screen columns with three rows per image: A, B and the corner next to B.
		// t/3 is the image index, and the time is the image index times the time per image in
		// seconds.
		for (int t=0; t<Klick_Status; t++) {
			intZeitIntervall = (t/3)*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
			Zeitanzeige = Optionsleiste.richtigGerundet(""+intZeitIntervall,
			Optionsleiste.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

			if (t==0){
				Nummer = "1";
				ZeitReal = Zeitanzeige;             // String der Zeitanzeige
				XWertO = ""+arr_klick[0][0];
				// The y-axis is flipped so that it points upward. 563 is the bottom pixel row of
				// the 564-pixel-high panel.
				YWertO = ""+(563-arr_klick[0][1]);
        	}
			
			else if (t%3==1){                             // Punkt B
         	 	Nummer = Nummer + property + ((t/3)+1);
         	 	ZeitReal = ZeitReal + property + Zeitanzeige;  // String der Zeitanzeige
         	 	XWertO = XWertO + property + arr_klick[t/3][3];
         	 	YWertO = YWertO + property + (563-arr_klick[t/3][4]);
			}	
			else if (t%3==2){                             // errechneter Eckpunkt neben B
        	 	Nummer = Nummer + property + ((t/3)+1);
         	 	ZeitReal = ZeitReal + property + Zeitanzeige;  // String der Zeitanzeige
         	 	XWertO = XWertO + property + arr_klick[t/3][10];
         	 	YWertO = YWertO + property + (563-arr_klick[t/3][11]);
            }	
			else if (t%3==0){                             // Punkt A
         	 	Nummer = Nummer + property + ((t/3)+1);
         	 	ZeitReal = ZeitReal + property + Zeitanzeige;  // String der Zeitanzeige
         	 	XWertO = XWertO + property + arr_klick[t/3][0];
         	 	YWertO = YWertO + property + (563-arr_klick[t/3][1]);
            }
    	}

		textAusgabeBeiClick.s1.setText(Nummer);              // Nummer in erste Spalte (JTextArea) schreiben
     	textAusgabeBeiClick.s2.setText(ZeitReal);       
     	textAusgabeBeiClick.s3.setText(XWertO);          
     	textAusgabeBeiClick.s4.setText(YWertO); 
     	
		// Messdaten für die Datei zusammenstellen
   		String trennerFiles = "\t";
   		TextAusgabe = " Bildanalyse mit dem Werkzeug \"ein Rechteck pro Bild zeichnen\"  "+property
					+ "  " +property;
		
		TextAusgabe = TextAusgabe + " Kalibrierungsfaktor: "+textAusgabeBeiClick.KalFakAUSGABE+property
			+ " ( ungerundeter Kalibrierungsfaktor: "+textAusgabeBeiClick.doKalFak+" mm/Pixel )"+property+property;
                
		TextAusgabe = TextAusgabe + " Zeit zwischen zwei Bildern: "+
					textAusgabeBeiClick.ZeitAUSGABE + " "+property;
					
		if (Optionsleiste.cbEinheiten.getSelectedIndex() != 1) {
			TextAusgabe = TextAusgabe + " ( Zeitwert in Sekunden: "+textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+property;
		}
					 
		TextAusgabe = TextAusgabe+property;
			                  
		TextAusgabe = TextAusgabe + " Bild-\tZeit-\t";                   	// Linke Spaltenüberschrift
		TextAusgabe = TextAusgabe + "X-Wert\tY-Wert\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "X-Wert\tY-Wert\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "X-Wert\tY-Wert\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "X-Wert\tY-Wert\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Seiten-\tSeiten-\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Seiten-\tSeiten-\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Fläche\tZuwachs\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Geschwin-\tKommentar";  	                // rechte Spaltenüberschrift
		TextAusgabe = TextAusgabe + "   "+property;

		TextAusgabe = TextAusgabe + " Nr#\tpunkt T\t";                 	// Linke Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Eckpunkt A\tEckpunkt A\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Eckpunkt B\tEckpunkt B\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Eckpunkt C\tEckpunkt C\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "Eckpunkt D\tEckpunkt D\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "länge AB\tlänge AB\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "länge BC\tlänge BC\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "A = a · b\tDelta A\t";  	                // Mittlere Spaltenüberschrift
		TextAusgabe = TextAusgabe + "digkeit\t\t";  	                // rechte Spaltenüberschrift
		TextAusgabe = TextAusgabe + ""+property;
		
		TextAusgabe = TextAusgabe + "\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t= a [mm]\t[Pixel]\t= b [mm]\t[ mm² ]\t[ mm² ]\t[ mm² / s ]\t\t";  	                // Einheiten
		TextAusgabe = TextAusgabe + ""+property;
		TextAusgabe = TextAusgabe + ""+property;

		String stringStreckeAB = "";             // Seitenlänge AB in Pixel
		String stringStreckeBC = "";             // Seitenlänge BC in Pixel
		String stringStreckeABmm = "";           // Seitenlänge AB in mm
		String stringStreckeBCmm = "";           // Seitenlänge BC in mm
		String strAreastringKomplett = "";       // Fläche
		String stringDeltaA = "";                // Flächenzuwachs
		String stringGeschwindigkeit = "";       // Flächenzuwachs pro Sekunde

		double Flaeche = 0.0;
		double FlaecheAlt = 0.0;
		
		for (int int_bildnummer_Zeile = 0; int_bildnummer_Zeile <= int_letztesBild; int_bildnummer_Zeile++) {
			int ax = arr_klick[int_bildnummer_Zeile][0 ];       // x-Wert des Eckpunktes A
			int ay = arr_klick[int_bildnummer_Zeile][1 ];       // y-Wert des Eckpunktes A
            int bx = arr_klick[int_bildnummer_Zeile][3 ];       // x-Wert des Eckpunktes B
            int by = arr_klick[int_bildnummer_Zeile][4 ];       // y-Wert des Eckpunktes B
            int cx = arr_klick[int_bildnummer_Zeile][10];       // x-Wert des errechneten Eckpunktes neben B
            int cy = arr_klick[int_bildnummer_Zeile][11];       // y-Wert des errechneten Eckpunktes neben B
        	int dx = arr_klick[int_bildnummer_Zeile][12];       // x-Wert des errechneten Eckpunktes neben A
            int dy = arr_klick[int_bildnummer_Zeile][13];       // y-Wert des errechneten Eckpunktes neben A


			if((ax!=0 || ay!=0) || (bx!=0 || by!=0)){
				intZeitIntervall = int_bildnummer_Zeile*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

               	// This condition is always true, because the loop starts at 0.
               	if (int_bildnummer_Zeile >= 0) {         	
                    // Seitenlängen im Pixelsystem:
                    double afloat = Math.sqrt(Math.pow(bx-ax,2)+Math.pow(by-ay,2));      // Seite a = AB
                    double bfloat = Math.sqrt(Math.pow(cx-bx,2)+Math.pow(cy-by,2));      // Seite b = BC
                    float a = (float)(Math.round(afloat*100.0)/100.0);
                    float b = (float)(Math.round(bfloat*100.0)/100.0);  
                    
                    if(boMessAbst==true) stringStreckeAB = String.valueOf(a);
                    if(boMessAbst==true) stringStreckeBC = String.valueOf(b);
    	           	
                    // Seitenlängen im realen Messsystem:
                    double aX = Math.round(afloat*textAusgabeBeiClick.doKalFak*100000.0)/100000.0;         		// von Pixel in mm
                    double bX = Math.round(bfloat*textAusgabeBeiClick.doKalFak*100000.0)/100000.0;         		// von Pixel in mm
                    
                    if(boMessAbst==true) stringStreckeABmm = String.valueOf(aX);
                    if(boMessAbst==true) stringStreckeBCmm = String.valueOf(bX);

                    Flaeche = Math.round(aX*bX*100000.0)/100000.0;
                    if (boMessAreas==true) strAreastringKomplett = String.valueOf(Flaeche);    

					// Flächenzunahme und Geschwindigkeit
					if(int_bildnummer_Zeile > 0){
						double deltaFlaeche = Math.round((Flaeche-FlaecheAlt)*100000.0)/100000.0;
						if(boMessGesch==true) stringDeltaA = String.valueOf(deltaFlaeche);
						
						// Speed is the increase in area divided by the time per image in seconds.
						double Geschwindigkeit = Math.round(deltaFlaeche/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s)*100000.0)/100000.0;	
				        if(boMessGesch==true) stringGeschwindigkeit = String.valueOf(Geschwindigkeit); 
              		}
               	}
               	else {
               		stringStreckeAB = "";
               		stringStreckeBC = "";
               		stringStreckeABmm = "";
               		stringStreckeBCmm = "";
               		strAreastringKomplett = "";
               		stringDeltaA = "";
               		stringGeschwindigkeit = "";
               	}
               	FlaecheAlt = Flaeche;

				// Zeit passend runden
				Zeitanzeige = Optionsleiste.richtigGerundet((""+intZeitIntervall), 
													Optionsleiste.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));					
				
				TextAusgabe = TextAusgabe + " "+String.valueOf(int_bildnummer_Zeile+1)+
								trennerFiles + Zeitanzeige+ trennerFiles +
								String.valueOf(ax)+ trennerFiles +
								String.valueOf(563-ay)+ trennerFiles +
								String.valueOf(bx)+ trennerFiles +
								String.valueOf(563-by)+ trennerFiles +
								String.valueOf(cx)+ trennerFiles +
								String.valueOf(563-cy)+ trennerFiles +
								String.valueOf(dx)+ trennerFiles +
								String.valueOf(563-dy)+ trennerFiles +
								stringStreckeAB+ trennerFiles +
								stringStreckeABmm+ trennerFiles +
								stringStreckeBC+ trennerFiles +
								stringStreckeBCmm+ trennerFiles +
								strAreastringKomplett+ trennerFiles +
								stringDeltaA+ trennerFiles +
								stringGeschwindigkeit+ trennerFiles +
								arr_kommentare[int_bildnummer_Zeile]+property;
			}		
		}        

		// Zeile mit dem Kommentar des angefangenen Bildes
		TextAusgabe = TextAusgabe + " "+AnmerkungNr+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+Anmerkung+"  "+property;
		
		// Output uses decimal commas. Any '.' in the text, including in comments, becomes ','. '#'
		// is written instead of a literal dot and is swapped back afterwards, for example "Nr#"
		// becomes "Nr.".
		TextAusgabe = TextAusgabe.replace('.',',');
        TextAusgabe = TextAusgabe.replace('#','.');

		textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
		// This is the count of header and footer lines for the dialog.
		AnzahlZusaetzlicherZeilen = 13;
	}

	public void AktuelleMausposition (int x, int y){
		intZeitIntervall = (bildnummer)*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
		Zeitanzeige = textAusgabeBeiClick.richtigGerundet((""+intZeitIntervall), 
		textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
		textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
		textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
		textAusgabeBeiClick.tableFooter3.setText(""+x);
		textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
	} 

	public void AktuelleMauspositionLoeschen () {
		textAusgabeBeiClick.tableFooter1.setText("");
		textAusgabeBeiClick.tableFooter2.setText("");
    	textAusgabeBeiClick.tableFooter3.setText("");
    	textAusgabeBeiClick.tableFooter4.setText("");
	} 

	public void neueFilmlaenge(int i) {
		int_GesamtzahlBilder = i;
		} 
  	public void BilderEinlesen() {
		thread = null;   
	    // The arrays are sized to the loaded images, but Klick_Status_Ende uses
	    // int_GesamtzahlBilder, which neueFilmlaenge must have set beforehand.
	    arr_kommentare = new String[DeVe.bilder.length];
        arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
    	alle_werte_loeschen();
    	repaint();               
			
		// Throws when there are no images or the first image is null.
		bildBreite = DeVe.bilder[0].getWidth(this);
		bildHoehe  = DeVe.bilder[0].getHeight(this);
		
		boKaliKali   = DeVe.boKali;
		boMessAbst   = DeVe.boAbst;
		boMessAreas  = DeVe.boAreas;
		boMessGesch  = DeVe.boGesch;
		boKaliLernKali = DeVe.boLernKali;

		x_farbe = new Color(brightness*255, brightness*255,brightness*255);
	    breite =680;                             // Breite
		hoehe  =564;                             // Höhe
		Klick_Status_Ende = 3*int_GesamtzahlBilder; 					// Anzahl der Klicks bis zum Ende des zu analysierenden Filmes
		boolUeberschreibwarnung = true;  // Warnung für die neue Bildfolge wieder einschalten
	}

// Steuerung der Wiedergabe 
	public void turnOn() {
		// Starting on the last image selects loop mode, because a single forward run from there
		// would stop at once.
		thread = new Thread(this);
		if     (bildnummer == int_GesamtzahlBilder - 1) boolLoop = true;
		else                     boolLoop = false;
		thread.start();
	}

	public void turnOff() {
		thread = null;
		first();
	}

	public void breaken() {
		thread = null;
		Klick_Status_Neu  =0;
    	repaint();    	
    }      

	public void setDelay(int newDelay) {
		this.newDelay = newDelay;
	}

  // Gehe eins weiter
	public void forward() {
		// Manual navigation always restarts at point A of the shown image.
		bildnummer = Math.min(bildnummer + 1, int_GesamtzahlBilder - 1);
    	Klick_Status_Neu = 0;
    	repaint();
    	
  	}

   // Gehe zum ersten Bild
  	public void first() {
		bildnummer =0;
    	Klick_Status_Neu=0;
    	repaint();
  	}

  // Gehe zum letzten Bild
 	 public void last() {
		bildnummer = int_GesamtzahlBilder-1;
    	Klick_Status_Neu=0;
    	repaint();
  	}

   // Gehe eins zurück
  	public void back() {
		bildnummer = Math.max(bildnummer - 1, 0);
    	Klick_Status_Neu=0;
    	repaint();
    	
  	}
  	
  	public void aktuelleBildnummer() {
  		thread=null;
  		Klick_Status_Neu_Aendern=false;
		WeiterGehts=false;
  		// Jumps to the image to be analysed next and continues with its next missing point. The
  		// flags stop AendereBildnummer from resetting that point to A.
  		bildnummer=bildnummerNaechsteAnalyse;
		Klick_Status_Neu = Klick_Status%3; 
    	repaint();
  	}
  	
	/**
	 * Playback loop: runs only while the field thread still refers to this thread, so setting
	 * thread to null (turnOff, breaken, aktuelleBildnummer, BilderEinlesen) ends it after the
	 * current sleep. In loop mode the image number wraps with modulo; otherwise the last image
	 * stops playback and re-enables the buttons.
	 */
	public void run() {
		Thread p = Thread.currentThread();
		
    	while (thread == p) {	
			if (boolLoop)
				bildnummer = (bildnummer+1)%int_GesamtzahlBilder;
			
			else {
				if (bildnummer < int_GesamtzahlBilder-1) {
					bildnummer = bildnummer + 1;
				} else {
					// Clear thread before last() so that this thread also leaves the loop
					// condition and the status text in StatusVon is no longer blanked.
					thread = null;
					last();
					
					// Alle Buttons wieder aktivieren
					DeVe.ButtonsAktivierenNachEinmaligemSpielen();
		  			return;
				}
			}
    	    
			repaint();

			try {
		    	Thread.sleep(newDelay);
			} catch (InterruptedException e) {
		  		System.err.println("Error: " + e);
			}
		}
  	} 
}
