/*
 * Shows one frame of an image sequence from DeVe.bilder and lets the user place two points per
 * frame with the mouse, so that each frame holds one line segment in its row of arr_klick. Mouse
 * press, drag and release write the active point, chosen by Klick_Status_Neu, into the current
 * frame's row. mouseReleased then advances the point counter Klick_Status and the frame numbers
 * and calls MesswerteSchreiben, which rebuilds the column texts and the report on the
 * Optionsleiste. paintComponent draws the centred frame, markers for every frame up to the current
 * one, and a mask around the image. A playback thread steps bildnummer while the field t refers to
 * it, and BilderEinlesen must run after new images are loaded.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Comp_Strecke extends JPanel
                          implements MouseListener, MouseMotionListener, 
						  Runnable, Compos{
    /**
     * Playback thread: run keeps looping only while t still refers to it, so setting t to null
     * stops playback. While t is non-null, mouse input is refused and StatusVon returns an empty
     * string.
     */
    private volatile Thread t;
    /**
     * Milliseconds run sleeps between frames; changed through setDelay.
     */
    private int newDelay = 60;
	
	String TextAusgabe;
	
    /**
     * Set in turnOn: when true, run wraps from the last frame back to frame 0; when false,
     * playback stops at the last frame.
     */
    public boolean boolLoop = false;
	/**
	 * paintComponent draws the red circle around the active point only while this is true;
	 * mousePressed clears it and mouseReleased sets it, so the circle is hidden during a drag.
	 */
	public boolean kreismalen=false;

	
	public boolean boolAktuelleBildnummer;
	public boolean boolFalscheDimension=false;			// sind die Bilder größer als Skalierung?
	/**
	 * Set by paintComponent when the current frame has no image; a grey area then covers the whole
	 * panel.
	 */
	public boolean boolLeeresBild=true;
	/**
	 * letzten_wert_loeschen and aktuelleBildnummer set this and Klick_Status_Neu_Aendern to false
	 * so that AendereBildnummer does not reset Klick_Status_Neu to 0.
	 */
	public boolean WeiterGehts=true;
	public boolean Klick_Status_Neu_Aendern=true;
	
	/**
	 * While true, mousePressed shows one of three overwrite warnings instead of placing a point
	 * and then clears the flag; BilderEinlesen sets it back to true.
	 */
	public boolean boolUeberschreibwarnung = true;
	
	/**
	 * BilderEinlesen copies these flags from DeVe; boMessAbst and boMessGesch decide whether the
	 * distance and change/speed columns of the report are filled.
	 */
	public boolean boKaliKali = true;	//	Parameter für MessWerte und InfoDialog
	public boolean boMessAbst = true;
	public boolean boMessAreas = true;
	public boolean boMessGesch = true;
	public boolean boKaliLernKali = true;

	public int bildnummer;			// aktuelles Bild
	public int bildnummerNaechsteAnalyse;	// nächstes zu analysierendes Bild
	/**
	 * Loop bound for frames; set by neueFilmlaenge, while the arrays themselves are re-created in
	 * BilderEinlesen with DeVe.bilder.length rows.
	 */
	public int int_GesamtzahlBilder = 199;
	public int int_Listeneintraege=7; 
		// Arraydefinition für eine Strecke pro Bild
	public int AnzahlZusaetzlicherZeilen;
	/**
	 * An even value 2n means n frames are complete. For example, 5 means frames 1 and 2 are
	 * complete and the first point of frame 3 is set.
	 */
	public int Klick_Status;			// Anzahl aller gesetzten MessPunkte
	public int Klick_Status_Neu;		// Anzahl der im momentan eingekreisten Bild gesetzten Messpunkte 
	public int Klick_Status_Ende; 		// Anzahl aller verfügbaren Messpunkte, Endbedingung
	/**
	 * laenge is the marker arm length and dicke the stroke count. form selects the marker: 1
	 * diagonal cross, 2 upright cross, 3 both. helligkeit (0 or 1) selects the colour palette.
	 */
	private int laenge;
	private int form;
	private int dicke;
	private int helligkeit;
	private int fuell;
	private int verb;					// Darstellung Geradenzug (verbinden)
	private int verb2;					// wird in diesem Komponentenobjekt nicht verwendet...
	
	/**
	 * One comment per frame, printed in the last report column; alle_werte_loeschen sets each
	 * entry to "".
	 */
	public String [] arr_kommentare = new String [int_GesamtzahlBilder];
	/**
	 * Point p (0 or 1) uses columns 3*p and 3*p+1 for X and Y and column 5+p as its set flag. A
	 * point at (0,0) counts as unset when drawing and reporting.
	 */
	public int [] [] arr_klick = new int [int_GesamtzahlBilder] [int_Listeneintraege];
		// je Bild: X und Y des ersten Punktes, Bildnummer, X und Y des zweiten Punktes,
		// erster Punkt gesetzt, zweiter Punkt gesetzt (Strecke im Bild verbinden)
	public int XAlt;
	/**
	 * XAlt and YAlt hold the active point as it was before mousePressed; drag and release restore
	 * it when the pointer leaves the panel, or clear the point if both are 0.
	 */
	public int YAlt;
	
	/**
	 * Current drawing colour; paintComponent reassigns it for each point layer.
	 */
	private Color x_farbe;
	private Color s_farbe;

	private int XUA;
	private int YUA;
	private int XUE;
	private int YUE;

	/**
	 * Panel size; the mouse handlers also accept only positions strictly between 0 and breite-1 or
	 * hoehe-1.
	 */
	public int breite = 680;
	public int hoehe = 564;
	/**
	 * Size of the first image, read in BilderEinlesen and shown by zeigeBilderInfo.
	 */
	public int bildHoehe;
	public int bildBreite;
	
	byte intStandart = 1;		//Variablen für alle Komponentenobjekte 
	byte intVorzeichen = 1;		//(allgemeiner Berechnungsprozess)
	/**
	 * Scratch time value, recomputed as frame index times stTpP_in_s wherever a time is shown.
	 */
	double intZeitIntervall;	//Variablen für alle Komponentenobjekte
	String Zeitanzeige;

	/**
	 * Receives all table and report text and supplies style settings, the time per frame and the
	 * calibration factor.
	 */
	Optionsleiste textAusgabeBeiClick;	//Variablen für alle Komponentenobjekte
	StatusPanel ObjektStatusLeisteInKomponente;
	
	// Konstruktor 
    public Comp_Strecke(Optionsleiste textAusgabeBeiClick, StatusPanel pnlRahmenStatus){
        // x_farbe is first given a value by design_aendern or BilderEinlesen, not here.
        this.textAusgabeBeiClick = textAusgabeBeiClick;
		ObjektStatusLeisteInKomponente = pnlRahmenStatus;

        // Preferred size follows breite and hoehe, the same bounds the mouse handlers check.
        setPreferredSize(new Dimension(breite, hoehe));		//Standard-Bildschirmhöhe ist 564
		addMouseListener(this);
		addMouseMotionListener(this);
		
		laenge = textAusgabeBeiClick.selectedLength;
		dicke = textAusgabeBeiClick.selectedDicke;
		helligkeit = textAusgabeBeiClick.selectedBrightness;
		form = textAusgabeBeiClick.selectedForm;
		verb = textAusgabeBeiClick.selectedVerb;
		verb2 = textAusgabeBeiClick.selectedVerb2;
	}

	/**
	 * Jumps to a frame and normally resets Klick_Status_Neu to 0, so that the next click sets
	 * point 1. After WeiterGehts and Klick_Status_Neu_Aendern are cleared together, the next two
	 * calls keep Klick_Status_Neu: the first call restores WeiterGehts, and the second restores
	 * Klick_Status_Neu_Aendern.
	 */
	public void AendereBildnummer(int int_aktuellesBild){
		bildnummer = int_aktuellesBild;
		if((Klick_Status_Neu_Aendern== true) && (WeiterGehts==true)){
			Klick_Status_Neu=0;
		}
		if (WeiterGehts== true){
			Klick_Status_Neu_Aendern=true;
		}
		WeiterGehts=true;

		repaint();
	}

	/**
	 * Asks for a film name and a description through DiaChangeMovie, shows the description, and
	 * passes the name and this panel to DeVe.NeueBilderEinlesen.
	 */
	public void ChangeMovie() {
		String FilmName = DiaChangeMovie.showDialog(this, "Film wechseln");
		String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
		if (FilmName != "") {
			textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
			DeVe.NeueBilderEinlesen(FilmName, this);
		}
	}

	/**
	 * Zeroes every row and comment and resets the frame and point counters, then
	 * MesswerteSchreiben rebuilds empty tables. Klick_Status_Ende is left unchanged.
	 */
	public void alle_werte_loeschen(){
		for (int i=0; i< int_GesamtzahlBilder ;i++){
			for (int j=0  ; j < int_Listeneintraege   ;j++){
				arr_klick[i][j]=0;
			textAusgabeBeiClick.virtualEditor.setText("");
			}
			arr_kommentare[i]="";
		}
		bildnummer=0;
		bildnummerNaechsteAnalyse=0;
		Klick_Status=0;
		Klick_Status_Neu=0;
		MesswerteSchreiben();
		repaint();	
	}
	
	/**
	 * Undoes the last point, allowed only while the next frame to analyse is shown. Fewer than 2
	 * points clears everything. An odd count removes point 1 of the current frame. An even count
	 * below the end means the last point was point 2 of the previous frame: the view steps back
	 * one frame with point 2 active.
	 */
	public void letzten_wert_loeschen(){
		if (bildnummerNaechsteAnalyse==bildnummer){ 
			if (Klick_Status < 2) {
				// wenn einer oder kein Punkt gesetzt ist
				alle_werte_loeschen();
			} else if (Klick_Status < Klick_Status_Ende) { 
				if (Klick_Status % 2 == 0) {
					// 2. Punkt aus dem vorherigen Bild löschen				
					Klick_Status_Neu=1;
					Klick_Status_Neu_Aendern=false;
					WeiterGehts = false;
					// Example: Klick_Status 4 on frame 2 clears row 1's point 2 and shows frame 1;
					// Klick_Status then becomes 3.
					arr_klick[bildnummer-1][3]=0;
					arr_klick[bildnummer-1][4]=0;
					arr_klick[bildnummer-1][6]=0;
					bildnummer-=1;
					bildnummerNaechsteAnalyse-=1;
				} else {
					// 1. Punkt aus dem aktuellen Bild löschen
					Klick_Status_Neu=0;
					arr_klick[bildnummer][0]=0;
					arr_klick[bildnummer][1]=0;
					arr_klick[bildnummer][5]=0;
				}
			} else if (Klick_Status == Klick_Status_Ende) {
				// 2. Punkt aus dem allerletzten Bild löschen
				Klick_Status_Neu=1;
				// At the end count, mouseReleased did not advance past the last frame, so point 2
				// is removed from the frame still shown.
				arr_klick[bildnummer][3]=0;
				arr_klick[bildnummer][4]=0;
				arr_klick[bildnummer][6]=0;
			}
			
			// Clamped at 0; after alle_werte_loeschen the counter is already 0.
			Klick_Status=Math.max(0,Klick_Status-1);
			repaint();
			MesswerteSchreiben();
		}else{
			JOptionPane.showMessageDialog(this,
				    "Um den letzten Wert löschen zu können, \n"+
				    "muss das nächste zu analysierende Bild angezeigt werden. \n\n"+
				    "Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
				    "Achtung!",
				    JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Stores the new style and repaints. For helligkeit 0 or 1, x_farbe becomes black or white.
	 */
	public void design_aendern (int int_Laenge, int int_Dicke, int int_Form, 
									int int_Helligkeit, int int_fuell, 
										int int_verb, int int_verb2){
			
		laenge = int_Laenge;
		dicke = int_Dicke;
		form = int_Form;
		helligkeit=int_Helligkeit;
		verb = int_verb;
		verb2 = int_verb2;
		x_farbe = new Color(helligkeit * 255, helligkeit * 255,  helligkeit * 255);
		repaint();
	}
	public void OeffneMesswertDialog(){
		// The row count adds AnzahlZusaetzlicherZeilen, which MesswerteSchreiben sets, to the
		// frame count.
		DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+ AnzahlZusaetzlicherZeilen, int_Listeneintraege);
	}
	public void zeigeBilderInfo (String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
		//zeigt Name und Pfad des Filmes
		DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
	}

	public void OeffneKommentarDialog() {
		// The dialog receives the stored comment of the current frame; its result replaces that
		// comment, and the report is rebuilt.
		String comment_string = DiaKommentar.showDialog(this, "Kommentar hinzufügen", 
				arr_kommentare[bildnummer], bildnummer);
		arr_kommentare[bildnummer] = comment_string;
		MesswerteSchreiben();
	}

	/**
	 * The message is chosen from the field Klick_Status. Example: 7 is odd, (7-1)/2+1 = 4, giving
	 * "1. Punkt im 4. Bild definiert"; 6 gives "3 Strecken definiert - 1. Punkt im 4. Bild
	 * setzen!".
	 */
	public String StatusVon (int KLICK_STATUS) {
		if (t==null){
			if (Klick_Status == Klick_Status_Ende){ 
				return ("Alle Bilder wurden komplett analysiert!");	
			}else if (Klick_Status == 0){
				return ("Bitte setzen Sie den ersten Punkt im ersten Bild!");
			}else if (Klick_Status == 1){
				return ("1. Punkt definiert - 2. Punkt setzen!");
			}else if (Klick_Status == 2){
				return ("1. Bild mit einer Strecke komplett - 1. Punkt im 2. Bild setzen!");
			}else if (Klick_Status == 3){
				return ("Eine Strecke und 1 Punkt komplett - 2. Punkt im 2. Bild setzen!");
			}else if (Klick_Status % 2 == 0 ){
				return ((Klick_Status/2)+ " Strecken definiert - 1. Punkt im "+
						((Klick_Status/2)+1)+". Bild setzen!");
			}else if (Klick_Status % 2 == 1 ){
				return ("1. Punkt im " + (((Klick_Status-1)/2)+ 1) + ". Bild definiert - 2."
						+ "Punkt setzen!");
			}else{
				return ("Fehler! Gehen Sie zum nächsten zu analysierenden Bild!");
			}
		}else{
		return("");
		}
	}
	
    /**
     * Draws in this order: the image, the markers of frames 0 to bildnummer, the grey fill when
     * there is no image, then the mask. Because the mask comes last, markers outside the image
     * area are covered.
     */
    protected void paintComponent(Graphics g) {
		int j = 0;
		int i = 0;
		
		// Ohne Bild (null) zählen die halben Maße als 0.
		int bildHoehe_HALB = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].
										getHeight(this)/2;	//HÖhe/2
		int bildBreite_HALB = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].
										getWidth(this)/2;	//Breite/2
		
		// 282 and 340 are half of 564 and 680. A larger image is drawn at the top-left without a
		// mask, and a warning appears on frame 0.
		if ((bildHoehe_HALB>282)||(bildBreite_HALB>340)){
			boolFalscheDimension=true;	
			} else {
			boolFalscheDimension=false;
		}
		// Dimension abfangen!
		
		if (DeVe.bilder[bildnummer] != null) {
			boolLeeresBild = false;
			// ZEIGE das Bild an!!!
			ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
			ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse) );
			if (boolFalscheDimension == true){
				g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
			}else{
				// Centres the image: a 400x300 image has halves 200 and 150 and is drawn at
				// (140,132).
				g.drawImage(DeVe.bilder[bildnummer], 340-bildBreite_HALB, 
					282-bildHoehe_HALB, this);}

		}else{
			boolLeeresBild = true;
		}
		
		//FARBE abhängig von der Helligkeit
        g.setColor(x_farbe);

		// Initialisierung mit X = 0 und Y = 0
		int XMesspunkte = 0;
		int YMesspunkte = 0;
			
		// Messpunkte mit unterschiedlichen Farben!!!
		for (int klicki = 0; klicki < bildnummer+1; klicki++) {
			
			// A row is drawn only when point 1 is not at (0,0); because earlier rows are included,
			// previous segments stay visible.
			if (arr_klick[klicki][0] != 0 || arr_klick[klicki][1] != 0) {
				// wenn der erste Punkt des Bildes gesetzt ist...
				// boolAktuelleBildnummer: akt. Bild oder bereits vom Benutzer 
									 // analysierte Bilder
				boolean boolAktuelleBildnummer;
				if (bildnummer!=klicki){
					boolAktuelleBildnummer = false;
				}else{
					boolAktuelleBildnummer=true;
				}
				//EBENEN:
				for (int ebene=0;ebene<2;ebene++){
					if (ebene==0){
						if(boolAktuelleBildnummer==false){
							// nicht aktueller Rahmen
							if (helligkeit==1)
								x_farbe  = new Color(191,255,255);
							if (helligkeit==0)					
								x_farbe = new Color(127,0,0);
						}
						if(boolAktuelleBildnummer==true){
							// aktueller Rahmen
							if (helligkeit==1)
								x_farbe = new Color(127,255,255);
							if (helligkeit==0)					
								x_farbe = new Color(191,0,0);
						}
					}
					if (ebene==1){
						if(boolAktuelleBildnummer==false){
							// nicht aktueller Rahmen
							if (helligkeit==1)					
								x_farbe = new Color(255,255,191);
							if (helligkeit==0)					
								x_farbe = new Color(0,0,127);
						}
						if(boolAktuelleBildnummer==true){
							// aktueller Rahmen
							if (helligkeit==1)					
								x_farbe = new Color(255,255,127);
							if (helligkeit==0)					
								x_farbe = new Color(0,0,191);
						}
					}
					g.setColor(x_farbe);
					// The offset 3*ebene selects columns 0/1 for point 1 or 3/4 for point 2.
					XMesspunkte = arr_klick[klicki][0+ (3*ebene)];
					YMesspunkte = arr_klick[klicki][1+(3*ebene)];
					
					// Nothing is drawn for this layer while its set flag (column 5 or 6) is 0.
					if ((arr_klick[klicki][5+ebene] == 0)){
					} else {
						if ((XMesspunkte != 0 || YMesspunkte != 0)){
							// Linie verbinden!
							if (arr_klick[klicki][6]==1){
								g.drawLine(arr_klick[klicki][0],arr_klick[klicki][1],
									arr_klick[klicki][3],arr_klick[klicki][4]);
							}
							// Draws dicke offset strokes. i = strichdicke/2 and j = strichdicke%2
							// shift each stroke, and k is 1 for even dicke. Example: dicke 3 gives
							// (i,j) = (0,0), (0,1), (1,0) with k = 0.
							for (int strichdicke = 0; strichdicke < (dicke); strichdicke++) {
								i=strichdicke/2;
								j=strichdicke%2;
								int k = (dicke+1)%2;
								int l = j*k;			
								if (form==1 || form==3){
									// schräges Kreuz NW-SO und SW-NO 
									g.drawLine(XMesspunkte-laenge+j-l-k, YMesspunkte-laenge+i-l*(k), 
									XMesspunkte+laenge-i, YMesspunkte+laenge-j);
									g.drawLine(XMesspunkte-laenge+i-k*(1), YMesspunkte+laenge-j, 
									XMesspunkte+laenge-j+l*k, YMesspunkte-laenge+i-k*l);
								}
								if (form==2 || form==3){
										// z cycles 0, 1, -1 over the strokes. Integer
										// 1/(1+strichdicke) is 1 only for the first stroke, so
										// only that stroke is lengthened by dicke/3; for dicke 3,
										// d is 1 and then 0.
										int z = (strichdicke+1)%3 - 1;
										int d = dicke/3*(1/(1+strichdicke));
									g.drawLine(XMesspunkte+z-k, YMesspunkte-laenge-d-2*k,
										XMesspunkte+z-k, YMesspunkte+laenge+d+1*k);
									g.drawLine(XMesspunkte-laenge-d-2*k, YMesspunkte+z-k, 
										XMesspunkte+laenge+d+k, YMesspunkte+z-k);
								}
							}
							// With verb 1, each frame's point is joined to the same point of the
							// previous row, forming a path; dicke 3 adds three copies offset by
							// one pixel.
							if ((klicki>0)&&(verb==1)){
								g.drawLine(arr_klick[klicki][0+(3*ebene)]+0, 
									arr_klick[klicki][1+(3*ebene)]+0,
									arr_klick[klicki-1][0+(3*ebene)]+0, 
									arr_klick[klicki-1][1+(3*ebene)]+0);
								if(dicke==3){
									g.drawLine(arr_klick[klicki][0+(3*ebene)]-1, 
										arr_klick[klicki][1+(3*ebene)]-1,
										arr_klick[klicki-1][0+(3*ebene)]-1, 
										arr_klick[klicki-1][1+(3*ebene)]-1);
									g.drawLine(arr_klick[klicki][0+(3*ebene)]-1, 
										arr_klick[klicki][1+(3*ebene)]+0,
										arr_klick[klicki-1][0+(3*ebene)]-1, 
										arr_klick[klicki-1][1+(3*ebene)]+0);
									g.drawLine(arr_klick[klicki][0+(3*ebene)]+0, 
										arr_klick[klicki][1+(3*ebene)]-1,
										arr_klick[klicki-1][0+(3*ebene)]+0, 
										arr_klick[klicki-1][1+(3*ebene)]-1);
										
								}
							}
							// The circle marks the point the next click will set on the current
							// frame, and only when playback is stopped. Its radius,
							// round(1.4142*laenge), reaches the ends of the diagonal arms. Four
							// offsets make it 2 px thick; for laenge 5 the width is 16.
							if (kreismalen==true){	
								if((klicki==bildnummer)&&(Klick_Status_Neu==ebene)&&(t==null)){
									g.setColor(new Color(215,20,40));
									g.drawOval(XMesspunkte - 2 - (int)Math.round(1.4142 * laenge) , 
										YMesspunkte - 2 - (int)Math.round(1.4142 * laenge), 
											2 * (int)Math.round(1.4142 * laenge) + 2, 
												2 * (int)Math.round(1.4142 * laenge) + 2);
									g.drawOval(XMesspunkte - 1 - (int)Math.round(1.4142 * laenge), 
										YMesspunkte - 2 - (int)Math.round(1.4142 * laenge), 
											2 * (int)Math.round(1.4142 * laenge) + 2, 
												2 * (int)Math.round(1.4142 * laenge) + 2);
									g.drawOval(XMesspunkte - 1 - (int)Math.round(1.4142 * laenge), 
										YMesspunkte - 1 - (int)Math.round(1.4142 * laenge), 
											2 * (int)Math.round(1.4142 * laenge) + 2, 
												2 * (int)Math.round(1.4142 * laenge) + 2);
									g.drawOval(XMesspunkte - 2 - (int)Math.round(1.4142 * laenge), 
										YMesspunkte - 1 - (int)Math.round(1.4142 * laenge), 
											2 * (int)Math.round(1.4142 * laenge) + 2, 
												2 * (int)Math.round(1.4142 * laenge) + 2);
									g.setColor(x_farbe);
								}
							}		
						}
					}	
				}
			}
		}		
		// ENDE Messpunkte für bereits analysierte Bilder!!!

		if (boolLeeresBild == true) {
			//leeres, graues Bild
			x_farbe = new Color (helligkeit * 255, helligkeit * 255, helligkeit * 255);
			g.setColor(new Color(127,127,127));
			g.fillRect(0, 0, 680, 564);
			g.setColor(x_farbe);
		}
        // Four rectangles in the background colour cover everything outside the centred image.
        if (boolFalscheDimension != true){
            // RAHMEN ("Screenmask") zeichnen
			g.setColor(new Color(helligkeit * 255, helligkeit * 255, helligkeit * 255));
			g.fillRect(0, 0, 680, 282-bildHoehe_HALB);
			g.fillRect(0, 282+bildHoehe_HALB, 680, 564);				
			g.fillRect(0, 282-bildHoehe_HALB, 340-bildBreite_HALB, 282+bildHoehe_HALB);
			
			g.fillRect(340+bildBreite_HALB, 282-bildHoehe_HALB, 680, 282+bildHoehe_HALB);
		}else{	
			// erscheint Hinweis, dass Datei falsches Format hat!
			if (bildnummer==0){
				Font letzterFont = g.getFont();
				Font neuerFont = new Font(letzterFont.getName(),
						Font.BOLD,letzterFont.getSize()+4);
				g.setFont(neuerFont);
				g.setColor(x_farbe);
				g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 18, 48);
				g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 19, 49);
				g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 18, 98);
				g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 19, 99);
				g.drawString("680 Pixel breit und", 38, 123);
				g.drawString("680 Pixel breit und", 39, 124);
				g.drawString("564 Pixel hoch sind!", 38, 148);
				g.drawString("564 Pixel hoch sind!", 39, 149);			
				g.setColor(new Color(((helligkeit+1)%2)*255, ((helligkeit+1)%2)*255, 
										((helligkeit+1)%2)*255));
				g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 20, 50);
				g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 20, 100);
				g.drawString("680 Pixel breit und", 40, 125);
				g.drawString("564 Pixel hoch sind!", 40, 150);			
				g.setFont(letzterFont);
				}
		}
    }
	
    public void mouseClicked(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }	
    public void mouseExited(MouseEvent e) {
	 // Clears the position footer when the pointer leaves the panel.
	 AktuelleMauspositionLoeschen();
	 repaint(); 
    }	
	
	/**
	 * The checks run in order: playback running, then three one-time overwrite warnings, then
	 * placing a point. In each warning case no point is placed by this press. Frames beyond the
	 * next one to analyse are refused.
	 */
	public void mousePressed(MouseEvent e) {
		// Mausklick...
		if (t!=null){
			// Film spielt gerade
			JOptionPane.showMessageDialog(this,
			    "Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"+
			    "bevor Sie einen Messpunkt setzen!\n",
			    "Achtung!",
			    JOptionPane.INFORMATION_MESSAGE);
		}else if ((boolUeberschreibwarnung == true) && 
					 ((bildnummerNaechsteAnalyse) > bildnummer)) {
			JOptionPane.showMessageDialog(this,
			    "Dieses Bild wurde bereits komplett analysiert! \n"+
			    "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
			    "des eingekreisten Messpunktes überschrieben. Um dasjenige Bild \n"+
			    "anzuzeigen, das als nächstes analysiert werden muss, klicken \n"+
			    "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
				"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
				"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
			boolUeberschreibwarnung = false;
		}else if ((boolUeberschreibwarnung == true) && 
			(bildnummerNaechsteAnalyse) == bildnummer && 
					(Klick_Status%2) > Klick_Status_Neu && (Klick_Status%2) > 0) {
			JOptionPane.showMessageDialog(this,
			    "Dieses Bild wurde bereits zum Teil analysiert! \n"+
			    "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
			    "des eingekreisten Messpunktes überschrieben. Um den nächsten \n"+
			    "regulären Wert des aktuellen Bildes zu analysieren, klicken \n"+
			    "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
				"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
				"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
			boolUeberschreibwarnung = false;
		}else if ((boolUeberschreibwarnung == true) && 
					(bildnummerNaechsteAnalyse == bildnummer) && 
						(Klick_Status == Klick_Status_Ende)) {
			JOptionPane.showMessageDialog(this,
			    "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n"+
			    "jetzt in das Bild klicken, wird der gespeicherte Wert des \n"+
			    "eingekreisten Messpunktes überschrieben. \n\n"+
				"(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
				"Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
			boolUeberschreibwarnung = false;
		}else if(bildnummerNaechsteAnalyse >= bildnummer){
			// Hides the circle until mouseReleased sets it again.
			kreismalen=false;
			// alten Wert merken, falls außerhalb des Bildes losgelassen wird
			XAlt = arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))];
			YAlt = arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))];
			// The border pixels are excluded, so a stored point can never be (0,0), which keeps
			// (0,0) usable as the unset marker.
			if ( (e.getX()) < (breite-1) &&
				 (e.getY()) < (hoehe-1) &&
				 (e.getX()) > 0 &&
				 (e.getY()) > 0 ){				  
				 arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = (e.getX());
				 arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = (e.getY());
				 arr_klick[bildnummer][2] = bildnummer;
				 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
				 AktuelleMausposition((e.getX()), (e.getY()));
			}
		}else{
			JOptionPane.showMessageDialog(this,
			    "Um einen Messpunkt setzen zu können, \n"+
			    "muss das nächste zu analysierende Bild, \n"+
			    "oder ein bereits analysiertes Bild angezeigt werden. \n\n"+
			    "Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
			    "Achtung!",
			    JOptionPane.INFORMATION_MESSAGE);
		}
		repaint();
	}
    public void mouseMoved(MouseEvent e) {
	 // Only updates the footer; no point is changed.
	 if ( (e.getX()) < (breite-1) &&
		 (e.getY()) < (hoehe-1) &&
		 (e.getX()) > 0 &&
		 (e.getY()) > 0 ){
		 arr_klick[bildnummer][2] = bildnummer;
		 AktuelleMausposition((e.getX()), (e.getY()));
	 } else {
		 AktuelleMauspositionLoeschen();
	 }
    }

    /**
     * Moves the active point with the pointer. Outside the panel it restores the point saved at
     * press time, or clears it when none existed.
     */
    public void mouseDragged(MouseEvent e) {
		if ((bildnummerNaechsteAnalyse >= bildnummer) && (t==null)){
			if ( (e.getX()) < (breite-1) &&
				 (e.getY()) < (hoehe-1) &&
				 (e.getX()) > 0 &&
				 (e.getY()) > 0 ){
				 arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = (e.getX());
				 arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = (e.getY());
				 arr_klick[bildnummer][2] = bildnummer;
				 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
				 AktuelleMausposition((e.getX()), (e.getY()));
			} else {
				 if(XAlt==0 && YAlt==0){
					arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = 0;
					arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = 0;
					arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
					AktuelleMauspositionLoeschen();
				 } else {
					arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
					arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = XAlt;
					arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = YAlt;
					AktuelleMauspositionLoeschen();
				 }
			 }
		}
		repaint();
    }

    /**
     * Commits the point. Klick_Status rises only on the next frame to analyse and only when the
     * active point is the next one expected (Klick_Status%2 equals Klick_Status_Neu), so
     * re-placing stored points does not count.
     */
    public void mouseReleased(MouseEvent e) {
		if ((bildnummerNaechsteAnalyse >= bildnummer) && (t==null)){
			if ( (e.getX()) < (breite-1) &&
				   (e.getY()) < (hoehe-1) &&
				   (e.getX()) > 0 &&
				   (e.getY()) > 0 ){
				 arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = (e.getX());
				 arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = (e.getY());
				 arr_klick[bildnummer][2] = bildnummer;
				 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
				 AktuelleMausposition((e.getX()), (e.getY()));

				if (bildnummer<=bildnummerNaechsteAnalyse){
					if((bildnummer==bildnummerNaechsteAnalyse) && 
						((Klick_Status%2)==Klick_Status_Neu)){
						// Trace: from 0/0 on frame 0, the first release gives Klick_Status 1 and
						// Neu 1 with no advance. The second gives Klick_Status 2 and Neu 2, then
						// frame 1 with Neu 0.
						Klick_Status=Math.min(Klick_Status_Ende,Klick_Status+1);
					}
					Klick_Status_Neu+=1;
				}
				// Never advances past the last frame. When the analysis is complete, both frame
				// numbers move on; when reviewing earlier frames, the view moves on only after
				// point 2 has been placed.
				if ( bildnummer < int_GesamtzahlBilder-1 && (Klick_Status%2)==0){
					if (bildnummer==bildnummerNaechsteAnalyse){
						// bei Analyse kommt gleich der erste Punkt im nächsten Bild dran!
						bildnummer+=1;
						bildnummerNaechsteAnalyse+=1;
						Klick_Status_Neu=0;
					}else if (bildnummer<bildnummerNaechsteAnalyse){
						// Gehe bei ANSICHT nur vor, wenn frisch fertig
						if((Klick_Status_Neu%2)==0 ){
							bildnummer+=1;
							Klick_Status_Neu=0;
						}		
					}
				}else if ( bildnummer < int_GesamtzahlBilder-1 && (Klick_Status_Neu%2)==0){
							bildnummer+=1;
							Klick_Status_Neu=0;
				}

				// Reached when no advance happened, for example point 2 on the last frame; the
				// next click then edits point 1 again.
				if (Klick_Status_Neu == 2){
					arr_klick[bildnummer][3] = e.getX();
					arr_klick[bildnummer][4] = e.getY();
					Klick_Status_Neu=0;
				}
				AktuelleMausposition((e.getX()), (e.getY()));

				MesswerteSchreiben();

			} else {
				 if(XAlt==0 && YAlt==0){
					arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = 0;
					arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = 0;
					arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
					AktuelleMauspositionLoeschen();
				 } else {
					arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
					arr_klick[bildnummer][0+(3*Math.min(Klick_Status_Neu,1))] = XAlt;
					arr_klick[bildnummer][1+(3*Math.min(Klick_Status_Neu,1))] = YAlt;
					MesswerteSchreiben();
					AktuelleMauspositionLoeschen();
				 }
			}
			kreismalen=true;
			repaint();
		}
    }
	
	/**
	 * Builds four newline-separated columns (frame, time, X, Y) with one line per point, and the
	 * tab-separated report in TextAusgabe for virtualEditor.
	 */
	public void MesswerteSchreiben(){
		int j=0;
		double DifferenzX;
		double DifferenzY;
		double WurzelAusX;
		double WurzelAusY;
		String property = System.getProperty("line.separator");

		String s1SET="";
		String s2SET="";
	    String s3SET="";
	    String s4SET="";
		double d1=0;
		String s6SET="";
		String s7SET="";
		String s8SET="";
		String s9SET="";
		double d3=0;
		double d4=0;
		float AbstandVorherInPixel=0;
		
		String APCommentTMP = "";
		String APCommentNr = "";
		
		// j is the last row reported. When the analysis is not complete, the unfinished frame is
		// left out and only its comment is appended at the end.
		if (Klick_Status==Klick_Status_Ende){
			j=bildnummerNaechsteAnalyse;
		} else {
			j=bildnummerNaechsteAnalyse-1;
			if (arr_kommentare[bildnummerNaechsteAnalyse] != "") {
				APCommentTMP = arr_kommentare[bildnummerNaechsteAnalyse];
				APCommentNr = String.valueOf(bildnummerNaechsteAnalyse+1);
			}
		}
		
		// Spalten Bildnummer, Zeit, X- und Y-Wert für die Optionsleiste
		for (int k = 0; k < Klick_Status; k++){
				intZeitIntervall = (k/2)*Double.parseDouble(
							textAusgabeBeiClick.stTpP_in_s);	//(TpP)Zeitintervall
				String zeitString= String.valueOf(intZeitIntervall);
				Zeitanzeige=textAusgabeBeiClick.richtigGerundet(
							zeitString,textAusgabeBeiClick.gueltigeStellen(
							textAusgabeBeiClick.stTpP_in_s));	
				if (k==0){
					s1SET="1";
					s2SET=(Zeitanzeige);
					s3SET=""+arr_klick[0][0];
					s4SET=""+(563-arr_klick[0][1]);
				}else if (k % 2 == 1){						 //k ungerade...
					s1SET=s1SET+property+((k/2)+1);
					s2SET=s2SET+property+(Zeitanzeige);
					s3SET=s3SET+property+""+arr_klick[k/2][3];
					s4SET=s4SET+property+""+(563-arr_klick[k/2][4]);
				}else if(k % 2 == 0){						 //k gerade...
					s1SET=s1SET+property+((k/2)+1);
					s2SET=s2SET+property+(Zeitanzeige);
					s3SET=s3SET+property+""+arr_klick[k/2][0];
					s4SET=s4SET+property+""+(563-arr_klick[k/2][1]);
				}
		}
		
		// The strings are built before any setText call, so each column is replaced in full.
		textAusgabeBeiClick.s1.setText(s1SET);
		textAusgabeBeiClick.s2.setText(s2SET);
		textAusgabeBeiClick.s3.setText(s3SET);
		textAusgabeBeiClick.s4.setText(s4SET);

		TextAusgabe = 
		" Bildanalyse mit dem Werkzeug \"eine Strecke pro Bild zeichnen\"  "+property+
		"  "+property;

		TextAusgabe += " Kalibrierungsfaktor: "+textAusgabeBeiClick.KalFakAUSGABE+property;
		TextAusgabe += " ( ungerundeter Kalibrierungsfaktor: "+
			textAusgabeBeiClick.doKalFak+" mm/Pixel )"+property+property;

		
		TextAusgabe += " Zeit zwischen zwei Bildern: "+
			textAusgabeBeiClick.ZeitAUSGABE+" "+property;
		
		// The line with the value in seconds is added unless the unit box is at index 1.
		if (!(textAusgabeBeiClick.cbEinheiten.getSelectedIndex()==1)) {
			TextAusgabe += " ( Zeitwert in Sekunden: "+
			textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+property;
		}
		// Leerzeile
		TextAusgabe += property;
	
	
		TextAusgabe += " " +
					"Bild-\t" +
					"Zeit-\t" +
					"X-Wert\t" +
					"Y-Wert\t" +
					"X-Wert\t" +
					"Y-Wert\t" +
					"Abstand \t" +
					"Abstand\t" +
					"Veränderung\t" +
					"Geschwin-\t" +
					"Kommentar   "+ property;

		TextAusgabe += " "+
					"Nr#" +
					"\tpunkt T"+
					"\t1# Punkt"+
					"\t1# Punkt"+
					"\t2# Punkt"+
					"\t2# Punkt"+
					"\td (P1;P2)"+
					"\td (P1;P2)"+
					"\tdes Abstandes"+
					"\tdigkeit"+
					"\t\t"+
					property;
		TextAusgabe += 
					"\t[s]"+
					"\t[Pixel]"+
					"\t[Pixel]"+
					"\t[Pixel]"+
					"\t[Pixel]"+
					"\t[Pixel]" +
					"\t[ mm ]"+
					"\t[ mm ]"+
					"\t[ mm/s ]"+
					"\t\t"+ 
					property+property;
		for (int k = 0;k<=j;k++){
			
			//Schleife, die bis j, also dem zu schaffenden Bild führt
			if ((arr_klick[k][0]!=0) || (arr_klick[k][1]!=0) || (arr_klick[k][3]!=0) || (arr_klick[k][4]!=0) ){ 
			//diese IF-Abfrage überspringt komplett alle leeren Bildchen
			
			// Zeit...
			intZeitIntervall = (k)*Double.parseDouble(
						textAusgabeBeiClick.stTpP_in_s);	//(TpP)Zeitintervall	
						
			// Pixelanzahlen...
			DifferenzX=(arr_klick[k][3]-arr_klick[k][0]);
			DifferenzY=(arr_klick[k][4]-arr_klick[k][1]);
			WurzelAusX=Math.pow(DifferenzX,2);
			WurzelAusY=Math.pow(DifferenzY,2);
			d3=(Math.sqrt(WurzelAusX+WurzelAusY));
			AbstandVorherInPixel = (float)(Math.round(d3*100)/100.00);
			d3=d3*textAusgabeBeiClick.doKalFak;
			d3=Math.round(d3*100000)/100000.00;
			if(boMessAbst==true){
				s7SET=String.valueOf(d3);
			} else {
				s7SET="";
			}
			
			if(boMessAbst==true){
				s6SET=String.valueOf(AbstandVorherInPixel);
			}else{
				s6SET="";
			}
			// Change is measured against d1, the previous reported row. Example: 10 mm then 12 mm
			// at 0.04 s gives 2 mm and 50 mm/s. For row 0 both fields stay empty.
			if (k>0){
				d4=0.0;
				d4=(d3-d1);
				d4=Math.round(d4*100000)/100000.00;
				if(boMessGesch==true){
					s8SET=String.valueOf(d4);
				} else {
					s8SET="";
				}
				d4=d4/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
				d4=Math.round(d4*100000)/100000.00;
				if(boMessGesch==true){
					s9SET=String.valueOf(d4);
				} else {
					s9SET="";
				}
			}
			d1=d3;

			Zeitanzeige=textAusgabeBeiClick.richtigGerundet(
							String.valueOf(intZeitIntervall),
			textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

			TextAusgabe += " "+ (k+1)+ 
				"\t"+Zeitanzeige+
				"\t"+arr_klick[k][0]+ 
				"\t"+(563-arr_klick[k][1])+ 
				"\t"+arr_klick[k][3]+ 
				"\t"+(563-arr_klick[k][4])+ 
				"\t"+s6SET+ //finale Abstände
				"\t"+s7SET+ 
				"\t"+s8SET+ 
				"\t"+s9SET+
				"\t"+ arr_kommentare[k] +
				property;
			
			}
		}
		
		// Kommentar zum nächsten zu analysierenden Bild
		TextAusgabe += " "+APCommentNr+
			"\t\t\t\t\t\t\t\t\t\t"+APCommentTMP+"  "+property;
			
		// Decimal points become commas first; then '#' becomes '.', so header labels such as "Nr#"
		// print as "Nr.". The reverse order would turn them into commas.
		TextAusgabe = TextAusgabe.replace('.',',');
		TextAusgabe = TextAusgabe.replace('#','.');		// entspricht '.' 

		textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
		// OeffneMesswertDialog adds this to the frame count when sizing its table.
		AnzahlZusaetzlicherZeilen=13;
	}

	public void AktuelleMausposition( int X, int Y) {	
		// The footer shows the frame number counted from 1, its time, X, and Y flipped as 563-Y.
		intZeitIntervall = bildnummer*Double.parseDouble(
			textAusgabeBeiClick.stTpP_in_s);	//(TpP)Zeitintervall
		Zeitanzeige=textAusgabeBeiClick.richtigGerundet(
			String.valueOf(intZeitIntervall),
			textAusgabeBeiClick.gueltigeStellen(
			textAusgabeBeiClick.stTpP_in_s));

		textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
		textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
		textAusgabeBeiClick.tableFooter3.setText(""+(X));
		textAusgabeBeiClick.tableFooter4.setText(""+(563-Y));
	}

	public void AktuelleMauspositionLoeschen ( ){
		textAusgabeBeiClick.tableFooter1.setText("");
		textAusgabeBeiClick.tableFooter2.setText("");
		textAusgabeBeiClick.tableFooter3.setText("");
		textAusgabeBeiClick.tableFooter4.setText("");
	}

	public void neueFilmlaenge(int filmlaenge_int) {
		// Only the count changes; the arrays are resized later in BilderEinlesen.
		int_GesamtzahlBilder = filmlaenge_int;
	}	

	/**
	 * Stops playback, sizes the arrays to the loaded images, clears all values, reads the size of
	 * the first image and copies DeVe's measurement flags. Klick_Status_Ende uses
	 * int_GesamtzahlBilder, so neueFilmlaenge must come first: 50 frames give 100 points.
	 */
	public void BilderEinlesen(){
		t = null;
		arr_kommentare = new String [DeVe.bilder.length];
		arr_klick = new int [DeVe.bilder.length] [int_Listeneintraege];
		this.alle_werte_loeschen();
		repaint();
		bildBreite = DeVe.bilder[0].getWidth(this);
		bildHoehe = DeVe.bilder[0].getHeight(this);
		boKaliKali = DeVe.boKali;
		boMessAbst = DeVe.boAbst;
		boMessAreas = DeVe.boAreas;
		boMessGesch = DeVe.boGesch;
		boKaliLernKali = DeVe.boLernKali;
		x_farbe = new Color(helligkeit * 255, helligkeit * 255,  helligkeit * 255);
		breite = 680;
		hoehe = 564;
		Klick_Status_Ende = (int_GesamtzahlBilder)*2;
		boolUeberschreibwarnung = true;
	}
	
	// Die folgenden Methoden kontrollieren das Anzeigen der Bildserie
	//FILM-STEUERUNGSLEISTE
	public void turnOn() {
	    // Started on the last frame, playback loops; started anywhere else, it plays once to the
	    // end.
	    t = new Thread(this);
		if (bildnummer == int_GesamtzahlBilder-1){
			boolLoop=true;
		}else{
			boolLoop=false;
		}
        t.start();
    }
    public void turnOff() {
        // Stops playback and returns to frame 0.
        t = null;
		first();
    }
    public void breaken() {
        // Pauses on the current frame with point 1 active.
        t = null;
		Klick_Status_Neu=0;
		repaint();
    }

    public void setDelay(int delay) {
        newDelay = delay;
    }
    public void forward() {
        // Clamped to the last frame; back clamps at 0 the same way.
        bildnummer = Math.min(bildnummer+1,
                             int_GesamtzahlBilder-1);
		Klick_Status_Neu=0;
        repaint();
    }
	public void first(){
		bildnummer = 0;
		Klick_Status_Neu=0;
        repaint();
	}
    public void last() {
        bildnummer = int_GesamtzahlBilder - 1;
		Klick_Status_Neu=0;
        repaint();

    }
    public void back() {
        bildnummer = Math.max(bildnummer-1, 0);
		Klick_Status_Neu=0;
        repaint();
    }
	public void aktuelleBildnummer() {
		// Jumps to the next frame to analyse. Klick_Status%2 makes point 2 active when point 1 is
		// already set; the cleared flags keep AendereBildnummer from resetting this.
		t = null;
		Klick_Status_Neu_Aendern=false;
		WeiterGehts = false;
		bildnummer=bildnummerNaechsteAnalyse;
		Klick_Status_Neu=(Klick_Status%2);
        repaint();
	}

    public void run() {
        Thread t2 = Thread.currentThread();
        // Comparing against the field lets turnOff, breaken and others end the loop by changing t.
        // With 10 frames in loop mode, frame 9 is followed by (9+1)%10 = 0.
        while (t == t2) {
			if (boolLoop) {
	            bildnummer = (bildnummer+1)
     		                 % int_GesamtzahlBilder;			    
			} else {
				// Playing once ends on the last frame and lets DeVe re-enable its buttons.
				if (bildnummer>=(int_GesamtzahlBilder-1)){
					t=null;
					last();
					DeVe.ButtonsAktivierenNachEinmaligemSpielen();
					return;
				}
				bildnummer =bildnummer+1;
			}
            repaint();
            try {
				Thread.sleep(newDelay);
            } catch (InterruptedException e) {
                System.err.println("Error: "+ e);
            }
        }
    }    
	}
