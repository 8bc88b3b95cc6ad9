/*
 * Shows one frame of an image sequence from DeVe.bilder and lets the user mark a square in each
 * frame by clicking two corners, A and B; the other two corners are computed from them. The mouse
 * handlers write points into arr_klick, one row per frame, and advance three shared counters:
 * Klick_Status (points counted over the whole run, two per frame), Klick_Status_Neu (0 for A, 1
 * for B on the shown frame) and bildnummerNaechsteAnalyse. MesswerteSchreiben turns these rows
 * into point columns and a tab-separated table of side length, area, area change and rate, all
 * written into the Optionsleiste. paintComponent draws the frame, then the markers and squares of
 * every frame up to the shown one, then the surrounding borders. A playback thread in run steps
 * bildnummer for as long as the field t refers to it, and BilderEinlesen must run after new images
 * are loaded, because it sizes the arrays and sets Klick_Status_Ende.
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

public class Comp_Quad extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {
	/**
	 * Playback thread, non-null only while playing. run() keeps looping only while t is its own
	 * thread, so setting t to null stops playback, and volatile makes that write visible to the
	 * running thread. Mouse input and the status text check t == null to block point setting
	 * during playback.
	 */
	private volatile Thread t;
	/**
	 * Milliseconds slept between two frames in run(); changed by setDelay.
	 */
	private int newDelay = 60;
	String TextAusgabe;
	/**
	 * Chosen by turnOn: true when playback starts on the last frame, in which case run wraps
	 * around instead of stopping.
	 */
	public boolean boolLoop  = false; // State of looping
	/**
	 * Enables the red ring around the point to be set next. mouseReleased sets it to true and
	 * mousePressed sets it to false, so the ring is hidden while a point is being placed.
	 */
	public boolean kreismalen = false;
	public boolean boolAktuelleBildnummer;
	/**
	 * Set in paintComponent when a frame's half width exceeds 340 or its half height exceeds 282,
	 * meaning the frame cannot be centred in the 680 x 564 area.
	 */
	public boolean boolFalscheDimension = false;
	/**
	 * True when the shown frame slot is null; paintComponent then paints grey over the area.
	 */
	public boolean boolLeeresBild = true;
	/**
	 * Together with Klick_Status_Neu_Aendern, this lets AendereBildnummer skip resetting
	 * Klick_Status_Neu for the next calls.
	 */
	public boolean WeiterGehts = true;
	public boolean Klick_Status_Neu_Aendern = true;
	/**
	 * Guard so that each overwrite warning in mousePressed is shown only once; BilderEinlesen
	 * re-arms it.
	 */
	public boolean boolUeberschreibwarnung = true;
	/**
	 * Output switches copied from DeVe in BilderEinlesen. boMessAbst, boMessAreas and boMessGesch
	 * decide whether MesswerteSchreiben fills the length, area and change/rate columns.
	 */
	public boolean boKaliKali = true;
	public boolean boMessAbst = true;
	public boolean boMessAreas = true;
	public boolean boMessGesch = true;
	public boolean boKaliLernKali = true;
	/**
	 * Index of the shown frame, 0-based; it is displayed as bildnummer + 1.
	 */
	public int bildnummer;
	/**
	 * Index of the first frame whose square is not yet complete. Only clicks on this frame raise
	 * Klick_Status.
	 */
	public int bildnummerNaechsteAnalyse;
	/**
	 * Frame count. It bounds navigation and playback, and Klick_Status_Ende is set to twice this
	 * value.
	 */
	public int int_GesamtzahlBilder = 199; // default, wird noch an Filmlaenge angepasst
	/**
	 * A point at (0,0) counts as unset. This works because clicks with x or y equal to 0 are
	 * rejected, so every stored point has both coordinates positive.
	 */
	public int int_Listeneintraege = 11;  // [0],[1]: Eckpunkt A; [2]: Bildnummer; [3],[4]: Eckpunkt B; [5],[6]: Punkt A bzw. B gesetzt; [7] bis [10]: Eckpunkte C und D
	/**
	 * Number of lines the measurement text has beyond one per frame. MesswerteSchreiben sets it to
	 * 13, and it is added to the row count passed to the measurement dialog.
	 */
	public int AnzahlZusaetzlicherZeilen;
	/**
	 * Points counted so far, two per frame. An even value means every started frame is complete;
	 * an odd value means A is set on bildnummerNaechsteAnalyse. The value is capped at
	 * Klick_Status_Ende.
	 */
	public int Klick_Status;
	/**
	 * Which point the next click on the shown frame sets: 0 for A, 1 for B. It can briefly reach 2
	 * inside mouseReleased, which is why every array access uses Math.min(Klick_Status_Neu, 1).
	 */
	public int Klick_Status_Neu ;
	/**
	 * Value of Klick_Status at which every frame is complete; BilderEinlesen sets it to 2 *
	 * int_GesamtzahlBilder.
	 */
	public int Klick_Status_Ende;
	private int laenge;
	private int form;
	private int dicke;
	private int helligkeit;
	private int fuell;
	private int verb;
	private int verb2;
    /**
     * Both arrays are replaced by arrays sized to DeVe.bilder.length in BilderEinlesen.
     */
    public String[] arr_kommentare = new String[int_GesamtzahlBilder];
    public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];
    /**
     * Holds the point stored before the current press, so that a drag or release outside the area
     * can restore it. (0,0) means there was no earlier point.
     */
    public int XAlt;
    public int YAlt;
	private Color x_farbe;   // wird in "design_aendern()" gesetzt und in "paintComponent()" benutzt
	private int XUA;
	private int YUA;
	private int XUE;
	private int YUE;
    /**
     * Panel size. Clicks are accepted only for 0 < x < breite-1 and 0 < y < hoehe-1, so x runs
     * from 1 to 678 and y from 1 to 562.
     */
    public int breite = 680;
    public int hoehe = 564;
    public int bildHoehe;
    public int bildBreite;  // wird in BilderEinlesen() festgelegt

    byte intStandart = 1;
    byte intVorzeichen = 1;

    /**
     * Time of a frame in seconds: the frame index times the seconds per frame parsed from
     * stTpP_in_s.
     */
    double intZeitIntervall;

    String Zeitanzeige;

    Optionsleiste textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;

    /**
     * Keeps the option bar, which receives all text output, and the status panel, registers the
     * panel for its own mouse events and takes the initial design values from static Optionsleiste
     * fields. x_farbe stays null until design_aendern or BilderEinlesen sets it.
     */
    public Comp_Quad(Optionsleiste optionsleiste, StatusPanel objStatPa) {
        textAusgabeBeiClick = optionsleiste;
        ObjektStatusLeisteInKomponente = objStatPa;
        setPreferredSize(new Dimension(breite, hoehe));
        addMouseListener(this);
        addMouseMotionListener(this);

        laenge = Optionsleiste.selectedLength;
        dicke = Optionsleiste.selectedDicke;
        helligkeit = Optionsleiste.selectedBrightness; // 0: schwarzer Rand, 1: weißer Rand
        form = Optionsleiste.selectedForm;
        fuell = Optionsleiste.selectedFill;
    }

 	/**
 	 * Shows frame NeueBildnummer and normally resets Klick_Status_Neu to 0, so the next click sets
 	 * A. After letzten_wert_loeschen or aktuelleBildnummer has cleared both flags, the first call
 	 * keeps Klick_Status_Neu and only re-arms WeiterGehts. The second call keeps it again and
 	 * re-arms Klick_Status_Neu_Aendern. From the third call on, the value is reset again.
 	 */
 	public void AendereBildnummer(int NeueBildnummer){
		bildnummer = NeueBildnummer;

		if ( (this.Klick_Status_Neu_Aendern == true) & (this.WeiterGehts == true) ){
 			this.Klick_Status_Neu = 0;
		}

		if (this.WeiterGehts == true){
			this.Klick_Status_Neu_Aendern = true;
		}

		this.WeiterGehts = true;


		this.repaint();
	}

 	/**
 	 * Asks for a new file and a description. The description is shown and DeVe.NeueBilderEinlesen
 	 * is started with this panel only when a file name comes back.
 	 */
 	public void ChangeMovie() {

	    String strFileName = DiaChangeMovie.showDialog(this, "Film wechseln");
	    String strVersuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");

 		if( strFileName != ""){

 			textAusgabeBeiClick.taVersuchsbeschreibung.setText(strVersuchsbeschreibung); // nur dann, wenn auch ein neuer Film geöffnet wurde

 			DeVe.NeueBilderEinlesen(strFileName, this);
		}

	}

    /**
     * Zeroes every point and flag of each frame up to int_GesamtzahlBilder, empties all comments
     * and sets the frame index, next frame and both click counters to 0. It then rebuilds the
     * output, so the point columns are empty and the table has no measurement rows.
     */
    public void alle_werte_loeschen() {
        for (int y=0; y < int_GesamtzahlBilder; y++) {
            for (int x=0; x < int_Listeneintraege; x++) {
                arr_klick[y][x] = 0;
                textAusgabeBeiClick.virtualEditor.setText("");	//loescht auch die Ausgabe des Auswertungsfensters
            }
            arr_kommentare[y] = "";	    // loescht alle Kommentare
        }
		this.bildnummer = 0;
		this.bildnummerNaechsteAnalyse = 0;
		this.Klick_Status = 0;
		this.Klick_Status_Neu = 0; //wird auf Punkt 0 gesetzt
		this.MesswerteSchreiben();
        repaint();
	}

 	/**
 	 * Undoes the last counted point. This is allowed only while the shown frame is the next frame
 	 * to analyse; otherwise a hint dialog appears.
 	 */
 	public void letzten_wert_loeschen(){
 		if (bildnummerNaechsteAnalyse  ==  bildnummer       ){

 			// With fewer than two points there is no complete square yet, so everything is
 			// cleared.
 			if (Klick_Status < 2){
 				alle_werte_loeschen();
 			} else {

	    		if (Klick_Status < Klick_Status_Ende){
	    			// An even count means the shown frame is still empty, so the last point was B
	    			// of the previous frame. That frame is shown again with B, C, D and the B flag
	    			// cleared, and the next click sets B. Example: Klick_Status 4 on frame index 2
	    			// becomes 3 on frame index 1.
	    			if ( (Klick_Status %2  ==  0)   ) {
	    				this.Klick_Status_Neu = 1;
	    				// Clearing both flags stops the following AendereBildnummer calls from
	    				// resetting Klick_Status_Neu to 0.
	    				this.Klick_Status_Neu_Aendern = false;
	    				this.WeiterGehts = false;

	    				arr_klick[bildnummer-1][3] = 0; // löscht B.X im vorherigen Bild
	    				arr_klick[bildnummer-1][4] = 0; // löscht B.Y im vorherigen Bild

	    				for(int intWie=6; intWie<11; intWie++){ // Markierung von B und Eckpunkte C, D löschen
	    					arr_klick[bildnummer-1][intWie] = 0;
	    				}

	    	    		bildnummer = bildnummer -1;
	    	    		bildnummerNaechsteAnalyse = bildnummerNaechsteAnalyse -1;

	    			} else {
	    				// An odd count means only A of the shown frame was set. A is removed, and
	    				// the next click sets A again.
	    				this.Klick_Status_Neu = 0;

	    				arr_klick[bildnummer][0] = 0; // löscht A.X
	    				arr_klick[bildnummer][1] = 0; // löscht A.Y
	    				arr_klick[bildnummer][5] = 0;
	    			}
	    		} else {
	  				// All frames are complete, so the shown frame is the last one, because
	  				// mouseReleased never advances past it. Its B is removed, and the next click
	  				// sets B.
	  				if (Klick_Status  ==  Klick_Status_Ende){
	    				this.Klick_Status_Neu = 1;
	    				arr_klick[bildnummer][3] = 0;
	    				arr_klick[bildnummer][4] = 0;
	    				for(int intWie=6; intWie<11; intWie++){ // Markierung von B und Eckpunkte C, D löschen
	    					arr_klick[bildnummer][intWie]=0;
	    				}
	    			}
	  			}
 			}

	    	// Never goes below 0; after alle_werte_loeschen the count is already 0.
	    	Klick_Status = Math.max(0, Klick_Status-1);

	    	repaint();
	    	MesswerteSchreiben();

 		}else {
 			JOptionPane.showMessageDialog( this,
                    "Um den letzten Wert löschen zu können, \n" + "muss das nächste zu analysierende Bild angezeigt werden. \n"+
                     "\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
                     "Achtung!",
                     JOptionPane.INFORMATION_MESSAGE);
 		}
	}

    public void design_aendern(int laenge, int dicke, int form, int helligkeit, int fuell, int verb, int verb2){
		this.laenge = laenge;
		this.dicke = dicke;
	    this.form = form;
		this.helligkeit = helligkeit;
		this.fuell = fuell;

		// helligkeit is 0 or 1, which gives black (0,0,0) or white (255,255,255) for the markers
		// of the current frame.
		this.x_farbe = new Color(this.helligkeit * 255, this.helligkeit * 255, this.helligkeit * 255);
	    this.repaint();
	}

	public void OeffneMesswertDialog(){

		// Passes the text built by the last MesswerteSchreiben call, with a row count of frames
		// plus the extra header and footer lines.
		DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);

	}

    public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild,int anzahlBilder) {

        DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, this.bildBreite, this.bildHoehe);

    }

    public void OeffneKommentarDialog() {

        // Edits the comment of the shown frame, starting from its stored text, then rebuilds the
        // output so the comment column updates.
        String strKommentar = DiaKommentar.showDialog(this, "Kommentar hinzufügen", arr_kommentare[bildnummer], bildnummer);
        arr_kommentare[bildnummer] = strKommentar; // speichert den Kommentar des aktuellen Bildes
        MesswerteSchreiben();

    }

    /**
     * Builds the status text from Klick_Status alone. The complete state is checked first, then
     * fixed texts cover 0 to 3. After that, an even count k reports k/2 finished squares, and an
     * odd count names the frame whose A is set; for example 7 gives A in frame (7-1)/2+1 = 4.
     * While playing, the text is empty.
     */
    public String StatusVon(int strBildnummerNaechsteAnalyse) {

        if( this.t == null ) {

        	if (this.Klick_Status == this.Klick_Status_Ende){
        		return "Alle Bilder wurden komplett analysiert!";
    		}

        	if (this.Klick_Status == 0){
        		return "Bitte setzen Sie den 1. Eckpunkt A des Quadrats im ersten Bild!";
    		}
    		if (this.Klick_Status == 1){
    			return "1. Eckpunkt A im 1. Bild definiert - 2. Eckpunkt B setzen!";
    		}
    		if (this.Klick_Status == 2){
    			return "Quadrat im 1. Bild definiert - Eckpunkt A im 2. Bild setzen!";
    		}
    		if (this.Klick_Status == 3){
        		return "Eckpunkt A im 2. Bild definiert - Eckpunkt B setzen!";
    		}

    		if (this.Klick_Status %2 == 0){
        		return "" + (this.Klick_Status/2) + " Quadrate definiert - Eckpunkt A im " + (this.Klick_Status/2 + 1) + ". Bild setzen!";
    		}
    		if (this.Klick_Status %2 == 1){
        		return "Eckpunkt A im " + (((this.Klick_Status-1)/2)+1) + ". Bild definiert - Eckpunkt B setzen!";
    		}

    		return "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";


        } else {
            return "";
        }

    }

    /**
     * Paints in layers: the frame, then the markers and squares of frames 0 to bildnummer, then
     * the surroundings. The surroundings are painted last, so marker parts lying outside the image
     * are covered.
     */
    protected void paintComponent(Graphics g) {
    	int xHaelfte = 0;  // halbe Bildbreite
		int yHaelfte = 0; // halbe Bildhöhe

	    // Ohne Bild (null) zählen die halben Maße als 0.
	    yHaelfte = (DeVe.bilder[this.bildnummer] == null ? 0 : DeVe.bilder[this.bildnummer].getHeight(this) / 2);
	    xHaelfte = (DeVe.bilder[this.bildnummer] == null ? 0 : DeVe.bilder[this.bildnummer].getWidth(this) / 2);

	    // Half sizes up to 340 x 282 fit the 680 x 564 panel when centred; larger frames are drawn
	    // from the top-left corner without borders. Example: a frame 700 pixels wide has half
	    // width 350 and counts as too big.
	    if(yHaelfte <= 282   &&   xHaelfte <= 340) {
	            this.boolFalscheDimension = false;
	    } else {
    	        this.boolFalscheDimension = true;
    	}

		if(DeVe.bilder[this.bildnummer] != null) {

	        this.boolLeeresBild = false;
			ObjektStatusLeisteInKomponente.setNewNumber(this.bildnummer+1); //Bild Numerierung
			ObjektStatusLeisteInKomponente.setStatus(this.StatusVon(this.bildnummerNaechsteAnalyse));

		if(this.boolFalscheDimension) {
	        g.drawImage(DeVe.bilder[this.bildnummer], 0, 0, this);
		} else {
		    // Example: a 640 x 480 frame has halves of 320 and 240 and is drawn at (20, 42).
		    g.drawImage(DeVe.bilder[this.bildnummer], (340 - xHaelfte), (282 - yHaelfte), this);  // Bild zentriert
		}

		} else {
	        this.boolLeeresBild = true;

		}

		// gesetzte Punkte und Quadrate aller Bilder bis zum aktuellen zeichnen
		g.setColor(this.x_farbe);
		// Earlier frames are drawn too, so the change of the square over time stays visible. Rows
		// whose A is (0,0) are skipped.
		for (int bild=0; bild<=  bildnummer 							;bild++) {
			if ((arr_klick[bild][0] != 0)||(arr_klick[bild][1] != 0)){

				if (this.bildnummer != bild){
					// Earlier frames get grey 60 or 220, depending on helligkeit, which sets them
					// apart from the pure black or white of the current frame.
					this.x_farbe = new Color (60 + this.helligkeit * 160, 60 + this.helligkeit * 160, 60 + this.helligkeit * 160);
				} else {
					this.x_farbe = new Color (this.helligkeit * 255, this.helligkeit * 255, this.helligkeit * 255);

				}
				// Runs once for A (slots 0, 1, 5) and once for B (slots 3, 4, 6); the square
				// outline is drawn in both passes.
				for(int int_Punkt=0;int_Punkt<2;int_Punkt++){
				g.setColor(this.x_farbe);

		 		int intAA = arr_klick[bild][0]; // erster Klick
				int intAB = arr_klick[bild][1]; // erster Klick

				int intBA = arr_klick[bild][3]; // zweiter Klick
				int intBB = arr_klick[bild][4];

				// C and D are recomputed from A and B on every paint, so they follow a drag
				// immediately.
				EckpunkteBerechnen(bild);
				int intCA = arr_klick[bild][7]; // Eckpunkt C
				int intCB = arr_klick[bild][8];

				int intDA = arr_klick[bild][9]; // Eckpunkt D
				int intDB = arr_klick[bild][10];

					if (arr_klick[bild][6] == 1){ // Eckpunkt B gesetzt, Quadrat vollständig

						// Linien des Quadrats
				         g.drawLine(intAA, intAB, intBA, intBB); // AB
					     g.drawLine(intBA, intBB, intCA, intCB); // BC
					     g.drawLine(intCA, intCB, intDA, intDB); // CD
					     g.drawLine(intDA, intDB, intAA, intAB); // DA

					    // The fill uses the marker colour with alpha 25 out of 255, so the image
					    // stays visible through it.
					    if (this.fuell == 1){
			    			int[] x = {intAA, intBA, intCA, intDA};
			    			int[] y = {intAB, intBB, intCB, intDB};

			    			g.setColor(new Color(x_farbe.getRed(), x_farbe.getGreen(), x_farbe.getBlue(), 25));
			    			g.fillPolygon(x,y,4);

			    			g.setColor(this.x_farbe);
			    		}
					}

					int xPunkt = arr_klick[bild][int_Punkt*3];
					int yPunkt = arr_klick[bild][int_Punkt*3 +1];
					//x-Wert steht in Stelle 0 bzw. 3, y-Wert in Stelle 1 bzw. 4

					if ((arr_klick[bild][5+int_Punkt] != 0) &&((xPunkt != 0)||(yPunkt != 0))){

						// Draws one 1-pixel line per unit of dicke, each shifted, so that together
						// they form a thicker mark. For dicke 5, i runs 0,0,1,1,2 and j runs
						// 0,1,0,1,0. vz is 1 for even dicke and 0 for odd, and kz = j*vz applies
						// that extra shift only on odd-numbered strokes.
						for ( int strich = 0; strich < this.dicke; strich++){
							int i = strich/2;  // für die Durchlaufzahl 4 z.b : Output: 0,0, 1,1 ...	  (Ganzzahlige Ergebnisdivision (Nachkommastellen egal)
							int j = strich%2;	// für die Durchlaufzahl 4 z.b : Output: 0,1, 0,1 ...
							int vz = (this.dicke +1)%2;
							int kz = j*vz;

							// Kreuze oder Plus? (definiert im Design-Dialog):
							if ( (form==1) | (form==3) ) {
							         // Cross: two diagonals through the point, each reaching
							         // laenge pixels in x and y from the centre and shifted per
							         // stroke by i and j.
							         g.drawLine(xPunkt +j-kz-vz  -laenge,			// A-Volllinie
									 			yPunkt +i-kz			 -laenge,

                                              xPunkt			+laenge-i,
									            yPunkt -j 			 +laenge);

							         g.drawLine(
									            	xPunkt +i -vz		 -laenge,	// B-Volllinie
									 				yPunkt -j 			 +laenge,

	                                              xPunkt -j+kz +laenge,
								            		yPunkt +i-kz		 -laenge);
							         }

							// Plus: one vertical and one horizontal line. For dicke 6, the first
							// stroke reaches 6/3 = 2 pixels past laenge at each end; later strokes
							// do not.
							if ( (form==2) | (form==3) ) {  // Plus
								// Cycles 0, 1, -1 over strich = 0, 1, 2, so thicker strokes spread
								// evenly on both sides of the centre line.
								int versatz = (strich+1) % 3 -1; // 0, 1 oder -1: seitlicher Versatz der Linie

								// 1 / (1 + strich) is integer division, so it is 1 only when strich ==
								// 0. Only the first stroke is lengthened by dicke/3.
								int mittel = (this.dicke / 3) * (1 /  (1   +   strich   )    );

								/* Legende zum Plus zeichnen:
								 *
								 * vz = Ergebnis der Modulo-Division durch 2 (also 1 oder 0)
								 * kz = UND-Ergebnis von "j" und "vz". (für ungerade Werte von "dicke" immer 0!)
								 *  mittel = dicke / 3 im ersten Durchlauf, sonst 0
								 *  versatz = 0, +1 oder -1
								 *
								 */
								g.drawLine(xPunkt +versatz-vz, 							//  senkrechte Linie
										yPunkt -laenge-mittel-vz -vz,

										xPunkt +versatz-vz,
										yPunkt +laenge+mittel+vz
										);


								g.drawLine(	xPunkt -laenge-mittel-vz -vz,	//  waagrechte Linie
										yPunkt +versatz-vz,

										xPunkt +laenge+mittel+vz,
										yPunkt +versatz-vz );


								}
							}

						// Punkt, der als nächster gesetzt wird, rot einkreisen
						if (kreismalen && bild == bildnummer && Klick_Status_Neu == int_Punkt && t == null) {
							// The ring radius is laenge times about the square root of two, the
							// distance to the cross tips; laenge 10 gives 14. The four ovals
							// shifted by one pixel make the ring two pixels thick.
							int radius = (int) Math.round(1.4142 * laenge);
							g.setColor(new Color(215, 20, 40));
							g.drawOval(xPunkt - 2 - radius, yPunkt - 2 - radius, 2 * radius + 2, 2 * radius + 2);
							g.drawOval(xPunkt - 1 - radius, yPunkt - 2 - radius, 2 * radius + 2, 2 * radius + 2);
							g.drawOval(xPunkt - 1 - radius, yPunkt - 1 - radius, 2 * radius + 2, 2 * radius + 2);
							g.drawOval(xPunkt - 2 - radius, yPunkt - 1 - radius, 2 * radius + 2, 2 * radius + 2);
							g.setColor(this.x_farbe);
						}
						}
					}
				}
			}


	    // With no image, the whole area is painted grey.
	    if( this.boolLeeresBild ) {

	        this.x_farbe = new Color(this.helligkeit * 255, this.helligkeit * 255, this.helligkeit * 255);
	        g.setColor(    new Color(127,127,127)  );
	        g.fillRect(0,0,680,564);            //overpaints

	        g.setColor(this.x_farbe);
}

	    	// Four bars in the brightness colour frame the centred image and cover marker parts
	    	// outside it; sizes reaching past the panel edge are clipped by the Graphics.
	    	if(!this.boolFalscheDimension) {
		        g.setColor(new Color(this.helligkeit * 255, this.helligkeit * 255, this.helligkeit * 255));
		        g.fillRect(0, 0, 680, (282 - yHaelfte)); // oberer Balken
		        g.fillRect(0, (282 + yHaelfte), 680, 564);     //unterer Balken
		        g.fillRect(0, (282 - yHaelfte), (340 - xHaelfte), (282 + yHaelfte));    // linker Balken
		        g.fillRect((340 + xHaelfte), (282 - yHaelfte), 680, (282 + yHaelfte));   //rechter Balken
	    	} else {
	    		// The size warning is drawn only on frame 0. Each line is drawn twice, offset by
	    		// one pixel, in the marker colour, and once more on top in the opposite colour,
	    		// which gives an outlined text.
	    		if(this.bildnummer == 0) {
			        Font orginalFont = g.getFont();
			        g.setFont(new Font(orginalFont.getName(), Font.BOLD, orginalFont.getSize() + 4 ) );

	    	        g.setColor(this.x_farbe);
			        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 18, 48);
			        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 19, 49);
			        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 18, 98);
			        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 19, 99);
			        g.drawString("680 Pixel breit und", 38, 123);
			        g.drawString("680 Pixel breit und", 39, 124);
			        g.drawString("564 Pixel hoch sind!", 38, 148);
			        g.drawString("564 Pixel hoch sind!", 39, 149);

			        g.setColor(new Color( ((helligkeit + 1) % 2) * 255,   ((helligkeit + 1) % 2) * 255,   ((helligkeit + 1) % 2) * 255) ); // wählt schwarz, wenn helleBilder, und weiß, wenn dunkle Bilder vorliegen.
			        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 20, 50);
			        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 20, 100);
			        g.drawString("680 Pixel breit und", 40, 125);
			        g.drawString("564 Pixel hoch sind!", 40, 150);


			    	g.setFont(orginalFont);
	    		}
			}

	}

	/**
	 * Required by MouseListener; points are handled through press, drag and release instead.
	 */
	public void mouseClicked(MouseEvent e) {

	}


	public void mouseEntered(MouseEvent e) {

	}

	/*
	 * Löscht die Anzeige der Mausposition in der Optionsleiste.
	 */
	 public void mouseExited(MouseEvent e) {

        AktuelleMauspositionLoeschen();

        repaint();
	}

	/*
	 * Trägt die x- und y-Koordinaten des angeklickten Eckpunktes in das zentrale Array ein,
	 * sofern das angezeigte Bild analysiert werden darf; sonst wird ein Hinweis angezeigt.
	 */
	 public void mousePressed(MouseEvent e) {


		 // Each of the three warnings below is shown at most once until boolUeberschreibwarnung is
		 // re-armed, and the press that shows a warning sets no point.
		 if( this.t == null ) {

			 // The shown frame lies before the next frame to analyse, so its square is already
			 // complete.
			 if (boolUeberschreibwarnung  &&  bildnummerNaechsteAnalyse > bildnummer    ){
				 	JOptionPane.showMessageDialog(this,
			                "Dieses Bild wurde bereits komplett analysiert! " + "\n" +
			                "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " + "\n" +
			                "des eingekreisten Messpunktes überschrieben. Um dasjenige Bild "+ "\n" +
			                "anzuzeigen, das als nächstes analysiert werden muss, klicken "+ "\n" +
			                "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! "+ "\n" +
			                "\n" + "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste "+ "\n" +
			                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");

				 	boolUeberschreibwarnung = false;
		        } else {

				 // Klick_Status is odd while Klick_Status_Neu is 0: A on this frame is already
				 // counted, and the press would replace it.
				 if (boolUeberschreibwarnung  && bildnummerNaechsteAnalyse  ==  bildnummer  && Klick_Status %2 > Klick_Status_Neu  && Klick_Status %2 > 0  ){
				 	JOptionPane.showMessageDialog(this,
			                "Dieses Bild wurde bereits zum Teil analysiert! " + "\n" +
			                "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " + "\n" +
			                "des eingekreisten Messpunktes überschrieben. Um den nächsten "+ "\n" +
			                "regulären Wert des aktuellen Bildes zu analysieren, klicken "+ "\n" +
			                "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! "+ "\n" +
			                "\n" + "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste "+ "\n" +
			                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
				 	boolUeberschreibwarnung = false;
		        } else {

		        	if (boolUeberschreibwarnung  && bildnummerNaechsteAnalyse  ==  bildnummer  && Klick_Status  ==  Klick_Status_Ende){
					 	JOptionPane.showMessageDialog(this,
				                "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie " + "\n" +
				                "jetzt in das Bild klicken, wird der gespeicherte Wert des " + "\n" +
				                "eingekreisten Messpunktes überschrieben. " + "\n" +
				                "\n" + "(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste "+ "\n" +
				                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
					 	boolUeberschreibwarnung = false;

		        	} else {



						// Frames after the next frame to analyse cannot receive points.
						if(bildnummerNaechsteAnalyse >= bildnummer) {

							kreismalen = false;

							// merkt sich den bisherigen Eckpunkt A oder B des aktuellen Bildes
							XAlt = arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3];
							YAlt = arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3+1];


							if( (e.getX() < (breite-1)) & (e.getY() < (hoehe-1)) & (e.getX() > 0) & (e.getY() > 0) ){  //bleibt im Bildbereich

								arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = e.getX();
								arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = e.getY();

								arr_klick[bildnummer][2] = bildnummer;

								arr_klick[bildnummer][5+Math.min(Klick_Status_Neu, 1)] = 1;	 //legt fest, dass dieser Punkt schon gezeichnet wurde

								AktuelleMausposition(e.getX(), e.getY());

							}

						} else {
							JOptionPane.showMessageDialog(this,
					                "Um einen Messpunkt setzen zu können, " + "\n" +
					                "muss das nächste zu analysierende Bild, "+ "\n" +
					                "oder ein bereits analysiertes Bild angezeigt werden. " + "\n" +
					                "\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
					                "Achtung!",
					                JOptionPane.INFORMATION_MESSAGE);
						}


		        	}
		        }
			 }


        	} else {
        		JOptionPane.showMessageDialog(this,
			                "Bitte unterbrechen Sie die Wiedergabe des Filmes, " + "\n" +
			                "bevor Sie einen Messpunkt setzen!" + "\n" ,
			                "Achtung!",
			                JOptionPane.INFORMATION_MESSAGE);
        	}




		repaint();

	}

	 /**
	  * Updates only the live position footer; apart from the frame index in slot 2, no point is
	  * stored.
	  */
	 public void mouseMoved(MouseEvent e) {

		  if ((e.getX() < (breite-1)) & (e.getY() < (hoehe-1)) & (e.getX() > 0) & (e.getY() > 0)) {
	          arr_klick[bildnummer][2] = bildnummer;
	         this.AktuelleMausposition(e.getX(), e.getY());
		  } else {
          	    this.AktuelleMauspositionLoeschen();
		  }

	  }

	  /**
	   * While dragging, the point follows the mouse, so the square is redrawn live. Leaving the
	   * area puts back the point saved in XAlt/YAlt.
	   */
	  public void mouseDragged(MouseEvent e) {

		  if( this.bildnummerNaechsteAnalyse >= this.bildnummer && this.t == null) {


				if((e.getX() < (breite-1)) & (e.getY() < (hoehe-1)) & (e.getX() > 0) & (e.getY() > 0)) {

					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = e.getX();
					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = e.getY();

					arr_klick[bildnummer][2] = bildnummer;

					arr_klick[bildnummer][5+Math.min(Klick_Status_Neu, 1)] = 1;	 //legt fest, dass dieser Punkt schon gezeichnet wurde

					AktuelleMausposition(e.getX(), e.getY());

				} else {

					// (0,0) means the point was unset before the press, so clearing it returns to
					// that state.
					if (XAlt == 0 && YAlt == 0) { //Setze nur dann 0, wenn noch an keiner anderen Stelle 0 war

						arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = 0;
						arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = 0;
						arr_klick[bildnummer][5+ Math.min(Klick_Status_Neu, 1)] = 0;

						AktuelleMauspositionLoeschen();
					} else {  // alte Stelle stehenlassen

						arr_klick[bildnummer][5+ Math.min(Klick_Status_Neu, 1)] = 1;
						arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = XAlt;
						arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = YAlt;

						AktuelleMauspositionLoeschen();

					}

				}
		  }
			repaint();
	}

	  /**
	   * Commits the point and advances the counters. Trace from a new run: releasing A on frame 0
	   * raises Klick_Status from 0 to 1 and Klick_Status_Neu from 0 to 1, with no frame change.
	   * Releasing B raises both to 2; the frame and next frame then become 1, and Klick_Status_Neu
	   * returns to 0.
	   */
	  public void mouseReleased(MouseEvent e) {

		   if(this.bildnummerNaechsteAnalyse >= this.bildnummer && this.t == null) {

			if((e.getX() < (breite-1)) & (e.getY() < (hoehe-1)) & (e.getX() > 0) & (e.getY() > 0)) {

				arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = e.getX();
				arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = e.getY();

				arr_klick[bildnummer][2] = bildnummer;

				arr_klick[bildnummer][5+Math.min(Klick_Status_Neu, 1)] = 1;	 //legt fest, dass dieser Punkt schon gezeichnet wurde

				AktuelleMausposition(e.getX(), e.getY());

				if (bildnummer <= bildnummerNaechsteAnalyse) {  // ändert Status um eins hoch, allerdings dann, wenn nicht schon für x Bilder durchgemessen wurde

					// Only the regular next point counts: the release must be on the next frame,
					// and the parity of Klick_Status must equal the point being set. Re-setting an
					// earlier point does not raise the count.
					if ((bildnummer == bildnummerNaechsteAnalyse) && (Klick_Status %2 == Klick_Status_Neu) ) {
						this.Klick_Status = Math.min(this.Klick_Status_Ende, this.Klick_Status +1);
					}

					this.Klick_Status_Neu = this.Klick_Status_Neu + 1;
				}


					// With an even count and not on the last frame, the view moves on after B. On
					// the next frame both indices advance; on an already complete frame only the
					// shown index advances.
					if ((bildnummer < int_GesamtzahlBilder-1) && (Klick_Status %2 == 0 ) ) {

						if (bildnummer == bildnummerNaechsteAnalyse) {
						   	this.bildnummer = this.bildnummer +1;
						   	bildnummerNaechsteAnalyse = bildnummerNaechsteAnalyse +1;
						   	this.Klick_Status_Neu = 0;
						} else {
							if ((bildnummer < bildnummerNaechsteAnalyse) && ((Klick_Status_Neu %2) == 0) ) { //wenn im schon gemessenen bereich geht er halt automatisch weiter
								this.bildnummer = this.bildnummer +1;
								this.Klick_Status_Neu = 0;
							}

						}
					} else {
						// With an odd count or on the last frame, only a finished earlier frame,
						// where Klick_Status_Neu is even again, moves the view on.
						if ((bildnummer < int_GesamtzahlBilder-1) && ( (Klick_Status_Neu %2) == 0)){
							this.bildnummer = this.bildnummer +1;     //wenn Klick_Status ungerade ist
					   		this.Klick_Status_Neu = 0;
						}
					}


			// Reached only when the frame did not advance, for example after B on the last frame.
			// The value wraps to 0, so the next click sets A again.
			if (Klick_Status_Neu  ==  2){  //setzt Neustatus auf 0, bei zweitem Punkt
					arr_klick[bildnummer][3] = e.getX();
					arr_klick[bildnummer][4] = e.getY();

					Klick_Status_Neu = 0;
				}



				AktuelleMausposition(e.getX(), e.getY());
				MesswerteSchreiben();

			} else {  //wenn der Mausklick nicht im Bildbereich lag
				// A release outside the area restores the earlier point, or leaves the point unset
				// if there was none.
				if (XAlt == 0 && YAlt == 0) { //Setze nur dann 0, wenn noch an keiner anderen Stelle 0 war
					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = 0;
					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = 0;
					arr_klick[bildnummer][5+ Math.min(Klick_Status_Neu, 1)] = 0;

					AktuelleMauspositionLoeschen();
				} else {  // alte Stelle stehenlassen

					arr_klick[bildnummer][5+ Math.min(Klick_Status_Neu, 1)] = 1;
					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3   ] = XAlt;
					arr_klick[bildnummer][Math.min(Klick_Status_Neu, 1)*3 +1] = YAlt;

					MesswerteSchreiben();
					AktuelleMauspositionLoeschen();

				}

				}

			// After the release, the ring is shown again for the next point.
			this.kreismalen = true;

			repaint();
		  }

	  }

	/**
	 * C and D are derived by turning the vector A->B by a quarter turn and written into slots 7
	 * to 10. Example: A=(100,100), B=(140,100) gives C=(140,140) and D=(100,140).
	 */
	private void EckpunkteBerechnen(int z) {
		int[] k = arr_klick[z];
		// k[7],k[8] = B + (dy, -dx) and k[9],k[10] = A + (dy, -dx), where (dx, dy) = B - A. Traced
		// with A=(100,100) and B=(140,100): dx=40 and dy=0, so C=(140,60) and D=(100,60). The
		// square lies on the smaller-y side, which is above AB on screen.
		k[7] = k[3] + k[4] - k[1];
		k[8] = k[4] + k[0] - k[3];
		k[9] = k[0] + k[4] - k[1];
		k[10] = k[1] + k[0] - k[3];
	}

	  /**
	   * Rebuilds all output from arr_klick: first the four point columns s1 to s4, with one line
	   * per counted point, then the full tab-separated table in virtualEditor. Output y values are
	   * 563 - y, so the bottom pixel row gives 0 and y grows upward.
	   */
	  public void MesswerteSchreiben() {

	    	String strAnalyse1 = "";
	    	String strAnalyse2 = "";
	    	String strAnalyse3 = "";
	    	String strAnalyse4 = "";

	    	String strToPrint;
	    	String strToPrintKommentar = "";
	    	String strToPrintKommentarNummer = "";

			int intBildnummerNaechsteAnalyseCalculated;

			String sl = System.getProperty("line.separator");  // Zeilenumbruch

	    	// When the run is unfinished, the table stops before the next frame, because that
	    	// frame has at most A set; its comment is printed on the last line instead.
	    	if (Klick_Status  ==  Klick_Status_Ende){

	    		intBildnummerNaechsteAnalyseCalculated = bildnummerNaechsteAnalyse;

	    	} else {

	    		intBildnummerNaechsteAnalyseCalculated = bildnummerNaechsteAnalyse -1;

	    		if (arr_kommentare[bildnummerNaechsteAnalyse] != ""){

				strToPrintKommentar = arr_kommentare[bildnummerNaechsteAnalyse];
				strToPrintKommentarNummer = String.valueOf(bildnummerNaechsteAnalyse+1);

	    		}
	    	}


	    	// Point k belongs to frame k/2: even k is its A, odd k is its B. Example: Klick_Status
	    	// 3 lists A and B of frame 1 and A of frame 2 (1-based).
	    	for (int intAbzuspeichernKlicks=0; intAbzuspeichernKlicks<  Klick_Status	 ;intAbzuspeichernKlicks++){ // geschrieben wird bis zum letzten gesetzten Klick

				// k/2 is integer division before the conversion to double, so both points of a
				// frame share the same time; for example k=3 gives frame index 1.
				double doBildnummer = intAbzuspeichernKlicks / 2;  // nur für die Zeitanzeige verwendet...

				intZeitIntervall = doBildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

				Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

		    	// The first line starts the strings without a leading line separator.
		    	if (intAbzuspeichernKlicks == 0){

		    		strAnalyse1 = "1";		// Bildnummer
					strAnalyse2 = Zeitanzeige; // Zeit
					strAnalyse3 = "" + arr_klick[0][0];		// x-Wert
					strAnalyse4 = "" + (563 - arr_klick[0][1]);	// y-Wert

		    	} else {
		    		if (intAbzuspeichernKlicks %2 == 1){
		    			strAnalyse1 = strAnalyse1 + sl + (intAbzuspeichernKlicks/2 +1);
						strAnalyse2 = strAnalyse2 + sl + Zeitanzeige;
						strAnalyse3 = strAnalyse3 + sl + arr_klick[intAbzuspeichernKlicks/2 ][3];
						strAnalyse4 = strAnalyse4 + sl + (563 - arr_klick[intAbzuspeichernKlicks/2][4]);

		    		} else {
		    			if (intAbzuspeichernKlicks %2 == 0){
		    				strAnalyse1 = strAnalyse1 + sl + (intAbzuspeichernKlicks/2 +1);
							strAnalyse2 = strAnalyse2 + sl + Zeitanzeige;
							strAnalyse3 = strAnalyse3 + sl + arr_klick[intAbzuspeichernKlicks/2][0];
							strAnalyse4 = strAnalyse4 + sl + (563 - arr_klick[intAbzuspeichernKlicks/2][1]);

		    			}
		    		}
		    	}
	    	}

			textAusgabeBeiClick.s1.setText(strAnalyse1);		// Bildnummer
			textAusgabeBeiClick.s2.setText(strAnalyse2);  	// Zeit
			textAusgabeBeiClick.s3.setText(strAnalyse3);		// x-Wert
			textAusgabeBeiClick.s4.setText(strAnalyse4);	// y-Wert



	    	// Ausgabe in virtual-Editor:

        	TextAusgabe = " Bildanalyse mit dem Werkzeug \"ein Quadrat pro Bild zeichnen\"  " + sl + "  " + sl;

        		TextAusgabe = TextAusgabe + " Kalibrierungsfaktor: " + String.valueOf(textAusgabeBeiClick.KalFakAUSGABE) + sl;

        		TextAusgabe = TextAusgabe + " ( ungerundeter Kalibrierungsfaktor: " +  String.valueOf(textAusgabeBeiClick.doKalFak) + " mm/Pixel )" + sl + sl;

        		TextAusgabe = TextAusgabe + " Zeit zwischen zwei Bildern: " + textAusgabeBeiClick.ZeitAUSGABE + " " + sl;
                if (!(textAusgabeBeiClick.cbEinheiten.getSelectedIndex() == 1)) {  // 1= "BilderProSekunde" - (also quasi umgekehrte Richtung)
                	TextAusgabe = TextAusgabe + " ( Zeitwert in Sekunden: " + textAusgabeBeiClick.stTpP_in_s + " Sekunden [s] ) " + sl;
                }

        	//die Auflistungswerte:
        	TextAusgabe = TextAusgabe + sl;   // extra für Überschriftshöhe
        	// Three header rows. The '#' in "Nr#" survives the dot-to-comma replacement at the end
        	// and then becomes the period.
        	TextAusgabe = TextAusgabe + " Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tSeiten-\tSeiten-\tFläche\tZuwachs\tGeschwin-\tKommentar   " + sl;
        	TextAusgabe = TextAusgabe + " Nr#\tpunkt T\tEckpunkt A\tEckpunkt A\tEckpunkt B\tEckpunkt B\tEckpunkt C\tEckpunkt C\tEckpunkt D\tEckpunkt D\tlänge\tlänge a\tA = a²\tDelta A\tdigkeit\t\t" + sl;
        	TextAusgabe = TextAusgabe + "\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[ mm ]\t[ mm² ]\t[ mm² ]\t[ mm² / s ]\t\t" + sl + sl;

        	//die Messwerte:

    		double doSingleAreaVorher = 0;
    		double doSingleArea = 0;
    		double doDeltaRundedmm2 = 0;



    		String messwert_Pixel = "";
    		String messwert_Abst = "";
    		String messwert_Area = "";
    		String messwert_Delta = "";
    		String messwert_Gesch = "";

    		// Every frame up to the calculated index with at least one nonzero coordinate of A or
    		// B gets a row.
    		for(int int_paramter = 0; int_paramter <=  intBildnummerNaechsteAnalyseCalculated		    		;int_paramter++){

    			if ((arr_klick[int_paramter][0] != 0)||(arr_klick[int_paramter][1] != 0)||(arr_klick[int_paramter][3] != 0)||(arr_klick[int_paramter][4] != 0)){	// wenn es einen gesetzten Klick gibt
    				double doBildnummer = int_paramter ;

					intZeitIntervall = doBildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

					if(int_paramter >= 0){

						// Seitenlänge AB in Pixel (Pythagoras):
						double seitenlaenge = Math.sqrt(Math.pow(arr_klick[int_paramter][0] -arr_klick[int_paramter][3], 2) +     // a-Wert Pythagoras
	    											Math.pow(arr_klick[int_paramter][1] -arr_klick[int_paramter][4], 2));  // b-Wert Pythagoras

						// Pixel length rounded to two decimals; A=(100,100) and B=(130,140) give
						// 50.0.
						float seitenlaengeGerundet = (float) (Math.round(seitenlaenge * 100.0) / 100.0);  // rundet auf 2 Nachkommastellen
				    	if(boMessAbst) messwert_Pixel =  String.valueOf(  seitenlaengeGerundet   ); 	// Seitenlänge in Pixel

						// Multiplied by doKalFak in mm per pixel: with 0.2, the 50 pixels become
						// 10.0 mm, rounded to five decimals.
						double seitenlaengeMm =  Math.round(seitenlaenge * textAusgabeBeiClick.doKalFak * 100000.0) / 100000.0;  // Seitenlänge mit Kalibrierungsfaktor, auf 5 Nachkommastellen gerundet

				    	if(boMessAbst) messwert_Abst = String.valueOf(  seitenlaengeMm   ); 	// Seitenlänge in mm

				    	// ******************* Flächenberechnung für aktuelles Bild, + Rundung:

				    	doSingleArea = Math.round( 100000 * (seitenlaengeMm * seitenlaengeMm)   )  / 100000.0;  //rundet auf 5 Nachkommastellen
						// The area is the side squared, so 10 mm gives 100.0 mm². Columns that are
						// switched off stay empty, because their string is never assigned.
						if(boMessAreas) messwert_Area =    String.valueOf(doSingleArea);		// Aktuelle Fläche in mm²

						//  ************************ Berechnung und Rundung der Flächenzunahme gegenüber Vorgänger-Bild:

						if (int_paramter > 0){

							// Change against the area of the previous frame that had a row; the
							// first frame gets no change or rate. Example: 100.0 after 81.0 gives
							// 19.0.
							doDeltaRundedmm2 =  ((Math.round(  ( (doSingleArea - doSingleAreaVorher)  ) * 100000) /100000.0));
							if(boMessGesch) messwert_Delta = String.valueOf(doDeltaRundedmm2)  ;



							// Divided by the seconds per frame: 19.0 with 0.04 s gives 475.0
							// mm²/s.
							double geschwindigkeita_mm2_pro_s = ((Math.round((doDeltaRundedmm2/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s)) * 100000) /100000.0)); // Flächenzunahme pro Sekunde

							if (boMessGesch) messwert_Gesch = String.valueOf(   geschwindigkeita_mm2_pro_s    );
						}

			    	}

				    // Stored after the row, so the next frame's change refers to this frame.
				    doSingleAreaVorher = doSingleArea;	// Fläche für das nächste Bild merken

	    		Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

				TextAusgabe = TextAusgabe + " ";

				// auch das zuletzt geklickte Quadrat, bevor es gezeichnet wurde
				EckpunkteBerechnen(int_paramter);

				// The C and D just computed are printed too, with every y value flipped to 563 -
				// y.
				strToPrint = 		String.valueOf(int_paramter+1) +
									"\t" +
									Zeitanzeige +
									"\t" +
									String.valueOf(arr_klick[int_paramter][0]) +
									"\t" +
									String.valueOf(563 - arr_klick[int_paramter][1]) +
									"\t" +
									String.valueOf(arr_klick[int_paramter][3]) +
									"\t" +
									String.valueOf(563 - arr_klick[int_paramter][4]) +
									 "\t" +
									 String.valueOf(arr_klick[int_paramter][7]) +
									 "\t" +
									 String.valueOf(563 - arr_klick[int_paramter][8]) +
									 "\t" +
									 String.valueOf(arr_klick[int_paramter][9]) +
									 "\t" +
									 String.valueOf(563 - arr_klick[int_paramter][10]) +
									"\t" +
									messwert_Pixel +
									"\t" +
									messwert_Abst +
									"\t" +
									messwert_Area +
									"\t" +
									messwert_Delta +
									 "\t" +
									 messwert_Gesch +
									 "\t" +
									 arr_kommentare[int_paramter] +
									 sl;

					TextAusgabe = TextAusgabe + strToPrint;

		    		}


    		}



	    	// ganz unten: Kommentar des nächsten zu analysierenden Bildes
	    	TextAusgabe = TextAusgabe + " " + strToPrintKommentarNummer + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" +
            	strToPrintKommentar + "  " +sl;

	    	// The order matters: dots become decimal commas first, then '#' becomes a dot, so
	    	// header abbreviations keep their period. The replacement applies to the whole text,
	    	// comments included.
	    	TextAusgabe = TextAusgabe.replace('.', ','); // Dezimalpunkt wird zum Komma
	    	TextAusgabe = TextAusgabe.replace('#', '.'); // '#' wird zum Punkt (z. B. "Nr.")



    	    textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
        	// Header and footer lines that the measurement dialog adds to its row count.
        	AnzahlZusaetzlicherZeilen = 13;

  	  }

      	 /**
      	  * Shows the 1-based frame number, its time, and the x and flipped y of the mouse in the
      	  * footer fields; for example y=463 is shown as 100.
      	  */
      	 public void AktuelleMausposition(int intX, int intY){
    		 double doBildnummer = this.bildnummer;

				intZeitIntervall = doBildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

				Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

			textAusgabeBeiClick.tableFooter1.setText(this.bildnummer + 1+""); //Bild Numerierung
			textAusgabeBeiClick.tableFooter2.setText(  Zeitanzeige);	// Zeit
			textAusgabeBeiClick.tableFooter3.setText(intX+"");   //x-Wert
			textAusgabeBeiClick.tableFooter4.setText( (563-intY)+"");	// y-Wert

		}

      	 /**
      	  * Empties the footer fields when the mouse is outside the area.
      	  */
      	 public void AktuelleMauspositionLoeschen(){
			textAusgabeBeiClick.tableFooter1.setText("");
			textAusgabeBeiClick.tableFooter2.setText("");	// Zeit
			textAusgabeBeiClick.tableFooter3.setText("");   //x-Wert
			textAusgabeBeiClick.tableFooter4.setText("");	// y-Wert

		}

    /**
     * Only stores the count; the arrays and Klick_Status_Ende follow in BilderEinlesen.
     */
    public void neueFilmlaenge(int int_GesamtzahlBilderNeu) {

            int_GesamtzahlBilder = int_GesamtzahlBilderNeu;

    }

    /**
     * Resets the panel for a freshly loaded sequence in DeVe.bilder, which needs at least one
     * frame, because frame 0 supplies bildBreite and bildHoehe. It stops playback, replaces both
     * arrays, clears all values and re-arms the overwrite warning.
     */
    public void BilderEinlesen() {

	this.t = null;
	this.arr_kommentare = new String[DeVe.bilder.length];

	this.arr_klick = new int[DeVe.bilder.length][this.int_Listeneintraege];
	this.alle_werte_loeschen();  // Das hier setzt auch Werte auf 0 UND führt repaint aus

	this.repaint();

        this.bildBreite = DeVe.bilder[0].getWidth(this);
        this.bildHoehe = DeVe.bilder[0].getHeight(this);

		// Variablen-Transfer für Variablen, die beim Öffnen von Dateien erst neu gesetzt werden
	            this.boKaliKali       = DeVe.boKali;
	            this.boMessAbst         = DeVe.boAbst;
	            this.boMessAreas        = DeVe.boAreas;
	            this.boMessGesch        = DeVe.boGesch;
	            this.boKaliLernKali   = DeVe.boLernKali;

	            this.x_farbe = new Color(this.helligkeit * 255, this.helligkeit * 255, this.helligkeit * 255);

        this.breite = 680;
        this.hoehe = 564;

        // Uses the frame count current at this call, so neueFilmlaenge must come before it for a
        // new film length to take effect.
        this.Klick_Status_Ende = int_GesamtzahlBilder * 2;

        this.boolUeberschreibwarnung = true;

    }




       /**
        * Starts a new playback thread. Starting on the last frame switches looping on; otherwise
        * playback stops at the last frame.
        */
       public void turnOn() {

           t = new Thread(this);
           if (bildnummer == int_GesamtzahlBilder-1) { //wenn derzeitiges Bild das Letzte ist, wird in Schleife abgespielt
        	   this.boolLoop = true;
           } else {
        	   this.boolLoop = false;
           }
           t.start();

       }

       /**
        * Ends playback by clearing t, then shows frame 0.
        */
       public void turnOff() {

           t = null;
           this.first();

       }

       public void breaken() {

           // Pauses on the shown frame; the next click there sets A.
           t = null;

           Klick_Status_Neu = 0;

           repaint();
       }


	   public void setDelay(int newDelay) {
		      this.newDelay = newDelay;
		   }

       public void forward() {
           // Clamped to the last frame. Setting Klick_Status_Neu to 0 means the next click on the
           // new frame sets A; first, last and back work the same way.
           bildnummer = Math.min(bildnummer+1, int_GesamtzahlBilder -1);

           Klick_Status_Neu = 0;

           repaint();
       }

       public void first() {

           bildnummer = 0;

           Klick_Status_Neu = 0;

           repaint();
       }

       public void last() {

           bildnummer = int_GesamtzahlBilder -1;

           Klick_Status_Neu = 0;

           repaint();
       }

       public void back() {

           bildnummer = Math.max(bildnummer-1, 0);

           Klick_Status_Neu = 0;

           repaint();
       }

       /**
        * Jumps to the next frame to analyse and sets Klick_Status_Neu to Klick_Status % 2, so if A
        * is already counted there, the next click sets B. The cleared flags keep AendereBildnummer
        * from resetting it.
        */
       public void aktuelleBildnummer() { //wird aufgerufen, wenn per Button das aktuelle, also das naechste zu messende Bild aufgerufen werden soll

           t = null;
           this.Klick_Status_Neu_Aendern = false;
           this.WeiterGehts = false;

           this.bildnummer = bildnummerNaechsteAnalyse;

           Klick_Status_Neu = Klick_Status %2;
           repaint();
       }

       /**
        * The loop ends as soon as t no longer refers to this thread. In loop mode the index wraps;
        * with 200 frames, index 199 goes to 0. Otherwise, reaching the last frame ends playback,
        * shows that frame and lets DeVe re-enable its buttons.
        */
       public void run() {
           Thread me = Thread.currentThread();
           while (t == me) {
           	if (this.boolLoop){
				bildnummer = (bildnummer+1) % int_GesamtzahlBilder;
           	} else {
           		if (bildnummer >= int_GesamtzahlBilder-1){
           			t = null;

           			this.last();

           			DeVe.ButtonsAktivierenNachEinmaligemSpielen();
           			break;
           		} else {
           			bildnummer = bildnummer +1;
           		}
           	}

   			repaint();

   		try {
           // newDelay milliseconds per frame: 60 ms gives about 16.7 frames per second, not
           // counting painting time.
           Thread.sleep(newDelay);
   		} catch (InterruptedException e) {
       		System.err.println("Error: " + e);
       		}
   		}
   	}



}
