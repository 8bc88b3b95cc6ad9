/*
 * Lets the user mark one triangle with corners A, B and C on each frame of a loaded image
 * sequence, draws the marked triangles over the frames, and builds a measurement table of
 * coordinates, side vectors, areas, area growth and growth rate. Mouse press, drag and release
 * write corner coordinates into the row of arr_klick for the shown frame. Klick_Status counts the
 * corners placed in frame order, and Klick_Status_Neu picks which corner the next click edits.
 * MesswerteSchreiben turns arr_klick into the table text in the options bar, and paintComponent
 * redraws from the same array. BilderEinlesen sizes the arrays and sets Klick_Status_Ende once new
 * images are in DeVe.bilder; playback runs on its own thread started by turnOn, and mouse edits
 * are refused while that thread field t is set.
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

public class Comp_Drei extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

	//var f. Ablaufsteuerung
    private volatile Thread t           = null;
    /**
     * Pause in milliseconds that run sleeps between two frames during playback; setDelay replaces
     * it.
     */
    private int newDelay       = 60;
    /**
     * Decided by turnOn: true makes run wrap from the last frame back to frame 0, false makes it
     * stop at the last frame.
     */
    public boolean boolLoop    = false;
    /**
     * Set true after a mouse release and false on a mouse press; paintComponent draws the red
     * marker circles only while it is true.
     */
    public boolean kreismalen  = false;
    public boolean boolAktuelleBildnummer;
    /**
     * Recomputed on every paint: true when half the image height exceeds 282 or half the width
     * exceeds 340, meaning the image is larger than the 680 x 564 panel.
     */
    public boolean boolFalscheDimension = false;
    /**
     * Set by paintComponent when the shown frame has no image, so the panel is filled grey
     * instead.
     */
    public boolean boolLeeresBild = true;
    /**
     * WeiterGehts and Klick_Status_Neu_Aendern gate the corner reset in AendereBildnummer.
     * aktuelleBildnummer and letzten_wert_loeschen clear both so that the next frame change keeps
     * their chosen Klick_Status_Neu instead of restarting at corner A.
     */
    public boolean WeiterGehts = true;
    public boolean Klick_Status_Neu_Aendern = true;
    /**
     * Makes mousePressed show one overwrite warning and then go quiet; BilderEinlesen sets it back
     * to true for each new sequence.
     */
    public boolean boolUeberschreibwarnung = true;
    
    //kalimess
	public boolean boKaliKali     = true;
	/**
	 * Copied from DeVe in BilderEinlesen. boMessAbst, boMessAreas and boMessGesch decide in
	 * MesswerteSchreiben whether the distance, area and growth columns get values.
	 */
	public boolean boMessAbst     = true;
	public boolean boMessAreas    = true;
	public boolean boMessGesch    = true;
	public boolean boKaliLernKali = true;
	
	public int bildnummer;						//Arrayposition des gerade angezeigten Films
	public int bildnummerNaechsteAnalyse;		//Bildnummer, die als naechstes bei einem neuen Wert analysiert werden muss (in der Tabelle)
	/**
	 * Number of frames. It also sets the initial array sizes below, which works because Java
	 * initialises fields in declaration order and this line comes first.
	 */
	public int int_GesamtzahlBilder    = 199;
	/**
	 * Width of one arr_klick row, matching the ten-slot layout described below.
	 */
	public int int_Listeneintraege     = 10;
	public int AnzahlZusaetzlicherZeilen;
	public int Klick_Status;			//Anzahl der bereits definierten Punkte oder eingezeichneten Symmetrielinien
	/**
	 * Index of the corner the next click edits: 0 is A, 1 is B, 2 is C. mouseReleased can briefly
	 * raise it to 3 before it is reset or the frame advances.
	 */
	public int Klick_Status_Neu;
	/**
	 * Corner count at which every frame is complete; BilderEinlesen sets it to three per frame,
	 * for example 597 for 199 frames.
	 */
	public int Klick_Status_Ende;
	private int l;   			     	//Zeichengroesse
	private int a;    					//Symbolart   
	private int d;	  					//Symbolmenge 
	/**
	 * Used as a colour factor f*255, and Color accepts only components 0 to 255, so f has to be 0
	 * or 1: black or white drawing.
	 */
	private int f;				  	//Platzhalter fuer Farbart
	private int fuell;			 		//Fuellen?
	private int verb;
	private int verb2;
	
	/**
	 * Both arrays have one row per frame; BilderEinlesen replaces them with rows sized to
	 * DeVe.bilder.length. A point stored as (0,0) means "not set", and the mouse handlers accept
	 * only positions with x and y greater than 0, so a real point can never be (0,0).
	 */
	public String[] arr_kommentare = new String [int_GesamtzahlBilder];
	//je Bild: A (0,1), Bildnummer (2), B (3,4), Kontrollwerte der Eckpunkte (5-7), C (8,9)
	public int arr_klick[][]       = new int [int_GesamtzahlBilder][int_Listeneintraege];
	/**
	 * Coordinates the edited corner had before the current press. Drag and release put them back
	 * when the pointer leaves the panel, and (0,0) means the corner had no earlier value.
	 */
	public int XAlt;
	public int YAlt;
	public int XA;
	public int YA;
	public int XB;
	public int YB;
	public int XC;
	public int YC;
	public int XD;
	public int YD;
	/**
	 * Colour used for the current drawing step. paintComponent resets it per frame, so
	 * design_aendern and BilderEinlesen only preset it.
	 */
	private Color x_farbe;
	/**
	 * Panel size in pixels. The image centre is drawn at half of it, (340, 282), and the table
	 * flips y with 563, the last pixel row.
	 */
	public int breite = 680;
	public int hoehe  = 564;
	public int bildHoehe;
	public int bildBreite;
	double intZeitIntervall;
	String Zeitanzeige;
	
	String TextAusgabe;
	
	
    /**
     * Options bar whose fields hold the style choices, the time step stTpP_in_s, the calibration
     * factor doKalFak and the text fields the table is written into.
     */
    Optionsleiste textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;
    
    //Konstruktor
    public  Comp_Drei (Optionsleiste optionsleiste, StatusPanel statusleiste) {
        textAusgabeBeiClick = optionsleiste;
        ObjektStatusLeisteInKomponente = statusleiste;
        setPreferredSize(new Dimension(breite, hoehe));
        addMouseListener(this);
        addMouseMotionListener(this); 
        // Style values are copied once here. Later changes arrive only through design_aendern.
        l  = textAusgabeBeiClick.selectedLength ;
        d  = textAusgabeBeiClick.selectedDicke ;
        f  = textAusgabeBeiClick.selectedBrightness ;
        a  = textAusgabeBeiClick.selectedForm;
        fuell = textAusgabeBeiClick.selectedFill;
    }
    
    //Bildnummer anzeigen
    public void AendereBildnummer(int b){ 
    	// Shows frame b. Klick_Status_Neu goes back to corner A only when both gate flags are true
    	// on entry. A call made with WeiterGehts false keeps the corner and re-arms only
    	// WeiterGehts, and Klick_Status_Neu_Aendern is re-armed on the next call after that, so
    	// two frame changes pass before the reset applies again.
    	bildnummer = b; 
    	if(Klick_Status_Neu_Aendern && WeiterGehts){Klick_Status_Neu = 0;};  
    	if(WeiterGehts){Klick_Status_Neu_Aendern = true;}
    	WeiterGehts = true;
    	repaint();
    }
    
    //=============================
    //       Neuer Film laden
    //=============================
    public void ChangeMovie(){
    	// Asks for the image folder and then for a description. The description is shown, and
    	// DeVe.NeueBilderEinlesen is handed the folder and this panel, unless the folder result is
    	// the empty-string literal.
    	String FilmOrdner = DiaChangeMovie.showDialog(this, "Film wechseln");
    	String VersuchsBeschr = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
    	if(FilmOrdner != ""){
    		textAusgabeBeiClick.taVersuchsbeschreibung.setText(VersuchsBeschr);
    		DeVe.NeueBilderEinlesen(FilmOrdner, this);
    	}
    }
    
    
    //=====================
    // Werte loeschen
    //=====================
    public void alle_werte_loeschen(){  	
    	// Zeroes every coordinate and flag and clears every comment for the first
    	// int_GesamtzahlBilder rows, so the arrays need at least that many rows. It then resets
    	// both frame pointers and both corner counters and rewrites the now empty table.
    	for (int i=0;i<int_GesamtzahlBilder;i++){
			for(int z=0;z<int_Listeneintraege;z++){
			  arr_klick[i][z] = 0;
			  textAusgabeBeiClick.virtualEditor.setText("");
			}
			arr_kommentare[i] = "";
		}
    	bildnummer = 0;
    	bildnummerNaechsteAnalyse = 0;
		Klick_Status   = 0;
		Klick_Status_Neu = 0;
		MesswerteSchreiben();
    	repaint();
    }
    
    //===========================
    //     Letzten Wert loeschen
    //===========================
    public void letzten_wert_loeschen(){
    	// Undo works only on the frame that is next to analyse, because Klick_Status counts
    	// corners in frame order and only the last corner placed can be taken back. With fewer
    	// than 2 corners placed, everything is cleared instead.
    	if(bildnummerNaechsteAnalyse == bildnummer){
    		if(Klick_Status < 2 ){ 
    			alle_werte_loeschen();
    		}
    		else if (Klick_Status < Klick_Status_Ende){
    			// Klick_Status a multiple of 3 means the last corner placed was C of the previous
    			// frame, for example 6 means frame 2 is complete. The view steps back one frame
    			// with corner C selected, and the gate flags keep that choice through the next
    			// AendereBildnummer.
    			if (Klick_Status % 3 == 0){				//3. Punkt des vorherigen Bildes loeschen
	    			Klick_Status_Neu = 2; Klick_Status_Neu_Aendern = false; WeiterGehts = false;
	    			arr_klick[bildnummer][2] = 0;
	    			arr_klick[bildnummer][5] = 0;
	    			//letztes Dreieck unsichtbar setzen
	    			for(int i = 7; i<10;i++)
	    				arr_klick[bildnummer-1][i] = 0;	    				
	    			bildnummer--; bildnummerNaechsteAnalyse--;
	    		}
	    		else if (Klick_Status % 3 == 1){		//1.Punkt = Index 0 und 1
	    			Klick_Status_Neu = 0;
	    			arr_klick[bildnummer][0] = 0; arr_klick[bildnummer][1] = 0;
	    			arr_klick[bildnummer][5] = 0;
	    		}
	    		else {									//2.Punkt = Index 3 und 4
	    			Klick_Status_Neu = 1;
	    			arr_klick[bildnummer][3] = 0; arr_klick[bildnummer][4] = 0;
	    			arr_klick[bildnummer][6] = 0;
	    		}
    		}
    		else if (Klick_Status == Klick_Status_Ende){	//3. Punkt des letzten Bildes loeschen
    			Klick_Status_Neu = 2;
    			for(int i = 7; i<10;i++)						//Kontrollwert und Koordinaten von C
    				arr_klick[bildnummer][i] = 0;	    				
    		}
    		// Clamped so a count of 0 cannot go negative; the table is rewritten after the change.
    		Klick_Status = Math.max(0, Klick_Status-1);
    		repaint();
        	MesswerteSchreiben();
    	}
    	else{
    		JOptionPane.showMessageDialog(this,"Um den letzten Wert l\u00f6schen zu k\u00f6nnen, " +
    				"\nmuss das n\u00e4chste zu analysierende Bild angezeigt werden. \n\n" +
    				"Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
    	}
    }

    //===========================
    //     Design anpassen
    //===========================
    public void design_aendern(int l,int d,int a,int f,int fuell,int verb, int verb2){
        // Stores the new style values and repaints. The base colour is again f*255 per channel, so
        // f has to be 0 or 1 here as well.
        this.l = l;
        this.d = d;
        this.a = a;
        this.f = f;
        this.fuell  = fuell;
        x_farbe = new Color(f*255,f*255,f*255);
        repaint();
    }
    
    //=====================================
    //     Messwerte Dialog oeffnen
    //=====================================
	public void OeffneMesswertDialog(){		
		// The dialog row count is the frame count plus AnzahlZusaetzlicherZeilen, which
		// MesswerteSchreiben sets.
		DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);
	}
    
    //==========================================
    //     Versuchsinformationen Dialog oeffnen
    //==========================================
	public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder){		
		DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
	}
	
    //==========================================
    //     Kommentardialog oeffnen
    //==========================================
	public void OeffneKommentarDialog(){		
		// The dialog starts from the frame's current comment, and its result replaces it. The
		// table is rewritten so the comment column shows the change.
		String KommTemp = DiaKommentar.showDialog(this, "Kommentar hinzuf\u00fcgen", arr_kommentare[bildnummer], bildnummer);
		arr_kommentare[bildnummer] = KommTemp;
		MesswerteSchreiben();
	}
    
    //Status-Panel
    public String StatusVon(int analysenummer){
    	// Builds the status line from Klick_Status alone, and only while playback is stopped;
    	// during playback it returns an empty text. Example: Klick_Status 7 gives 7 % 3 = 1 and
    	// (7-1)/3+1 = 3, so A of frame 3 is set. Klick_Status 9 reports 3 complete frames and asks
    	// for frame 4.
    	if(t == null){
    		if (Klick_Status == Klick_Status_Ende) {return "Alle Bilder wurden komplett analysiert!";}
	    	if (Klick_Status == 0) {return "Bitte setzen Sie den 1. Eckpunkt A des Dreiecks im ersten Bild!";}
    		if (Klick_Status == 1) {return "1. Eckpunkt A des Dreiecks im 1. Bild definiert - 2. Eckpunkt B setzen!";}
    		if (Klick_Status == 2) {return "2 Eckpunkte des Dreiecks im 1. Bild definiert - 3. Eckpunkt C setzen!";}
    		if (Klick_Status == 3) {return "1. Bild mit einem Dreieck komplett - 1. Eckpunkt des Dreiecks im 2. Bild setzen!";}
    		if (Klick_Status % 3 == 1){return "1. Eckpunkt des Dreiecks im "+ ( ((Klick_Status-1)/3)+1 ) + ". Bild definiert - 2. Eckpunkt setzen!";}
    		if (Klick_Status % 3 == 2){return "2 Eckpunkte im "+ ((Klick_Status-2)/3+1) +". Bild definiert - 3. Eckpunkt setzen!";}
    		if (Klick_Status % 3 == 0){return Klick_Status/3 + " Bilder mit je einem Dreieck komplett" +
    				" - 1. Eckpunkt im "+ (Klick_Status/3+1) +". Bild setzen!";}
    		return "Fehler! Gehen Sie zum n\u00e4chsten zu analysierenden Bild!";
    	}
   		return "";
    }




	//                          //
	// Hauptfunktionen Zeichnen //
	//                          //
    protected void paintComponent( Graphics g ){
    	
    	// h_2 and b_2 are half the image height and width; with no image both stay 0.
    	int cnt=0,i=0,c=0,k1=0,k2=0,segment=0;
    	int h_2 = 0, b_2 = 0;
    	
   		h_2 = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
   		b_2 = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;
   		// The image is centred at (340, 282). For example, a 700-pixel-wide image gives b_2 = 350
   		// > 340, so it is drawn at the top-left corner and the error text is shown on frame 0.
   		if(h_2 > 282 || b_2 > 340){boolFalscheDimension = true;}
   		else {boolFalscheDimension = false;}
    		
		//Bild laden
        if ( DeVe.bilder[bildnummer] != null){
        	boolLeeresBild = false;
        	ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
        	ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));
        	if(boolFalscheDimension)
            {g.drawImage ( DeVe.bilder[bildnummer], 0, 0, this );}
        	else
        	{g.drawImage ( DeVe.bilder[bildnummer],340-b_2,282-h_2,this );}
        	
        }
        else{boolLeeresBild = true;}
	        
	    //logische Werte fuer Anzeige laden
	    for (int z=0;z<bildnummer+1;z++){              
	    	//nur Bilder, in denen der 1. Punkt belegt ist
	    	if (arr_klick[z][0] != 0 || arr_klick[z][1] != 0){
		    
		    //Bilder, auf denen nicht gemalt wird heller machen:
		    if(bildnummer != z){x_farbe = new Color(60+f*160,60+f*160,60+f*160);}
		    else               {x_farbe = new Color(f*  255,f*  255,f*  255);}
	    	
		    // The loop covers every frame from 0 up to the shown one, so earlier triangles stay
		    // visible as a trail. Earlier frames use a grey of 60+f*160 (60 or 220), and the shown
		    // frame uses pure black or white. Frames whose corner A is (0,0) are skipped.
		    g.setColor(x_farbe);
            
            //Seite AB malen
	    	if(arr_klick[z][6] == 1){
	    		// Slot 6 is the flag for corner B, so side AB appears once B is placed.
	    		g.drawLine(arr_klick[z][0],arr_klick[z][1],arr_klick[z][3],arr_klick[z][4]);}
	    	
	    	//restliche Seiten malen und Dreieck ggf. ausfuellen:
            if(arr_klick[z][7] == 1){
         	    // Slot 7 is the flag for corner C, so sides BC and CA, and the optional fill,
         	    // appear only once C exists.
         	    g.drawLine(arr_klick[z][3],arr_klick[z][4],arr_klick[z][8],arr_klick[z][9]);
            	g.drawLine(arr_klick[z][8],arr_klick[z][9],arr_klick[z][0],arr_klick[z][1]);
            	
            	if(fuell==1){
            		int xneu []   = {arr_klick[z][0], arr_klick[z][3], arr_klick[z][8] }; 
            		int yneu []   = {arr_klick[z][1], arr_klick[z][4], arr_klick[z][9] }; 
					//Transparent farbe
					g.setColor(new Color	(	x_farbe.getRed()	        ,
        	                            x_farbe.getGreen()          ,
        	                            x_farbe.getBlue()	        ,
        	                            (int) ( 0.1*255) ) );
					// Alpha of (int)(0.1*255) = 25 makes the fill mostly transparent, so the image
					// stays visible under it. The opaque colour is set again afterwards for the
					// point symbols.
					g.fillPolygon(xneu,yneu,3);
					//Original Farben wieder setzen
					g.setColor(x_farbe);}
            }
	    	
	    	//Loop fur 3 Punkte
	        for (int k = 0; k<3; k++){
	        	g.setColor(x_farbe);
	            //Koordinaten rauskramen
	        	i = k * 3 + 2 * Math.max(k-1,0); k1 = arr_klick[z][i]; k2 = arr_klick[z][i+1];
	            // A symbol is drawn only if the corner's flag (slot 5, 6 or 7) is set and its
	            // point is not the unset (0,0).
	            if (arr_klick[z][5+k] != 0 && (k1 != 0 || k2 != 0)){            	
		          //Punktsymbol     
		          for (c=0;c<d;c++){
		              // Stroke c of d: cnt = c/2 grows every second stroke and segment alternates
		              // 0 and 1. dPlus is 1 for an even d and 0 for an odd d, and shifts the
		              // strokes to keep the symbol centred. For example, d=4 gives dPlus 1 and
		              // strokes with (cnt, segment) = (0,0), (0,1), (1,0), (1,1).
		              cnt=c/2;
		              segment=c%2;
		              int dPlus = (d+1)%2;
		              int versatz = segment*dPlus;
		              // Form 1 draws a diagonal cross, form 2 an upright cross, and form 3 both,
		              // because both conditions hold for 3.
		              if (a == 1 || a == 3){ //Schraegkreuz
		            	  g.drawLine(k1-l+segment-versatz-dPlus  ,k2-l+cnt-versatz	  ,k1+l-cnt,k2+l-segment);
			              g.drawLine(k1-l+cnt   -dPlus   ,k2+l-segment,k1+l-segment+versatz,k2-l+cnt-versatz);
		              }      		
		              if (a == 2 || a == 3){ //Gerades Kreuz
		                    // i1 cycles 0, 1, -1 for c = 0, 1, 2 and spreads thicker strokes to
		                    // both sides. The integer division 1/(1+c) is 1 only for c=0, so only
		                    // the first stroke is lengthened by d/3.
		                    int i1   = (c+1)%3-1;
		                    int len  = (1)/(1+c);
		              		int dLen = d/3*len;
		            	  g.drawLine(k1+i1-   dPlus,k2-l-dLen-2*dPlus,k1+i1-   dPlus,k2+l+dLen+dPlus);
			              g.drawLine(k1-l-dLen-(2)*dPlus,k2+i1   -dPlus,k1+l+dLen+dPlus,k2+i1-   dPlus);
			              
		              }
		          }
		          // The red marker goes only on the corner that the next click will edit, on the
		          // shown frame, after a release and while playback is stopped.
		          if (kreismalen == true && z == bildnummer && Klick_Status_Neu == k && t == null){
                    //Rote Kreise halten die Aufmerksamkeit
                    g.setColor(new Color(215,20,40));
                    // The radius round(1.4142*l) is about l times the square root of 2, the
                    // half-diagonal of a cross reaching ±l; for example, l=5 gives 7. The four
                    // ovals are offset by one pixel in x and y, making the ring two pixels thick.
                    g.drawOval(k1-2-(int)Math.round(1.4142*l),k2-2-(int)Math.round(1.4142*l),2*(int)Math.round(1.4142*l)+2,2*(int)Math.round(1.4142*l)+2);
                    g.drawOval(k1-1-(int)Math.round(1.4142*l),k2-2-(int)Math.round(1.4142*l),2*(int)Math.round(1.4142*l)+2,2*(int)Math.round(1.4142*l)+2);
                    g.drawOval(k1-1-(int)Math.round(1.4142*l),k2-1-(int)Math.round(1.4142*l),2*(int)Math.round(1.4142*l)+2,2*(int)Math.round(1.4142*l)+2);
                    g.drawOval(k1-2-(int)Math.round(1.4142*l),k2-1-(int)Math.round(1.4142*l),2*(int)Math.round(1.4142*l)+2,2*(int)Math.round(1.4142*l)+2);
		            g.setColor(x_farbe);
		          }		        		          
		        }
	    	}
	    }
	    }
	    
	    // Without an image, the grey fill covers the whole panel, including any triangles drawn
	    // above.
	    if (boolLeeresBild == true){
        	x_farbe = new Color(f*255,f*255,f*255);
	    	g.setColor(new Color(127,127,127));
	    	g.fillRect(0,0,680,564);
	    	g.setColor(x_farbe);
	    }
	    
	    // For images that fit, the four strips outside the image are painted in the drawing
	    // colour. This also hides parts of triangles lying outside the image area.
	    if (boolFalscheDimension == false){
	    	//innerer schwarzer Rand
        	g.setColor(new Color(f*255,f*255,f*255));
            g.fillRect(0,0,680,282-h_2); //oben
            g.fillRect(0,282+h_2,680,564); //unten
            // Rectangles that extend past the panel edge are clipped by Graphics, so sizes such as
            // 680 need no exact fit.
            g.fillRect(0,282-h_2,340-b_2,282+h_2); //links
            g.fillRect(340+b_2,282-h_2,680,282+h_2); //rechts
        }
	    else if(bildnummer == 0){
	    	Font defaultFont = g.getFont();
            Font newFont = new Font(defaultFont.getName(), Font.BOLD, defaultFont.getSize()+4);
            g.setFont(newFont);
            g.setColor(x_farbe);
	    	g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",18,49-1);
	    	g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",19,49);
	    	g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",18,99-1);
	    	g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",19,99);
	    	g.drawString("680 Pixel breit und",38,124-1);
	    	g.drawString("680 Pixel breit und",39,124);
	    	g.drawString("564 Pixel hoch sind!",38,149-1);
	    	g.drawString("564 Pixel hoch sind!",39,149);
	    	g.setColor(new Color( ((f+1)%2)*255,((f+1)%2)*255,((f+1)%2)*255));		//statt umdrehen das Gegenteil anzeigen
	    	g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",20,49+1);
	    	g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",20,99+1);
	    	g.drawString("680 Pixel breit und",40,124+1);
	    	g.drawString("564 Pixel hoch sind!",40,149+1);
	    	g.setFont(defaultFont);
	    }
    }
    
    
    /*---------------
     --  Events
     ---------------*/
    public void mouseClicked(MouseEvent me){
    }
    
    public void mouseEntered(MouseEvent me) {
    }
    
    /**
     * Clears the position readout in the table footer.
     */
    public void mouseExited(MouseEvent me) {
    	AktuelleMauspositionLoeschen();
        repaint();
    }
    
    public void mouseMoved(MouseEvent me) {
    	// The accepted area is x from 1 to breite-2 and y from 1 to hoehe-2. The same test is used
    	// in every handler, so a stored point is never (0,0). Moving only writes the frame number
    	// into slot 2 and updates the readout.
    	if (me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0 ){
    		arr_klick[bildnummer][2] = bildnummer;
    		AktuelleMausposition(me.getX(), me.getY());		
		}else {
			AktuelleMauspositionLoeschen();
		}
    }
    
    public void mouseDragged(MouseEvent me) {
    	// Dragging edits the selected corner live. It is allowed only on frames up to the next one
    	// to analyse and only while playback is stopped.
    	if( bildnummerNaechsteAnalyse >= bildnummer && t == null){
		    //innerhalb des Bildes?
			if (me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0 ){
		    	if(Klick_Status_Neu == 0){
		    		arr_klick[bildnummer][0] = me.getX(); arr_klick[bildnummer][1] = me.getY();
		    	}
				else if(Klick_Status_Neu == 1){
						arr_klick[bildnummer][3] = me.getX(); arr_klick[bildnummer][4] = me.getY();
					}
					else {arr_klick[bildnummer][8] = me.getX(); arr_klick[bildnummer][9] = me.getY();}
		    	arr_klick[bildnummer][2] = bildnummer;
				// Math.min keeps the flag index at 7 even if Klick_Status_Neu is already 3.
				arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
		    	AktuelleMausposition(me.getX(),me.getY());
			}
			else{
			    	// Dragging outside the panel undoes the press. A corner that was unset before,
			    	// with saved value (0,0), is cleared with its flag; otherwise the saved
			    	// coordinates from mousePressed are restored.
			    	if(XAlt == 0 && YAlt == 0){
			    		if      (Klick_Status_Neu == 0){arr_klick[bildnummer][0] = 0; arr_klick[bildnummer][1] = 0;}
			    		else if (Klick_Status_Neu == 1){arr_klick[bildnummer][3] = 0; arr_klick[bildnummer][4] = 0;}
			    		else    {for(int i = 7; i<10;i++){
			    				arr_klick[bildnummer][i] = 0;	    					
				    			}}
			    		arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 0;							//Kontrollwerte loeschen
			    		AktuelleMauspositionLoeschen();
			    	}
			    	else{
			    		arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;								//Kontrollwerte setzen
			    		if      (Klick_Status_Neu == 0){arr_klick[bildnummer][0] = XAlt; arr_klick[bildnummer][1] = YAlt;}
			    		else if (Klick_Status_Neu == 1){arr_klick[bildnummer][3] = XAlt; arr_klick[bildnummer][4] = YAlt;}
			    		else                           {arr_klick[bildnummer][8] = XAlt; arr_klick[bildnummer][9] = YAlt;}
			    		AktuelleMauspositionLoeschen();
			    	}
				}
    	}
    	repaint();
    }
    
    /**
     * A press only starts an edit. The corner count and the frame change happen in mouseReleased.
     */
    public void mousePressed(MouseEvent me) {
    	
    	if(t == null){
    		// The warnings cover a frame that is already complete, a partly done next frame where
    		// the selected corner was already placed (Klick_Status % 3 > Klick_Status_Neu), and a
    		// fully analysed sequence. A press that shows a warning stores no point, and each
    		// later press goes through until the flag is reset.
    		if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer)
    		{JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits komplett analysiert! " +
    				"\nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " +
    				"\ndes eingekreisten Messpunktes \u00fcberschrieben. Um dasjenige Bild " +
    				"\nanzuzeigen, das als n\u00e4chstes analysiert werden muss, klicken " +
    				"\nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! " +
    				"\n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste " +
    				"\nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
    		boolUeberschreibwarnung = false;}
    		else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer && Klick_Status % 3 > Klick_Status_Neu && Klick_Status % 3 > 0)
    		{JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits zum Teil analysiert! " +
    				"\nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " +
    				"\ndes eingekreisten Messpunktes \u00fcberschrieben. Um den n\u00e4chsten " +
    				"\nregul\u00e4ren Wert des aktuellen Bildes zu analysieren, klicken " +
    				"\nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! " +
    				"\n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste " +
    				"\nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
    		boolUeberschreibwarnung = false;}
    		else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer &&  Klick_Status == Klick_Status_Ende)
    		{JOptionPane.showMessageDialog(this,"Die Bildfolge wurde bereits komplett analysiert! Wenn Sie " +
    				"\njetzt in das Bild klicken, wird der gespeicherte Wert des " +
    				"\neingekreisten Messpunktes \u00fcberschrieben. " +
    				"\n\n(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste " +
    				"\nMal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
    		boolUeberschreibwarnung = false;}
    		else{
	    		if( bildnummerNaechsteAnalyse >= bildnummer){
	    			// Hides the red marker while a point is being placed; mouseReleased turns it
	    			// back on.
	    			kreismalen = false;
			    	//innerhalb des Bildes?
					if (me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0 ){	
				    	if(Klick_Status_Neu == 0){
				    		// The previous value of the edited corner is kept in XAlt/YAlt so that
				    		// drag or release outside the panel can restore it.
				    		XAlt = arr_klick[bildnummer][0]; YAlt = arr_klick[bildnummer][1];
				    		arr_klick[bildnummer][0] = me.getX(); arr_klick[bildnummer][1] = me.getY();
				    	}
				    	else if(Klick_Status_Neu == 1){
				    		XAlt = arr_klick[bildnummer][3]; YAlt = arr_klick[bildnummer][4];
				    		arr_klick[bildnummer][3] = me.getX(); arr_klick[bildnummer][4] = me.getY();
				    	}
				    	else{
				    		XAlt = arr_klick[bildnummer][8]; YAlt = arr_klick[bildnummer][9];
				    		arr_klick[bildnummer][8] = me.getX(); arr_klick[bildnummer][9] = me.getY();}
				    	arr_klick[bildnummer][2] = bildnummer;
				    	
				    	//Index 5 bis 7 sind die Kontrollwerte der drei Eckpunkte
				    	arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
				    	
				    	AktuelleMausposition(me.getX(),me.getY());
					}
					}else{
					 // Frames beyond the next one to analyse cannot take points, because
					 // Klick_Status counts corners strictly in frame order.
					 JOptionPane.showMessageDialog(this,"Um einen Messpunkt setzen zu k\u00f6nnen, " +
					"\nmuss das n\u00e4chste zu analysierende Bild, " +
					"\noder ein bereits analysiertes Bild angezeigt werden. " +
					"\n\nBitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
				 }
    		}
		}
    	else{JOptionPane.showMessageDialog(this,"Bitte unterbrechen Sie die Wiedergabe des Filmes, " +
			"\nbevor Sie einen Messpunkt setzen!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);}
    	repaint();
    }
    
    /**
     * Release fixes the point, advances the counters and may move to the next frame; the table is
     * rewritten at the end.
     */
    public void mouseReleased(MouseEvent me) {
    	if( bildnummerNaechsteAnalyse >= bildnummer && t == null){
		    //innerhalb des Bildes?
			if (me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0 ){
		    	if(Klick_Status_Neu == 0){
		    		arr_klick[bildnummer][0] = me.getX(); arr_klick[bildnummer][1] = me.getY();
		    	}
				else if(Klick_Status_Neu == 1){
						arr_klick[bildnummer][3] = me.getX(); arr_klick[bildnummer][4] = me.getY();
					}
					else {arr_klick[bildnummer][8] = me.getX(); arr_klick[bildnummer][9] = me.getY();}
		    	     	
		    	//Index 5 bis 7 sind die Kontrollwerte der drei Eckpunkte
		    	arr_klick[bildnummer][2] = bildnummer;
				// Each release sets the flag of the corner being edited.
				arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
		    	AktuelleMausposition(me.getX(),me.getY());
		    	
				// Klick_Status grows only when the release is on the next frame to analyse and
				// places exactly the corner that is due (Klick_Status % 3 == Klick_Status_Neu);
				// re-editing an older corner leaves it unchanged. Klick_Status_Neu always moves on
				// to the next corner.
				if (bildnummer <= bildnummerNaechsteAnalyse)
				{if (bildnummer == bildnummerNaechsteAnalyse && Klick_Status % 3 == Klick_Status_Neu){Klick_Status = Math.min(Klick_Status_Ende, Klick_Status+1);}
		        	Klick_Status_Neu++;}
		    	
		    	//nach allen Punkten zum naechsten Bild gehen
		    	if (bildnummer<int_GesamtzahlBilder-1 && (Klick_Status % 3) == 0){
		    		// Example: frame 0, Klick_Status 2, placing C makes Klick_Status 3 and
		    		// Klick_Status_Neu 3. Because 3 % 3 == 0 on the next frame to analyse, the
		    		// view and bildnummerNaechsteAnalyse both move to frame 1 and corner A. On an
		    		// earlier frame, only the view moves, and only after C.
		    		if (bildnummer == bildnummerNaechsteAnalyse){
		    			bildnummer++; bildnummerNaechsteAnalyse++;
		    			Klick_Status_Neu = 0;}
		    		else
		    		if (bildnummer < bildnummerNaechsteAnalyse){
		    			if (Klick_Status_Neu % 3 == 0){
		    				bildnummer++; Klick_Status_Neu = 0;}}
		    	}
		    	else if (bildnummer<int_GesamtzahlBilder-1 && Klick_Status_Neu % 3 == 0){
		    		// Klick_Status is not at a frame boundary, but corner C of an earlier frame
		    		// was just edited, so the view moves on without changing the analysis pointer.
		    		bildnummer++; Klick_Status_Neu = 0;}
		    	
		    	//nach dem 3. Eckpunkt ohne Bildwechsel: Punkt C uebernehmen und von vorne beginnen
		    	if(Klick_Status_Neu == 3){
		    		// Klick_Status_Neu is still 3 only when no frame change happened, for example
		    		// on the last frame. Corner C is written once more and the cycle restarts at
		    		// A.
		    		arr_klick[bildnummer][8] = me.getX(); arr_klick[bildnummer][9] = me.getY(); Klick_Status_Neu = 0;}
		    	AktuelleMausposition(me.getX(),me.getY());
		    	MesswerteSchreiben();
			}
			else{
			    	// Release outside the panel: unset corners are cleared, and otherwise the
			    	// coordinates saved on press are put back and the table is rewritten.
			    	if(XAlt == 0 && YAlt == 0){
			    		if      (Klick_Status_Neu == 0){arr_klick[bildnummer][0] = 0; arr_klick[bildnummer][1] = 0;}
			    		else if (Klick_Status_Neu == 1){arr_klick[bildnummer][3] = 0; arr_klick[bildnummer][4] = 0;}
			    		else    {for(int i = 7; i<10;i++){
			    				arr_klick[bildnummer][i] = 0;	    					
				    			}}
			    		arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 0;							//Kontrollwerte loeschen
			    		AktuelleMauspositionLoeschen();
			    	}
			    	else{
			    		arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;								//Kontrollwerte setzen
			    		if      (Klick_Status_Neu == 0){arr_klick[bildnummer][0] = XAlt; arr_klick[bildnummer][1] = YAlt;}
			    		else if (Klick_Status_Neu == 1){arr_klick[bildnummer][3] = XAlt; arr_klick[bildnummer][4] = YAlt;}
			    		else                           {arr_klick[bildnummer][8] = XAlt; arr_klick[bildnummer][9] = YAlt;}
			    		MesswerteSchreiben();
			    		AktuelleMauspositionLoeschen();
			    	}
			    	
				}
			// Turns the red marker on again, showing the corner that the next click edits.
			kreismalen = true;
			repaint();
    	}
    }
    
    
    //=======================================
    //     Messwerte in Tabelle eintragen
    //=======================================
    public void MesswerteSchreiben(){
    	// Writes two outputs. The four-column list in s1 to s4 has one line per placed corner.
    	// TextAusgabe holds the full table with one row per frame, as shown in the dialog and the
    	// virtual editor.
    	int AbstandX=0; int AbstandY=0; int AbstandX2=0; int AbstandY2=0; int _10hoch5=0; String _10hoch5_A = "";
    	String _10hoch5_mm = ""; String _10hoch5_Zuwachs = ""; String _10hoch5_Geschwindigkeit = "";
    	double _10hoch5_AD=0; double _10hoch5_mmD = 0; double _10hoch5_ZuwachsD=0; double _10hoch5_GeschwindigkeitD=0;
    	double _10hoch5_mmD_Letzte = 0;
    	
    	String Kom = "";
    	String KomNr = "";
    	String Dnum = ""; String Dzeit = ""; String DxVal = ""; String DyVal = "";
    	int letztesBild = 0;
    	String line = System.getProperty("line.separator");
    	
    	// Only complete frames get rows. The next frame is included only when every corner is
    	// done; otherwise its comment, if any, goes on an extra line at the end.
    	if(Klick_Status == Klick_Status_Ende){letztesBild = bildnummerNaechsteAnalyse;}
    	else{ letztesBild = bildnummerNaechsteAnalyse -1;
    	if(arr_kommentare[bildnummerNaechsteAnalyse]!= ""){Kom = arr_kommentare[bildnummerNaechsteAnalyse]; KomNr = String.valueOf(bildnummerNaechsteAnalyse+1);}}
    	
    	// Corner z belongs to frame z/3 and is A, B or C for z % 3 = 0, 1, 2. Its time is the
    	// frame index times the step in seconds, so with a 0.04 s step, corner 7 gets 2*0.04 =
    	// 0.08.
    	for (int z = 0;z<Klick_Status; z++){								//Gemessene Punkte
    		intZeitIntervall = (z/3)*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
    		String temp = String.valueOf(intZeitIntervall);
    		Zeitanzeige = textAusgabeBeiClick.richtigGerundet(temp, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
    		
    		if(z == 0){Dnum = "1"; Dzeit = Zeitanzeige;
    					// y is flipped as 563 - y so that the origin is bottom-left; for example,
    					// pixel row 13 becomes 550.
    					DxVal = ""+arr_klick[0][0]; DyVal = ""+(563-arr_klick[0][1]);}
    		else if (z%3 == 1){ Dnum  = Dnum  + line + (z/3+1);		Dzeit = Dzeit + line + Zeitanzeige;
    							DxVal = DxVal + line + arr_klick[z/3][3] ; DyVal = DyVal + line + (563-arr_klick[z/3][4]);}
    		else if (z%3 == 2){ Dnum  = Dnum  + line + (z/3+1) ;  Dzeit = Dzeit + line + Zeitanzeige;
    							DxVal = DxVal + line + arr_klick[z/3][8] ; DyVal = DyVal + line + (563-arr_klick[z/3][9]);}
    		else if (z%3 == 0){ Dnum  = Dnum  + line + (z/3+1) ;  Dzeit = Dzeit + line + Zeitanzeige;
    							DxVal = DxVal + line + arr_klick[z/3][0] ; DyVal = DyVal + line + (563-arr_klick[z/3][1]);}
    	
    			}
    	//Fuers Schreiben der Tabelle
    	textAusgabeBeiClick.s1.setText(Dnum);
    	// Only the four column texts are replaced here; the full table follows below.
    	textAusgabeBeiClick.s2.setText(Dzeit);
    	textAusgabeBeiClick.s3.setText(DxVal);
    	textAusgabeBeiClick.s4.setText(DyVal);
    	
    	// Header lines with calibration and time settings come first. Their count is covered by
    	// AnzahlZusaetzlicherZeilen.
    	TextAusgabe =" Bildanalyse mit dem Werkzeug \"ein Dreieck pro Bild zeichnen\"  " + line + "  " + line;
    	//** Kalibrierungsfaktoren
    	TextAusgabe = TextAusgabe +" Kalibrierungsfaktor: " + textAusgabeBeiClick.KalFakAUSGABE + line; 
    	TextAusgabe = TextAusgabe +" ( ungerundeter Kalibrierungsfaktor: " + textAusgabeBeiClick.doKalFak +" mm/Pixel )" + line + line;
    	//** Zeit
    	TextAusgabe = TextAusgabe +" Zeit zwischen zwei Bildern: " + textAusgabeBeiClick.ZeitAUSGABE +" " + line;
		// The extra line in seconds is skipped when unit index 1 is selected.
		if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1)
	   	{TextAusgabe = TextAusgabe +" ( Zeitwert in Sekunden: " + textAusgabeBeiClick.stTpP_in_s +" Sekunden [s] ) " + line;}
    	
    	TextAusgabe += line;
    	TextAusgabe += " Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tVektor\tVektor\tFl\u00e4che\tFl\u00e4che\tZuwachs\tGeschwin-\tKommentar   " + line;
    	TextAusgabe += " Nr#\tpunkt T\tEckpunkt A\tEckpunkt A\tEckpunkt B\tEckpunkt B\tEckpunkt C\tEckpunkt C\tAB\tAC\tA=1/2|ABxAC|\tA \tDelta A\tdigkeit\t\t" + line;
    	TextAusgabe += "\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel|Pixel]\t[Pixel|Pixel]\t[ Pixel \u00b2 ]\t[ mm\u00b2 ]\t[ mm\u00b2 ]\t[ mm\u00b2 / s ]\t\t" + line + line;
    	
        // Rows whose A and B are both (0,0) are skipped; they hold no triangle.
        for (int z = 0; z <= letztesBild; z++){
        	if( arr_klick[z][0] == 0 && arr_klick[z][1] == 0 && arr_klick[z][3] == 0 && arr_klick[z][4] == 0){}
        	else
        	{
		    	// Time of the frame: index times the step in seconds.
		    	intZeitIntervall = z*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
        		if(z >= 0)
        		{
        			if(boMessAbst){
        				// With the distance switch off, the AB and AC components keep 0 or their
        				// values from the previous row.
        				AbstandX    = arr_klick[z][3] - arr_klick[z][0];
        			}
        			if(boMessAbst){
        				AbstandY    = arr_klick[z][4] - arr_klick[z][1];
        			}
	        		if(boMessAbst){
	        			AbstandX2   = arr_klick[z][8] - arr_klick[z][0];
	        		}
	        		if(boMessAbst){
	        			AbstandY2   = arr_klick[z][9] - arr_klick[z][1];
	        		}

        			// Cross product of AB and AC. Example: AB=(10,0) and AC=(0,20) give D=200, so
        			// the area is |D|/2 = 100 pixel². It is taken from the points themselves, so
        			// it does not depend on the distance switch.
        			int D = ((arr_klick[z][3] - arr_klick[z][0]) * (arr_klick[z][9] - arr_klick[z][1]))
        				- ((arr_klick[z][4] - arr_klick[z][1]) * (arr_klick[z][8] - arr_klick[z][0]));
		    		//Flaechen errechnen
	        		double flaechePixel = ((double)1/2)*Math.max(D,-1*D);
        			_10hoch5_AD = textAusgabeBeiClick.doKalFak*flaechePixel;
        			// The calibration factor is in mm per pixel, so the pixel area is multiplied
        			// by it twice. For example, 100 pixels² at 0.5 mm/pixel gives 25 mm².
        			_10hoch5_mmD = _10hoch5_AD*textAusgabeBeiClick.doKalFak;
        			if(boMessAreas){
        				// Math.round(x*100000)/100000d rounds to five decimals; for example,
        				// 12.3456789 becomes 12.34568.
        				_10hoch5_A   = String.valueOf(Math.round(flaechePixel*100000)/100000d);
        			}
        			if(boMessAreas){
        				_10hoch5_mm  = String.valueOf(Math.round(_10hoch5_mmD*100000)/100000d);
        			}
        			if(z > 0)
        			{_10hoch5_ZuwachsD = Math.round((_10hoch5_mmD - _10hoch5_mmD_Letzte)*100000)/100000d;  //Zuwachs
        			// Growth is this row's mm² area minus the last computed row's, and the rate
        			// divides it by one time step. For example, 25 to 30 mm² with 0.04 s gives 5
        			// mm² and 125 mm²/s. Skipped frames do not update the previous value, so the
        			// difference spans the gap but is still divided by a single step.
        			if(boMessGesch){_10hoch5_Zuwachs = String.valueOf(_10hoch5_ZuwachsD);}
        				// The rate is computed even with the switch off; only its text column
        				// stays empty or keeps its earlier value.
        				_10hoch5_GeschwindigkeitD = Math.round( (_10hoch5_ZuwachsD/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s)) * 100000)/100000d;
        				if(boMessGesch){_10hoch5_Geschwindigkeit   = String.valueOf(_10hoch5_GeschwindigkeitD );}
        			}
        		}else
        		{_10hoch5_A = ""; _10hoch5_mm= ""; _10hoch5_Zuwachs = "";
        		_10hoch5_Geschwindigkeit = "";
        		}
        		// Remembered for the growth of the next printed row.
        		_10hoch5_mmD_Letzte = _10hoch5_mmD;
        		
				String temp = String.valueOf(intZeitIntervall);
				Zeitanzeige = textAusgabeBeiClick.richtigGerundet(temp, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
			    
	        	// The y values are flipped with 563 as in the corner list, and the y components of
	        	// the vectors are negated to match that flipped axis.
	        	TextAusgabe = TextAusgabe + " " + String.valueOf(z+1)+"\t"+Zeitanzeige+"\t"+String.valueOf(arr_klick[z][0])+"\t"+String.valueOf(563-arr_klick[z][1])+"\t"+
						String.valueOf(arr_klick[z][3])+"\t"+String.valueOf(563-arr_klick[z][4])+"\t"+
						String.valueOf(arr_klick[z][8])+"\t"+String.valueOf(563-arr_klick[z][9])+"\t"+
						AbstandX+" | "+(-1*AbstandY)+"\t"+
						AbstandX2+" | "+(-1*AbstandY2)+"\t"+
						_10hoch5_A+"\t"+_10hoch5_mm+"\t"+_10hoch5_Zuwachs+"\t"+_10hoch5_Geschwindigkeit+"\t"+arr_kommentare[z]+line;
				
				}
    		}
			
        // Extra line carrying the comment of the frame that is not yet complete. Both parts stay
        // empty when there is none.
        TextAusgabe += " "+KomNr+"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"+ Kom + "  "  + line;
        // Dots become decimal commas first, and then '#' becomes '.', which turns "Nr#" into
        // "Nr."; in the reverse order that dot would also become a comma.
        TextAusgabe = TextAusgabe.replace('.',',');
        TextAusgabe = TextAusgabe.replace('#','.');
        textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
        
        // Passed to the measurement dialog as the rows added to the frame count.
        AnzahlZusaetzlicherZeilen = 13;
    }
    
    /**
     * Shows the shown frame's number (1-based), its time, and the pointer x and flipped y (563 -
     * MY) in the table footer.
     */
    public void AktuelleMausposition(int MX, int MY){
    	double AktBild = bildnummer;
    	intZeitIntervall = AktBild*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
    	
		String temp = String.valueOf(intZeitIntervall);
		Zeitanzeige = textAusgabeBeiClick.richtigGerundet(temp, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
    	
		textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
		textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
		textAusgabeBeiClick.tableFooter3.setText(""+MX);
		textAusgabeBeiClick.tableFooter4.setText(""+(563-MY));
    	}
    /**
     * Blanks all four footer fields.
     */
    public void AktuelleMauspositionLoeschen(){
    	textAusgabeBeiClick.tableFooter1.setText("");
    	textAusgabeBeiClick.tableFooter2.setText("");
    	textAusgabeBeiClick.tableFooter3.setText("");
    	textAusgabeBeiClick.tableFooter4.setText("");
    }
    
    //==========================================
    //          Filme enlaengern / kuerzen
    //==========================================
    public void neueFilmlaenge(int einzustellendeFilmlaenge){
    	// Only the count changes here; the arrays keep their size. BilderEinlesen derives
    	// Klick_Status_Ende from this count.
    	int_GesamtzahlBilder = einzustellendeFilmlaenge;
    }
    
    //==========================================
    //          Neue Bilder einlesen
    //==========================================
    public void BilderEinlesen(){
    	//Arrays updaten
    	t = null;
		// The arrays are replaced before alle_werte_loeschen, because that method loops over
		// int_GesamtzahlBilder rows. Setting t to null before this also ends any running playback
		// loop.
		arr_kommentare = new String   [DeVe.bilder.length];
		arr_klick      = new int   [DeVe.bilder.length][int_Listeneintraege];
		alle_werte_loeschen();
		repaint();
    	
        //Bilgroesse
        bildBreite = DeVe.bilder[0].getWidth(this);
        // The size of the first image is what the info dialog reports.
        bildHoehe = DeVe.bilder[0].getHeight(this);

        //vorherige Messwerte (ein-/aus-)blenden und -messen
		boKaliKali     = DeVe.boKali;
		// Measurement switches for the new sequence come from DeVe.
		boMessAbst     = DeVe.boAbst;
		boMessAreas    = DeVe.boAreas;
		boMessGesch    = DeVe.boGesch;
		boKaliLernKali = DeVe.boLernKali;
		
        x_farbe = new Color(f*255,f*255,f*255);
        breite = 680;
        hoehe = 564;
        // Three corners per frame; the warning is armed again for the new sequence.
        Klick_Status_Ende = int_GesamtzahlBilder*3;
    	boolUeberschreibwarnung = true;
    }
    



	//                          //
	// Ablaufsteuerungen        //
	//                          //
    
    /*---------------------
     --  Start- & Endfunktionen: nehmen Button-Klicks entgegen und
	 --  		koordinieren die anderen Funktionen
     ---------------------*/
    public void turnOn(){
        // Starting on the last frame means looping; starting elsewhere plays once to the end.
        t = new Thread(this);
        if ( bildnummer == int_GesamtzahlBilder-1 ){
            boolLoop = true;}
        else{boolLoop = false;}
        t.start();
    }
    
    /**
     * Setting t to null makes run leave its loop after the current sleep, and the view returns to
     * frame 0.
     */
    public void turnOff(){t = null; first();}
    
    //Arrow Table Buttons
    public void breaken()      {t = null;      Klick_Status_Neu = 0; repaint();} 
    /**
     * Takes effect on the next sleep in run.
     */
    public void setDelay( int newDelay ){ this.newDelay = newDelay; }
    /**
     * Each navigation step is clamped to the valid frames and resets the edited corner to A.
     */
    public void forward()      {bildnummer = Math.min(bildnummer + 1, int_GesamtzahlBilder-1); Klick_Status_Neu = 0; repaint();}
    public void first()        {bildnummer = 0;      Klick_Status_Neu = 0; repaint();}
    public void last()         {bildnummer = int_GesamtzahlBilder-1; Klick_Status_Neu = 0; repaint();}
    public void back()         {bildnummer = Math.max(bildnummer - 1, 0); Klick_Status_Neu = 0; repaint(); } 
    /**
     * Stops playback, jumps to the next frame to analyse and selects the corner that is due:
     * Klick_Status 7 gives 7 % 3 = 1, so B. The cleared gate flags keep AendereBildnummer from
     * resetting this to A.
     */
    public void aktuelleBildnummer(){
    	t = null;
	    Klick_Status_Neu_Aendern = false;
    	WeiterGehts = false; 
    	bildnummer = bildnummerNaechsteAnalyse; 
    	Klick_Status_Neu = Klick_Status%3;
    	repaint();
    }
    
    
	//--------------------------------------------------------------------------
    /**Berechnungsalgorithmus: zaehlt einfach bei jedem Durchgang den Zaehler
       "bildnummer" +1 und schickt einen Repaint-Befehl los!*/
	public void run(){	
        //Navigation von Prog-Start bis Prog-Ende mit Absicherung Ende
		Thread thisThread = Thread.currentThread();
		// The loop runs only while t still refers to this thread. Because t is volatile, a turnOff
		// or breaken on the event thread is seen here and ends the loop.
		while ( this.t == thisThread ){
			//Schleife an
			if ( boolLoop ){
				// Wraps around: with 199 frames, frame 198 is followed by frame 0.
				bildnummer = ( bildnummer + 1 ) % int_GesamtzahlBilder;}
            
			//Schleife aus
			else{
				// In play-once mode the last frame ends playback: t is cleared, the view stays on
				// the last frame, and DeVe re-enables its buttons.
				if ( bildnummer >= int_GesamtzahlBilder-1 ){
					t = null; last();
					DeVe.ButtonsAktivierenNachEinmaligemSpielen();
                    return;}
				else{
					bildnummer++;
				}
            }
            repaint();
			// An interrupt only prints a message. The loop continues as long as t is unchanged.
			try{
				Thread.sleep( newDelay );
			}
			catch ( InterruptedException e ){
				System.err.println( "Error: " + e );
			}
		}//while
	}

}
