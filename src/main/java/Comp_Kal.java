import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**Diese Klasse ist zur Verwaltung und Darstellung der Bilder des Filmes zust\u00e4ndig und stellt au\u00dferdem 
 * alle Funktionen rund um die Kalibriermarkierungen bereit. Es ist zudem ein Thread implementiert, mittels 
 * dessem man den eingelesenen Film ab- und wieder vorspielen kann.
 */
public class Comp_Kal extends JPanel implements MouseListener, 
		MouseMotionListener, Runnable, Compos 
{
	private volatile Thread t;
	private int newDelay = 60;
	String TextAusgabe;
	public boolean boolLoop = false;
	public boolean kreismalen=false;
	public boolean boolAktuelleBildnummer;
	public boolean boolFalscheDimension=false;
	public boolean boolLeeresBild=true;
	public boolean boolUeberschreibwarnung=true;
	public int bildnummer, bildnummerNaechsteAnalyse, int_GesamtzahlBilder=199;
	public int Klick_Status;
	private int length, form, thickness, brightness, fuell, verb, verb2;
	public String[] arr_kommentare = new String[int_GesamtzahlBilder];
	int X1, Y1, X2, Y2;
	public int XAlt, YAlt;
	private Color x_farbe, s_farbe;
	public int breite=680;
	public int hoehe=564;
	public int bildHoehe,bildBreite;
	double intZeitIntervall;
	String Zeitanzeige,KalDistanceReal,KalDimensionReal;
	Optionsleiste textAusgabeBeiClick;
	StatusPanel ObjektStatusLeisteInKomponente;

	// Konstruktor
	/**Dies ist der Konstruktor der Klasse
	 * @param optionsleiste  die Optionsleiste, in die Messwerte und Mauspositionen geschrieben werden
	 * @param statusleiste die Statusleiste f\u00fcr Bildnummer und Status
	 */
	public Comp_Kal(Optionsleiste optionsleiste, StatusPanel statusleiste) {
		textAusgabeBeiClick = optionsleiste;
		ObjektStatusLeisteInKomponente = statusleiste;
		
	    setPreferredSize(new Dimension(breite, hoehe));
	    
	    addMouseListener(this);
	    addMouseMotionListener(this);

		length = optionsleiste.selectedLength;
		thickness = optionsleiste.selectedDicke;
		brightness = optionsleiste.selectedBrightness;
		form = optionsleiste.selectedForm;
		verb = optionsleiste.selectedVerb;
		verb2 = optionsleiste.selectedVerb2;
	}
	
	  public void AendereBildnummer(int neueBildnummer){
		    bildnummer=neueBildnummer;
		    repaint();
	  }
 
	/**Diese Methode ruft den Dialog zum Wechseln des Filmes auf. Das Ergebnis wird dann an DeVe.NeueBilderEinlesen(String, Comp_Kal) 
	 * weitergereicht. Bei dieser Gelegenheit wird auch die Versuchsbeschreibung gleich eingelesen. */
	 public void ChangeMovie() {
		String filmName;
		String versuchsbeschreibung; 

		// Der Dialog zum Wechseln der Filme wird aufgerufen.
		filmName = DiaChangeMovie.showDialog(this,"Film wechseln");
		versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this,"Film wechseln");
		
			// Ohne Filmnamen wird nichts neu eingelesen.
			if (filmName != "") { 
				Optionsleiste.taVersuchsbeschreibung.setText(versuchsbeschreibung);
				DeVe.NeueBilderEinlesen(filmName,this);
			}
	
		return;
	}
	 
	 
	/**Diese Funktion l\u00f6scht alle bisher gemachten Eingaben im Hauptprogramm wie Kalibriermarkierungen, den Inhalt des Editors 
	 * und setzt den Arbeitsmodus zur\u00fcck auf 0 (Erster Messpunkt fehlt noch). Danach werden diese \u00c4nderungen \u00fcber die repaint()
	 * -Methode neu gezeichnet.
	 * @see java.awt.Component#repaint()
	 */
	public void alle_werte_loeschen() {
		// Resetting to (0,0) is what marks both points as unset for painting and for writing the
		// values.
		X1 = 0; Y1 = 0; X2 = 0; Y2 = 0;
		Optionsleiste.virtualEditor.setText("");// l\u00f6sche Messwerte im Editor
		Klick_Status = 0;
		
		MesswerteSchreiben();
		
		repaint();

	}
	public void letzten_wert_loeschen() {
		// With fewer than two points set, undoing clears everything. With two points set, only the
		// second point is removed and the state goes back to waiting for it.
		if ((Klick_Status<2)) {
			alle_werte_loeschen();
		} else if (Klick_Status==2) {
			X2 = 0; Y2 = 0;
			Klick_Status = 1;
			MesswerteSchreiben();
			repaint();
		}
	}
	public void design_aendern( int length,int thickness, int form, int brightness, int fuell, int verb, int verb2) {
		this.length = length;
		this.thickness = thickness;
		this.form = form;
		this.brightness = brightness;
		// brightness is multiplied by 255 for each colour channel, so only 0 (black) or 1 (white)
		// give a valid Color. Any other value makes the Color constructor throw
		// IllegalArgumentException.
		x_farbe = new Color(this.brightness*255, this.brightness*255, this.brightness*255);
		repaint();
	}

	public void OeffneMesswertDialog() {

	}
	
	public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder){
		DiaFilmInfo.showDialog(this,nameErstesBild,nameLetztesBild,anzahlBilder, bildBreite, bildHoehe);
	}
	
	/**Hier wird ein Kommentar zu einem Bild angef\u00fcgt.*/
	public void OeffneKommentarDialog()
	{
		String kommentar  = DiaKommentar.showDialog(this,
				"Kommentar hinzuf\u00fcgen",arr_kommentare[bildnummer],
				bildnummer);
		// The dialog result replaces the stored comment for the current image.
		arr_kommentare[bildnummer] = kommentar;
	}

	public String StatusVon(int aktuelle)
	{
		if(t==null)//es spielt NICHT vor
		{
			if(Klick_Status==2)
			{
				return"2 zur Kalibrierung notwendige Punkte wurden definiert";
			}
			else if(Klick_Status==0)
			{
				return"Anfangspunkt einer bekannten Strecke setzen!";
			}
			else if(Klick_Status==1)
			{
				return"Anfangspunkt der Strecke definiert - Endpunkt setzen!";
			}
			else
			{
				return"Fehler! Starten Sie die Kalibrierung neu! ";
			}
		}
		else
		{
			return "";
		}
	      
	}

	/** Zeichnet das aktuelle Bild zentriert, die Kalibriermarkierungen samt Verbindungslinie 
	 * und bei zu gro\u00dfen Bildern eine Fehlermeldung.
	 */
	protected void paintComponent(Graphics g) 
	{
			int a1=0;
			int a2=0;
			
		// halbe Bildh\u00f6he und halbe Bildbreite
		a1 = (DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this))/2;
		a2 = (DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this))/2;
		
		// An image larger than 680x564 is drawn at the top left instead of centred, and the error
		// text is shown over it.
		if ((a1>282)||(a2>340)) {
			boolFalscheDimension = true;
		} else {
			boolFalscheDimension = false;
		}
		
		
		if ((DeVe.bilder)[bildnummer]!=null) { 
			boolLeeresBild=false;
			ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
			
			ObjektStatusLeisteInKomponente.setStatus(
					StatusVon(bildnummerNaechsteAnalyse)
					);
		
			if (!(boolFalscheDimension)) {
				g.drawImage(((DeVe.bilder)[bildnummer]),(340-a2),(282-a1),this);
			} else {
				g.drawImage(((DeVe.bilder)[bildnummer]),0,0,this);
			}
		} else {
			boolLeeresBild=true;
		}
		  		
		g.setColor(x_farbe);
		  	// (0,0) marks an unset point, so no marker is drawn until the first point exists.
		  	if ((X1!=0) || (Y1!=0)) {
				  	  		  	
		  		x_farbe = new Color(brightness*255, brightness*255, brightness*255);
		  		// The connecting line is a dark grey (43) on black markers and a light grey (211)
		  		// on white markers.
		  		s_farbe = new Color(43+brightness*168,43+brightness*168,43+brightness*168);
		  		
		  			
		  			g.setColor(x_farbe);
		  			int x = X1; int y=Y1;
		  			//Markierung am ersten Punkt
				  		for (int j=0;j<thickness;j++) { //eine Linienlage je Dickenstufe
					  		// runde = j/2 and mod = j%2 alternate the side the next layer is added
					  		// on: j = 0,1,2,3 gives (runde,mod) = (0,0),(0,1),(1,0),(1,1).
					  		int runde = j/2;
					  		int mod = j%2;
					  		// differenzDickeGerade is 1 for even thickness and 0 for odd
					  		// thickness. It shifts the lines by one pixel so that even thicknesses
					  		// stay roughly centred on the point.
					  		int differenzDickeGerade = (thickness+1)%2; //erzeugt 1, wenn thickness gerade, 0 bei ungerade
					  		int ungerade = mod*differenzDickeGerade; //null, wenn thickness ungerade ist.
					  	if ((form==1) || (form==3)) {
					  			int a=x-length+mod-ungerade-differenzDickeGerade; 
					  			int b=y-length+runde-ungerade;
					  			int c=x+length-runde;
					  			int d=y+length-mod;
							g.drawLine(a,b,c,d);						
					  			a=x-length+runde-differenzDickeGerade; 
					  			b=y+length-mod;
					  			c=x+length-mod+ungerade;
					  			d=y-length+runde-ungerade;
							g.drawLine(a,b,c,d);
							//Ein x
					  	}
					  	if ((form==2) || (form==3)) { 
							  		//manuelle Werte, um das +Zeichen etwas versetzt vom Kreuz zu zeichnen...
							  		int versatz=(j+1)%3-1;
							  		
							  		//Verl\u00e4ngerung, nur beim ersten Durchlauf (j==0) ungleich 0
							  		int extraAblenker=(thickness/3)*(1/(1+j));
							  		 int a=x+versatz-differenzDickeGerade;
							  		int b=y-length-extraAblenker-2*differenzDickeGerade;
									int c=x+versatz-differenzDickeGerade;
									int d=y+length+extraAblenker+differenzDickeGerade;
								g.drawLine(a,b,c,d);
									a=x-length-extraAblenker-2*differenzDickeGerade;
									b=y+versatz-differenzDickeGerade;
									c=x+length+extraAblenker+differenzDickeGerade;
									d=y+versatz-differenzDickeGerade;
								g.drawLine(a,b,c,d);
								//Ein +
					  	}
				  	}

		  	// The line and the second marker appear only once a second point exists.
		  	if ((X2!=0) || (Y2!=0)) {
		  	 		g.setColor(s_farbe);
		  			g.drawLine(X1,Y1,X2,Y2);
		  			g.setColor(x_farbe);
		  		  x = X2; y=Y2;
		  	 		//Markierung am zweiten Punkt
			  		for (int j=0;j<thickness;j++) { //eine Linienlage je Dickenstufe
				  		int runde = j/2;
				  		int mod = j%2;
				  		int differenzDickeGerade = (thickness+1)%2;//(1 fuer gerade und 0 fuer ungerade dicke)
				  		int ungerade=mod*differenzDickeGerade;
								  
					  		if ((form==1) || (form==3)) { //zeichne ein x
						  		
						  		int a=x-length+mod-ungerade-differenzDickeGerade; 
						  		int b=y-length+runde-ungerade;
						  		int c=x+length-runde;
						  		int d=y+length-mod;
								g.drawLine(a,b,c,d);
								
						  		a=x-length+runde-differenzDickeGerade; 
						  		b=y+length-mod;
						  		c=x+length-mod+ungerade;
						  		d=y-length+runde-ungerade;
								g.drawLine(a,b,c,d);
					  		}
					  		if ((form==2) || (form==3)) { 
							  		//manuelle Werte, um das +Zeichen etwas versetzt vom Kreuz zu zeichnen...
							  		int versatz=((j+1)%3)-1;
							  		
							  		//Verl\u00e4ngerung, nur beim ersten Durchlauf (j==0) ungleich 0
							  		int extraAblenker=(thickness/3)*(1/(1+j));
							  		int zusatzlaenge=2*differenzDickeGerade;
							  		 int a=x+versatz-differenzDickeGerade;
							  		int b=y-length-extraAblenker-zusatzlaenge;
									int c=x+versatz-differenzDickeGerade;
									int d=y+length+extraAblenker+differenzDickeGerade;
								g.drawLine(a,b,c,d);
									a=x-length-extraAblenker-zusatzlaenge;
									b=y+versatz-differenzDickeGerade;
									c=x+length+extraAblenker+differenzDickeGerade;
									d=y+versatz-differenzDickeGerade;
								g.drawLine(a,b,c,d);
								//Ein +
					  		}
			  			}
		  	}
		}
		
		// With no image the whole panel is filled grey.
		if (boolLeeresBild) {
			x_farbe = new Color(brightness*255, brightness*255, brightness*255);
			g.setColor(	new Color(127,127,127) );
			g.fillRect(0,0,680,564);
			g.setColor(x_farbe);
		}
  		
		// The four rectangles cover the panel outside the centred image: above, below, left and
		// right of it, in the background colour.
		if (!boolFalscheDimension) {
  		g.setColor(	new Color(brightness*255, brightness*255, brightness*255) );
	  		g.fillRect(0,0,680,282-a1);
	  		g.fillRect(0,282+a1,680,564);
	  		
	  		g.fillRect(0,282-a1,340-a2,282+a1);
	  		g.fillRect(340+a2,282-a1,680,282+a1);
		} else {
			if (bildnummer==0) {
				Font alteSchriftart=g.getFont();
				Font neueSchriftart=new Font(alteSchriftart.getName(), Font.BOLD, alteSchriftart.getSize()+4);
				g.setFont(neueSchriftart);
				
			g.setColor(x_farbe);
			g.drawString(("Es ist ein Fehler aufgetreten! "
	  					 +"Das Format der Bilder ist zu gro\u00df! "),18,48);
			g.drawString(("Es ist ein Fehler aufgetreten! "
	  					 +"Das Format der Bilder ist zu gro\u00df! "),19,49);
			g.drawString(("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens "),18,98);
			g.drawString(("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens "),19,99);
			g.drawString(("680 Pixel breit und"),38,123);
			g.drawString(("680 Pixel breit und"),39,124);
			g.drawString(("564 Pixel hoch sind!"),38,148);
			g.drawString(("564 Pixel hoch sind!"),39,149);
			
			// (brightness+1)%2 inverts the marker colour, so the front copy of the text contrasts
			// with the two offset copies drawn underneath it at 18/48 and 19/49.
			g.setColor(new Color((brightness+1)%2*255, (brightness+1)%2*255, (brightness+1)%2*255));
			
			g.drawString(("Es ist ein Fehler aufgetreten! "
					 +"Das Format der Bilder ist zu gro\u00df! "),20,50);
			g.drawString(("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens "),20,100);
			g.drawString(("680 Pixel breit und"),40,125);
			g.drawString(("564 Pixel hoch sind!"),40,150);
				
			
			g.setFont(alteSchriftart);
			}
		}
	}
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {
		AktuelleMauspositionLoeschen();
		repaint();
	}
	/**
	 * Presses only set points while playback is stopped (t is null); during playback a dialog asks
	 * the user to pause first.
	 */
	public void mousePressed(MouseEvent e) {
				
		if (t==null)
		{
			// Only points strictly inside the panel are accepted, so x runs from 1 to breite-2 and
			// y from 1 to hoehe-2. A valid point therefore never sits at (0,0), which the rest of
			// the class uses to mean "point not set".
			if ((e.getX()<breite-1)&&((e.getY()<hoehe-1))&(e.getX()>0)&(e.getY()>0))
				{ 	
						if (Klick_Status==0) {	
							X1 = e.getX();	Y1 = e.getY();
						} else if (Klick_Status>0) {
							X2 = e.getX();	Y2 = e.getY();
						}
				
					MesswerteSchreiben();	
					AktuelleMausposition(e.getX(),e.getY());
				}		
			}
			else
			{
			JOptionPane.showMessageDialog(this,
					"Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"
	                +"bevor Sie einen Messpunkt setzen!\n",
	                   "Achtung!",
	                   JOptionPane.INFORMATION_MESSAGE);
		}
		repaint();
		
	}

	public void mouseMoved(MouseEvent e) {
		if ((e.getX()<breite-1)&&(e.getY()<hoehe-1)&(e.getX()>0)&(e.getY()>0)) {
			AktuelleMausposition(e.getX(),e.getY());
		}	else {
			AktuelleMauspositionLoeschen(); 
			
		}
	}
	
	/** Verschiebt beim Ziehen den aktuellen Messpunkt, inkl. Behandlung der Pixelgrenze.
	 * 
	 * @param e das Mausereignis
	 */
	public void mouseDragged(MouseEvent e) {
		if ((e.getX()<breite-1)&&(e.getY()<hoehe-1)&(e.getX()>0)&(e.getY()>0)) {
			if (Klick_Status==0) {
				X1 = e.getX(); Y1 = e.getY();
			} else if (Klick_Status>0) {
				X2 = e.getX(); Y2 = e.getY();
			}
			MesswerteSchreiben();	
			AktuelleMausposition(e.getX(),e.getY());
		}	else {	//au\u00dferhalb des Bildes: Punkt l\u00f6schen oder auf XAlt/YAlt setzen
				
			// Same fallback as on release: dragging out of the panel either clears the active
			// point or returns it to XAlt/YAlt.
			if ((XAlt==0)&&(YAlt==0)) {
				if (Klick_Status==0) {
					X1 = 0; Y1 = 0;
				} else if (Klick_Status>0) {
					X2 = 0; Y2 = 0;
				}
				AktuelleMauspositionLoeschen(); 
			} else { 
				if (Klick_Status==0) {
					X1 = XAlt; Y1 = YAlt;
				} else if (Klick_Status>0) {
					X2 = XAlt; Y2 = YAlt;
				}
				MesswerteSchreiben();	
				AktuelleMauspositionLoeschen(); 
			}
			
		}
		repaint();
	}
	public void mouseReleased(MouseEvent e) {
		
		if (t==null)
		{
			if ((e.getX()<breite-1)&&((e.getY()<hoehe-1))&(e.getX()>0)&(e.getY()>0)) {
				if (Klick_Status==0) {
				X1 = e.getX();	Y1 = e.getY();
				} else if (Klick_Status>0) {
					X2 = e.getX();	Y2 = e.getY();
					//Abstand der beiden Punkte, gerundet auf zwei Stellen hinter dem Komma
					float f=(float)(Math.round(Math.sqrt(Math.pow(X2-X1,2)+Math.pow((Y1-Y2),2))*100.0)/100.0);
					
					// The calibration runs on every release of the second point, including each
					// later re-placement while the state is 2.
					Optionsleiste.KalibrierungAusfuehren(f);
					 		
					DeVe.leeresWerkzeug();
					}
				MesswerteSchreiben();	
				AktuelleMausposition(e.getX(),e.getY());
				// After each accepted release the state moves from 0 to 1 to 2 and then stays at
				// 2, so further clicks only move the second point.
				Klick_Status=Math.min(2,Klick_Status+1);
					} else {	//au\u00dferhalb des Bildes: Punkt l\u00f6schen oder auf XAlt/YAlt setzen
						// Outside the panel the point falls back to the last stored position
						// XAlt/YAlt; if that is (0,0), the point is cleared instead.
						if ((XAlt==0)&&(YAlt==0)) {	
							if (Klick_Status==0) {
								X1 = 0; Y1 = 0;
							} else if (Klick_Status>0) {
								X2 = 0; Y2 = 0;
							}
							AktuelleMauspositionLoeschen(); 
						} else { 
							if (Klick_Status==0) {
								X1 = XAlt; Y1 = YAlt;
							} else if (Klick_Status>0) {
								X2 = XAlt; Y2 = YAlt;
							}
							MesswerteSchreiben();	
							AktuelleMauspositionLoeschen(); 
						}
						
					}
					kreismalen=true;
			repaint();
		}
		
	}
	
	/**Hier werden die Koordinaten der vom Benutzer gesetzten Markierungen in die Textfelder des Optionsleistenobjekts 
	 * hineingeschrieben. Die y-Koordinate wird dabei von unten gez\u00e4hlt (563 - Y).
	*/
	public void MesswerteSchreiben() {
		String s1="";
		String s2="";
		String s3="";
		String s4="";
		  			// When both points are set, each text field holds one line per point, joined
		  			// by the platform line separator.
		  			String neuzeile = System.getProperty("line.separator");	

		if ((X1!=0) || (Y1!=0)) {
	        	s1 = "1";			
	        	s2 = "";
	        	s3 = ""+X1;
	        	// y is counted from the bottom of the panel, e.g. panel row 100 is written as 463.
	        	s4 = ""+(563-Y1);
		}				
		if ((X2!=0) || (Y2!=0)) {
		        	s1 += neuzeile+"2";
				s2 += neuzeile+"";
				s3 += neuzeile+X2;
				s4 += neuzeile+(563-Y2);
		}

			Optionsleiste.s1.setText(s1);
				Optionsleiste.s2.setText(s2);
					Optionsleiste.s3.setText(s3);
						Optionsleiste.s4.setText(s4);
	}
	public void AktuelleMausposition(int a,int b) {	
			double f=bildnummer;
			// The time shown is the image index times the seconds per image, e.g. index 5 at 0.04
			// s gives 0.2 s. It is rounded to the number of significant digits of that setting.
			intZeitIntervall=f*Double.parseDouble(Optionsleiste.stTpP_in_s);
			String korrektePrec=String.valueOf(intZeitIntervall);
			Zeitanzeige=Optionsleiste.richtigGerundet(korrektePrec,
					Optionsleiste.gueltigeStellen(Optionsleiste.stTpP_in_s));
			// The image number shown counts from 1, while bildnummer counts from 0.
			Optionsleiste.tableFooter1.setText(""+(bildnummer+1));
			Optionsleiste.tableFooter2.setText(Zeitanzeige);
			Optionsleiste.tableFooter3.setText(""+a);		
			Optionsleiste.tableFooter4.setText(""+(563-b));	//0,0=563
	}
	
	public void AktuelleMauspositionLoeschen() {	
		Optionsleiste.tableFooter1.setText("");
		Optionsleiste.tableFooter2.setText("");		
		Optionsleiste.tableFooter3.setText("");		
		Optionsleiste.tableFooter4.setText("");		
	}
	 
	  /**Diese Funktion gibt dieser Klasse die Information, wie viele Bilder vorliegen.
	    * @param anzahlBilder Anzahl der Bilder.
	    */
	  public void neueFilmlaenge(int anzahlBilder){
		  int_GesamtzahlBilder=anzahlBilder;
	  }
	
	public void BilderEinlesen(){
			// Playback is stopped before new images are read. The image size is taken from image
			// 0, so at least one image must be loaded.
			t=null;
			arr_kommentare = new String[DeVe.bilder.length];
			alle_werte_loeschen();
			repaint();
	    	bildBreite=DeVe.bilder[0].getWidth(this);
	   		bildHoehe=DeVe.bilder[0].getHeight(this);

	    x_farbe = new Color(brightness*255, brightness*255, brightness*255);
	    					
				breite=680;hoehe=564;
	}

	  public void turnOn() {
	    t = new Thread(this);
	    // Starting playback from the last image switches on looping, so the film wraps around to
	    // image 0 instead of stopping at once.
	    if (bildnummer==int_GesamtzahlBilder-1){
	    	boolLoop=true;
	    }else{
	    	boolLoop=false;
	    }
	    t.start();
	  }

	  public void turnOff() {
	    // Stopping also rewinds to the first image, whereas breaken keeps the current image.
	    t = null;
	    first();
	  }
      public void breaken() {
        t = null;
        repaint();
      }
	  public void setDelay(int d) {
	    newDelay = d;
	  }

	  // Helper methods
	  public void forward() {
	    // Stepping forward and back is clamped to the range 0 to int_GesamtzahlBilder-1.
	    bildnummer = Math.min(bildnummer+1, int_GesamtzahlBilder-1);
	    repaint();
	  }
	  public void first() {
	    bildnummer = 0;	    	    
	    repaint();
	  }
	  public void last() {
	    bildnummer = int_GesamtzahlBilder-1;
	    repaint();
	  }
	  public void back() {
	    bildnummer = Math.max(bildnummer-1, 0);
	    repaint();
	  }
	  
	  public void aktuelleBildnummer() {
	    repaint();
	  }

	  // Run method
	  public void run() {
	    Thread mythread = Thread.currentThread();

	    // This is the animation loop
	    while (t == mythread) {
	    	
	      // Advance the frame
	      if (boolLoop) 
	        bildnummer = (bildnummer+1) % int_GesamtzahlBilder;
	      else {
		      // Without looping, playback stops on the last image and the buttons are restored
		      // before the thread returns.
		      if (bildnummer>=(int_GesamtzahlBilder-1)) { 
			  	t=null;
			  	last();
		  
			  // An dieser Stelle wird sicher gestellt, dass der Film nach dem Abspielen (weil Loop == false) am Ende 
			  // stoppt und die Buttons dann den vor dem Abspielvorgang gegebenen Zustand besitzen.			  
			  DeVe.ButtonsAktivierenNachEinmaligemSpielen();
			  return; //Verlasse die Funktion
		      }else{
		    	bildnummer=bildnummer+1;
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
