/*
 * Shows the frames of a loaded image sequence held in DeVe.bilder and lets the user mark one point
 * per frame by clicking. The points go into arr_klick, and a measurement table of times,
 * coordinates, distances and speeds is written into the Optionsleiste text components. Shared
 * state drives everything: bildnummer is the frame on screen, bildnummerNaechsteAnalyse is the
 * first frame still waiting for a point, Klick_Status counts the committed points, and t is the
 * playback thread, which is null while stopped. A press saves the old position, a drag moves or
 * restores the point, and a release commits it and advances. BilderEinlesen copies
 * int_GesamtzahlBilder into Klick_Status_Ende, so the length from neueFilmlaenge must be set
 * before it runs.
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

/**
 * The panel registers itself as its own mouse listener and serves as the Runnable for its playback
 * thread.
 */
public class Comp_X extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

	/**
	 * Volatile because run() on the playback thread compares it with itself while the UI thread
	 * sets it to null or replaces it. Either change ends that thread's loop after its current
	 * sleep. A null value also tells the mouse handlers and StatusVon that no playback is running.
	 */
	private volatile Thread t;
	/**
	 * Milliseconds that run() sleeps between two frames.
	 */
	private int newDelay = 60;
	String TextAusgabe;
	/**
	 * Chosen in turnOn. When true, run() wraps from the last frame to frame 0 instead of stopping.
	 */
	public boolean boolLoop = false;
	/**
	 * Cleared on each press and set after each release. The red ring in paintComponent is drawn
	 * only while this is true and playback is stopped.
	 */
	public boolean kreismalen = false;
	public boolean boolAktuelleBildnummer;
	public boolean boolFalscheDimension = false;
	public boolean boolLeeresBild = true;
	/**
	 * Lets each overwrite warning in mousePressed appear once. Only BilderEinlesen sets it back to
	 * true.
	 */
	public boolean boolUeberschreibwarnung = true;
	public boolean boKaliKali = true;
	public boolean boMessAbst = true;
	public boolean boMessAreas = true;
	public boolean boMessGesch = true;
	public boolean boKaliLernKali = true;
	public int bildnummer;
	/**
	 * Clicks are stored only on frames with an index up to this value. Playback never moves it.
	 */
	public int bildnummerNaechsteAnalyse;
	public int int_GesamtzahlBilder = 199;
	public int int_Listeneintraege = 6; //XPos, YPos, aktuelle_Bildnummer, KalibrFaktor, BilderDrehWinkel, Status
	public int AnzahlZusaetzlicherZeilen;
	/**
	 * Grows by one only when a release commits the frontier frame, and is capped at
	 * Klick_Status_Ende. MesswerteSchreiben writes this many rows into the simple columns.
	 */
	public int Klick_Status;
	public int Klick_Status_Neu;
	public int Klick_Status_Ende;
	private int l, a, d, f, fuell, verb, verb2;
	public String[] arr_kommentare = new String[int_GesamtzahlBilder];
	/**
	 * A row whose x and y are both 0 counts as having no point. The mouse handlers also reject x
	 * or y equal to 0, so a stored point never sits on the panel edge.
	 */
	public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];
	/**
	 * Position of the current frame's point at the moment of the press. A drag or release ending
	 * outside the panel restores it, or clears the point if both values are 0.
	 */
	public int XAlt;
	public int YAlt;
	private Color x_farbe, s_farbe;
	/**
	 * paintComponent uses the literals 680 and 564 and their halves 340 and 282, which match these
	 * defaults.
	 */
	public int breite = 680;
	public int hoehe = 564;	
	public int bildHoehe;
	public int bildBreite;
	/**
	 * Holds a time in seconds, computed as frame index times Optionsleiste.stTpP_in_s.
	 */
	double intZeitIntervall;
	String Zeitanzeige;
    /**
     * Options bar whose editor, table footers and fields receive every text output of this panel.
     */
    Optionsleiste textAusgabeBeiClick; 
    StatusPanel ObjektStatusLeisteInKomponente;
    
    public Comp_X(Optionsleiste optionsleiste, StatusPanel statusleiste) {
        this.textAusgabeBeiClick = optionsleiste;
        ObjektStatusLeisteInKomponente = statusleiste;
		this.setPreferredSize(new Dimension(breite, hoehe));
		addMouseListener(this);
		addMouseMotionListener(this);
        // Takes the current static selections from Optionsleiste so the first paint uses them.
        // x_farbe is first set later, in BilderEinlesen or design_aendern.
        l = Optionsleiste.selectedLength;
        d = Optionsleiste.selectedDicke;
        f = Optionsleiste.selectedBrightness;
        a = Optionsleiste.selectedForm;
        verb = Optionsleiste.selectedVerb;
        verb2 = Optionsleiste.selectedVerb2;
	}
	
    // (Klasse Comp_X, Interface Compos)---------------------------------------------------------
 	
	// Zum Rueckspringen ins gewaehlte Bild...
	public void AendereBildnummer(int bildnr){
		// The index is used as it is. repaint then selects the image and the points up to this
		// frame.
		bildnummer=bildnr;
		Klick_Status_Neu = 0;
		repaint();			
	}

	// Film auswaehlen...
	public void ChangeMovie(){
		// Both dialogs are shown before the film name is checked. The description only replaces
		// the text of taVersuchsbeschreibung in the branch that loads the new images.
		String filmName = DiaChangeMovie.showDialog(this, "Film wechseln");
		String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
		if (filmName != "") {
            textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung); 
            DeVe.NeueBilderEinlesen(filmName, this);
		}	
	}
	
	/**
	 * Clears every row and comment and resets the counters, then rebuilds the output. With
	 * Klick_Status at 0 the simple columns come out empty.
	 */
	public void alle_werte_loeschen(){
		for (int i = 0; i < int_GesamtzahlBilder; i++) {
			for (int k = 0; k < int_Listeneintraege; k++) {
				arr_klick[i][k] = 0;
				textAusgabeBeiClick.virtualEditor.setText("");
			}
			// Comments become empty strings, which MesswerteSchreiben appends to each row. A fresh
			// array from BilderEinlesen holds nulls until this runs.
			arr_kommentare[i] = "";	 
		}
		bildnummer = 0;	
		bildnummerNaechsteAnalyse = 0;	
		Klick_Status = 0;	
		Klick_Status_Neu = 0;	
		MesswerteSchreiben();
		repaint();
	}
		
	/**
	 * Works only while the frontier frame is on screen. If every frame is done, the frontier is
	 * the last index, so that row is cleared. Otherwise the row before the frontier is cleared and
	 * both indices step back one. Example: after three commits, bildnummer =
	 * bildnummerNaechsteAnalyse = 3 and Klick_Status = 3; undoing clears row 2 and sets all three
	 * values to 2.
	 */
	public void letzten_wert_loeschen(){
		if (bildnummerNaechsteAnalyse == bildnummer) {
			if (Klick_Status == Klick_Status_Ende) { // Wenn das letzte Bild analysiert wurde...
				for (int k = 0; k < int_Listeneintraege; k++) {
					arr_klick[bildnummer][k] = 0;
				}
			} else {
				if (bildnummer > 0 ) {
					for (int k = 0; k < int_Listeneintraege; k++) {
						arr_klick[bildnummer-1][k] = 0;
					}
					bildnummerNaechsteAnalyse--;
					bildnummer = bildnummerNaechsteAnalyse;
				} else {
					// At frame 0 there is no earlier row, so everything is reset instead.
					alle_werte_loeschen();
				}
			}
			// The floor at 0 keeps the count valid after the full reset above.
			Klick_Status = Math.max(0, Klick_Status-1);
			repaint();
			MesswerteSchreiben();
		} else {
			JOptionPane.showMessageDialog(this, "Um den letzten Wert löschen zu können, \nmuss das nächste zu analysierende Bild angezeigt werden. \n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public void design_aendern(int laenge, int dicke, int form, int helligkeit, int fuell_, int verb_, int verb2_) {
		// neue Darstellungswerte uebernehmen:
		// l = Groesse, d = Linienstaerke, a = Form, f = Helligkeit (Farbe), verb = Verbinden
		l = laenge;
		d = dicke;
		a = form;
		f = helligkeit; 
		verb = verb_;
		verb2 = verb2_;
		// f*255 must stay within 0–255 or the Color constructor throws IllegalArgumentException,
		// so f is used as 0 (black) or 1 (white).
		x_farbe = new Color(f * 255, f * 255, f * 255);
		repaint();
	}

	public void OeffneMesswertDialog() {
		// The row count adds the header and trailer lines counted by MesswerteSchreiben to the
		// number of frames.
		DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);
	}
	
	public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
		  DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
	}

	public void OeffneKommentarDialog() {
		// The dialog starts with the current comment. Its result is stored whatever it is, and the
		// table is rebuilt so the comment column shows it.
		String kommentar = DiaKommentar.showDialog(this, "Kommentar hinzufügen", arr_kommentare[bildnummer], bildnummer);
		arr_kommentare[bildnummer] = kommentar;
		MesswerteSchreiben();
	}

	/**
	 * paintComponent passes bildnummerNaechsteAnalyse here, so on that path the argument is a
	 * frame index. 0 reports either the first point or a finished one-frame film, 1 reports one
	 * point, and a larger value reports its count. Example: argument 5 gives "5 Punkte wurden
	 * definiert - 6. Punkt setzen!".
	 */
	public String StatusVon(int aktuelleWerkzeugNr){
		String ausgabestring="";
		if (t == null) {// Wenn kein Film gespielt wird, sondern nur ein Klicken auf das Bild erwartet wird...
			if (aktuelleWerkzeugNr == 0) {
				switch (Klick_Status) {
					case 0: 
						ausgabestring = "Bitte setzen Sie den ersten Punkt!";
						break;
					default:
						if (int_GesamtzahlBilder == 1) {
							ausgabestring = "Das einzige Bild des Filmes wurde analysiert!";
						} else {
							ausgabestring = "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";
						}
				}
			} else {
				if (aktuelleWerkzeugNr == 1) {
					ausgabestring = " Ein Punkt wurde definiert - "+ (bildnummerNaechsteAnalyse+1) +". Punkt setzen!";
				} else if (bildnummerNaechsteAnalyse >= (int_GesamtzahlBilder-1) && Klick_Status>=Klick_Status_Ende) {
					ausgabestring = "Alle Bilder erfasst!";
				} else {
					ausgabestring = bildnummerNaechsteAnalyse + " Punkte wurden definiert - "+ (bildnummerNaechsteAnalyse+1) +". Punkt setzen!";
				}
			}
		} else {
			// Wenn der Film gespielt wird...
			ausgabestring = "";
		}
		return ausgabestring;
	}
	
	// (super Klasse JPanel)---------------------------------------------------------
	
	protected void paintComponent(Graphics g) {
		// Ohne Bild (null) zählen die halben Maße als 0.
		int PixelHoehe_halbiert = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
		int PixelBreite_halbiert = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;
		// 282 and 340 are half of the 564 × 680 panel. A frame larger in either direction is
		// flagged and drawn uncentred at the origin.
		if (PixelHoehe_halbiert > 282 || PixelBreite_halbiert > 340) {
			boolFalscheDimension = true;
		} else {
			boolFalscheDimension = false;
		}
		if (DeVe.bilder[bildnummer] != null) {
			boolLeeresBild = false;
			// Status bar numbers are 1-based.
			ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
			ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));
			if (boolFalscheDimension) {
				g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
			} else {
				// Normalfall: Alle Bilder sind kleiner oder gleich 680 x 564 Pixel
		        // Bild wird zentriert, die Raender werden weiter unten gefuellt:
				g.drawImage(DeVe.bilder[bildnummer], 340-PixelBreite_halbiert, 282-PixelHoehe_halbiert, this);
			}
		} else {
			boolLeeresBild = true;
		}
		
		// eigenes Zeichnen
		g.setColor(x_farbe);
		// Only frames 0 to bildnummer are drawn, so points of later frames stay hidden.
		for (int i =0; i<bildnummer+1 ; i++){
			int XP1 = arr_klick[i][0];
			int YP2 = arr_klick[i][1];
			
			if (arr_klick[i][0] != 0 || arr_klick[i][1] != 0) {
				// unterschiedliches Zeichnen je nach theoretischer Helligkeit...
				if (bildnummer!=i) {
					// Punkte frueherer Bilder werden in grau angezeigt...
					x_farbe = new Color(60 + f * 160, 60 + f * 160, 60 + f * 160);
					s_farbe = new Color(80 + f * 115, 80 + f * 115, 80 + f * 115);
				} else {
					x_farbe = new Color(f * 255, f * 255, f * 255);
					s_farbe = new Color(43 + f * 168, 43 + f * 168, 43 + f * 168);
				}
				
				// Column 5 is the flag that a handler placed a point on this frame.
				if (arr_klick[i][5]!=0 && (XP1 != 0 || YP2 != 0)){
					g.setColor(x_farbe);
					// Each of the d passes shifts the lines by one pixel to thicken them. runde is
					// e/2, ree is e%2, and dPlus is 1 when d is even. Example d=3: the passes have
					// (runde, ree) = (0,0), (0,1), (1,0), and dPlus = 0.
					for (int e = 0; e < d; e++) {
						int runde = e / 2;
						int ree = e % 2;
						int dPlus = (d+1) % 2;
						int ungerade = ree * dPlus;
						if (a == 1 || a == 3) {
							// Linien-Formen
							g.drawLine(XP1 - l + ree - ungerade - dPlus, YP2 - l + runde - ungerade, XP1 + l - runde, YP2 + l - ree);
							g.drawLine(XP1 - l + runde - dPlus, YP2 + l - ree, XP1 + l - ree + ungerade, YP2 - l + runde - ungerade);
						}
						if (a == 2 || a == 3) {
							// Kreuz-Formen
							int dreis = (e + 1) % 3 - 1;
							int z = (d/3)*(1/(1+e));
							g.drawLine(XP1 + dreis - dPlus, YP2 - l - z - 2 * dPlus, XP1 + dreis - dPlus, YP2 + l + z + dPlus);
							g.drawLine(XP1 - l - z - 2 * dPlus, YP2 + dreis - dPlus, XP1 + l + z + dPlus, YP2 + dreis - dPlus);
							
						}
					}
					// Verbindungslinien zum vorherigen Kreis:
					if (i > 0 && verb == 1) {
						g.setColor(s_farbe);
						g.drawLine(arr_klick[i][0], arr_klick[i][1], arr_klick[i-1][0], arr_klick[i-1][1]);
						if (d==3){
							g.drawLine(arr_klick[i][0]-1, arr_klick[i][1]-1, arr_klick[i-1][0]-1, arr_klick[i-1][1]-1);
							g.drawLine(arr_klick[i][0]-1, arr_klick[i][1], arr_klick[i-1][0]-1, arr_klick[i-1][1]);
							g.drawLine(arr_klick[i][0], arr_klick[i][1]-1, arr_klick[i-1][0], arr_klick[i-1][1]-1);
						}
					}
					// Kreis um den Punkt des aktuellen Bildes:
					if (kreismalen && i==bildnummer && t == null) {
						g.setColor(new Color(215, 20, 40));
						// round(1.4142·l) is √2·l, the distance to the corners of the ±l X. Four
						// ovals offset by one pixel make a ring two pixels wide. Example l=5: the
						// radius is 7, and the first oval starts at XP1−9 with size 16.
						g.drawOval(XP1-2-(int)Math.round(1.4142*l), YP2-2-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
						g.drawOval(XP1-1-(int)Math.round(1.4142*l), YP2-2-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
						g.drawOval(XP1-1-(int)Math.round(1.4142*l), YP2-1-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
						g.drawOval(XP1-2-(int)Math.round(1.4142*l), YP2-1-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
						g.setColor(x_farbe);
					}
				}
			}
		}

		// Painted after the points, so with no image the panel is uniform grey.
		if (boolLeeresBild) {
			x_farbe = new Color(f * 255, f * 255, f * 255);
			g.setColor(new Color(127, 127, 127));
			g.fillRect(0, 0, 680, 564);
			g.setColor(x_farbe);
		}
		if (boolFalscheDimension){
			// The size error is shown only on frame 0. Each line is drawn twice, one pixel apart,
			// to form a shadow.
			if (bildnummer == 0) {
				// Fehlermeldung, dass das jeweilige Bild zu gross ist.
				Font aktSchriftart = g.getFont();
				g.setFont(new Font(aktSchriftart.getName(),Font.BOLD,aktSchriftart.getSize()+4));
				// "Schatten":
                g.setColor(x_farbe);
    			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",18,48);
    			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",19,49);
    			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",18,98);
    			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",19,99);
    			g.drawString("680 Pixel breit und",38,123);
    			g.drawString("680 Pixel breit und",39,124);
    			g.drawString("564 Pixel hoch sind!",38,148);
    			g.drawString("564 Pixel hoch sind!",39,149);
				// eigentliche Ausgabe:
                g.setColor(new Color(((f+1) % 2) * 255, ((f+1) % 2) * 255, ((f+1) % 2) * 255));
				g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",20,50);
				g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",20,100);
				g.drawString("680 Pixel breit und",40,125);
				g.drawString("564 Pixel hoch sind!",40,150);
				g.setFont(aktSchriftart);
			}
		}else {
		   g.setColor(new Color(f * 255, f * 255, f * 255));
		   // Fills the four margins around the centred image with the background colour. Example:
		   // a 400×300 image has halves 200 and 150; the top band ends at 132, the bottom starts
		   // at 432, the left band ends at 140 and the right starts at 540.
		   g.fillRect(0,0,680,282-PixelHoehe_halbiert);
		   g.fillRect(0,282+PixelHoehe_halbiert,680,564);
		   g.fillRect(0,282-PixelHoehe_halbiert,340-PixelBreite_halbiert,282+PixelHoehe_halbiert);
		   g.fillRect(340+PixelBreite_halbiert, 282-PixelHoehe_halbiert,680,282+PixelHoehe_halbiert);        
		}
		
	}

	//		Mouse-Listeners:
	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	    // Leaving the panel empties the live position footer.
	    AktuelleMauspositionLoeschen();
	    repaint();
	}
	
	public void mousePressed(MouseEvent e) {
		// Wenn ein Kreis auf einem neuen Bild gezeichnet werden soll...
		if (t == null) { // Ueberpruefen, ob der Film angehalten wurde...
			// While a warning shows, this press stores nothing. mouseDragged and mouseReleased do
			// not check the flag, so the same gesture can still store a point.
			if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer && Klick_Status == Klick_Status_Ende) {
				JOptionPane.showMessageDialog(this, "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \njetzt in das Bild klicken, wird der gespeicherte Wert des \neingekreisten Messpunktes überschrieben. \n\n(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \nMal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
				boolUeberschreibwarnung=false;
			} else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer){
				JOptionPane.showMessageDialog(this, "Dieses Bild wurde bereits analysiert! \nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \ndes eingekreisten Messpunktes überschrieben. Um dasjenige Bild \nanzuzeigen, das als nächstes analysiert werden muss, klicken \nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
				boolUeberschreibwarnung=false;
			// Ueberpruefen, ob ein bereits analysiertes oder das naechste zu analysierende Bild angezeigt wird... (Wenn nicht, keine Messungen moeglich!)
			} else if (bildnummerNaechsteAnalyse >= bildnummer) {
				kreismalen = false;
				// Ursprüngliche Werte speichern...							
				XAlt = arr_klick[bildnummer][0];
				YAlt = arr_klick[bildnummer][1];
				// Bei Mausklick innerhalb des Zeichenbereichs...
				if (e.getX() < (breite - 1) && e.getY() < (hoehe - 1) && e.getX() > 0 && e.getY() > 0) {
					// Speichern des Kreises...
					if (Klick_Status <= int_GesamtzahlBilder) // Mouseklicks werden nur dann gespeichert, wenn es hoechstens [Anzahl der Bilder] viele sind...
					{ 
						arr_klick[bildnummer][0] = e.getX();
						arr_klick[bildnummer][1] = e.getY();

					}
					// Column 2 records the frame index of the row.
					arr_klick[bildnummer][2] = bildnummer; 
					arr_klick[bildnummer][5] = 1; 
	
					AktuelleMausposition(e.getX(), e.getY());
				} 
			} else {
				JOptionPane.showMessageDialog(this, "Um einen Messpunkt setzen zu können, \nmuss das nächste zu analysierende Bild, \noder ein bereits analysiertes Bild angezeigt werden. \n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
			}
		} else { // Waehrend der Film laeuft, koennen keine Punkte gesetzt werden!
			JOptionPane.showMessageDialog(this, "Bitte unterbrechen Sie die Wiedergabe des Filmes, \nbevor Sie einen Messpunkt setzen!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
		}
		repaint();
	}
	
	public void mouseMoved(MouseEvent e) {
		// Bei Mausbewegung innerhalb des Zeichenbereichs...
		if (e.getX() < (breite - 1) && e.getY() < (hoehe - 1) && e.getX() > 0 && e.getY() > 0) {
			// Even plain movement writes the frame index into column 2 of the shown frame.
			arr_klick[bildnummer][2] = bildnummer; 
			AktuelleMausposition(e.getX(), e.getY());
		} else {
			AktuelleMauspositionLoeschen();	
		}
	}
	
	//Mouse-MotionListeners:
	public void mouseDragged(MouseEvent e) {
		// Ueberpruefen, ob ein bereits analysiertes oder das naechste zu analysierende Bild angezeigt wird... (sonst keine Messungen moeglich!)
		if (bildnummerNaechsteAnalyse >= bildnummer && t == null) {
			// Bei Mausklick innerhalb des Zeichenbereichs...
			if (e.getX() < (breite - 1) && e.getY() < (hoehe - 1) && e.getX() > 0 && e.getY() > 0) {
			    // Speichern des Kreises...
				if (Klick_Status <= int_GesamtzahlBilder) // Mouseklicks werden nur dann gespeichert, wenn es hoechstens [Anzahl der Bilder] viele sind...
				{ 
					arr_klick[bildnummer][0] = e.getX();
					arr_klick[bildnummer][1] = e.getY();
				}
				arr_klick[bildnummer][2] = bildnummer; 
				arr_klick[bildnummer][5] = 1; 
				AktuelleMausposition(e.getX(), e.getY());
			} else if (XAlt == 0 && YAlt == 0){
				arr_klick[bildnummer][0] = 0;
				arr_klick[bildnummer][1] = 0;
				arr_klick[bildnummer][5] = 0;
				AktuelleMauspositionLoeschen();
			} else {
				arr_klick[bildnummer][5] = 1;
				arr_klick[bildnummer][0] = XAlt;
				arr_klick[bildnummer][1] = YAlt;
				AktuelleMauspositionLoeschen();
			}
		}
        repaint();
	}

	public void mouseReleased(MouseEvent e) {
		// Ueberpruefen, ob ein bereits analysiertes oder das naechste zu analysierende Bild angezeigt wird... (sonst keine Messungen moeglich!)
		if (bildnummerNaechsteAnalyse >= bildnummer && t == null) {
			// Bei Mausklick innerhalb des Zeichenbereichs...
			if (e.getX() < (breite - 1) && e.getY() < (hoehe - 1) && e.getX() > 0 && e.getY() > 0) {
				// Speichern des Kreises...
				if (Klick_Status <= int_GesamtzahlBilder) { // Mouseklicks werden nur dann gespeichert, wenn es hoechstens [Anzahl der Bilder] viele sind...
					arr_klick[bildnummer][0] = e.getX();
					arr_klick[bildnummer][1] = e.getY();
				}
				arr_klick[bildnummer][2] = bildnummer; 
				arr_klick[bildnummer][5] = 1;
				// Aktuellen Klickstatus anpassen...
				if (bildnummer == bildnummerNaechsteAnalyse){
					Klick_Status = Math.min(Klick_Status_Ende, Klick_Status+1);
				}
				// Naechstes Bild...
				if (bildnummer < int_GesamtzahlBilder-1) {
					if (bildnummer == bildnummerNaechsteAnalyse){
						bildnummer++;
					    bildnummerNaechsteAnalyse++;
					} else {
						bildnummer++;
						arr_klick[bildnummer][5] = 1;
					}
				}
				MesswerteSchreiben();
				AktuelleMausposition(e.getX(), e.getY());
			} else if (XAlt == 0 && YAlt == 0){
				arr_klick[bildnummer][0] = 0;
				arr_klick[bildnummer][1] = 0;
				arr_klick[bildnummer][5] = 0;
			} else {
				arr_klick[bildnummer][5] = 1;
				arr_klick[bildnummer][0] = XAlt;
				arr_klick[bildnummer][1] = YAlt;
				MesswerteSchreiben();
				AktuelleMauspositionLoeschen();
			}
			// Kreis um den Punkt malen:
			kreismalen = true;
			repaint();
		}
	}
	
	public void MesswerteSchreiben()	{
		String s1 = "";
		String s2 = "";
		String s3 = "";
		String s4 = "";
		int bildbereich_start_rein;
		String endzeile_Kommentar = "";
		String endzeile_Bildnummer = "";
		String zeilTrennZeich = System.getProperty("line.separator");
		// Sets the last row written to the full table. When every frame is done it includes the
		// frontier; otherwise it stops before it, and a pending comment on the frontier goes into
		// a separate final line.
		if (Klick_Status == Klick_Status_Ende) {
		 bildbereich_start_rein = bildnummerNaechsteAnalyse;
		} else {
		 bildbereich_start_rein = bildnummerNaechsteAnalyse-1;
		 if (arr_kommentare[bildnummerNaechsteAnalyse] != ""){
		  endzeile_Kommentar = arr_kommentare[bildnummerNaechsteAnalyse];
		  endzeile_Bildnummer = String.valueOf(bildnummerNaechsteAnalyse+1);
		 }
		}
		// The four simple columns hold number, time, x, and y flipped as 563−y, so the bottom
		// pixel row reads 0. Example: 0.04 s per frame and i=3 give time 0.12.
		for (int i=0; i<Klick_Status; i++) {
			intZeitIntervall = i * Double.parseDouble(Optionsleiste.stTpP_in_s);
			
			Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(Optionsleiste.stTpP_in_s));
			
			s1 = s1 + String.valueOf(i+1) + zeilTrennZeich;
			s2 = s2 + Zeitanzeige + zeilTrennZeich;
			s3 = s3 + String.valueOf(arr_klick[i][0]) + zeilTrennZeich;
			s4 = s4 + String.valueOf(563 - arr_klick[i][1]) + zeilTrennZeich;
		}
		Optionsleiste.s1.setText(s1);
		Optionsleiste.s2.setText(s2);
		Optionsleiste.s3.setText(s3);
		Optionsleiste.s4.setText(s4);

		 TextAusgabe =  " Bildanalyse mit dem Werkzeug \"einen Punkt pro Bild zeichnen\"  "+zeilTrennZeich+ "  "+zeilTrennZeich;
		 
		 TextAusgabe = TextAusgabe + " Kalibrierungsfaktor: "+ textAusgabeBeiClick.KalFakAUSGABE +zeilTrennZeich;
		 TextAusgabe = TextAusgabe + " ( ungerundeter Kalibrierungsfaktor: " + textAusgabeBeiClick.doKalFak + " mm/Pixel )" + zeilTrennZeich + zeilTrennZeich;

		TextAusgabe = TextAusgabe + " Zeit zwischen zwei Bildern: "+ textAusgabeBeiClick.ZeitAUSGABE + " " +zeilTrennZeich;

		 if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) {
		  TextAusgabe = TextAusgabe + " ( Zeitwert in Sekunden: " + Optionsleiste.stTpP_in_s + " Sekunden [s] ) " + zeilTrennZeich;
		 }
		 TextAusgabe = TextAusgabe + zeilTrennZeich;

		 TextAusgabe = TextAusgabe + " Bild-\tZeit-\tX-Wert\tY-Wert\tAbstand d\td\tGeschwin-\tKommentar   " + zeilTrennZeich;
		 TextAusgabe = TextAusgabe + " Nr#\tpunkt T\t\t\tzum Vorgän-\t\tdigkeit\t\t" + zeilTrennZeich;
		 TextAusgabe = TextAusgabe + "\t[s]\t[Pixel]\t[Pixel]\tger [Pixel]\t[mm]\t[mm/s]\t\t"+zeilTrennZeich+zeilTrennZeich;

		 String abstandPixelText = "";
		 String abstandZeichText = "";
		 String geschwindigkeit = "";
		 double Geschwindigk = 0;
		 double absolutAbstandVorher = 0;
		 float AbstandVorher=0 ;
		 for (int m=0; m<=bildbereich_start_rein; m++) {						//m = Bildnummer
		   // Rows whose columns 0, 1, 3 and 4 are all zero are skipped.
		   if (!(arr_klick[m][0] == 0 && arr_klick[m][1] == 0 && arr_klick[m][3]==0 && arr_klick[m][4]==0)) {	//Alle Zeilen mit Null-Messwerten werden uebersprungen
			intZeitIntervall = m * Double.parseDouble(Optionsleiste.stTpP_in_s);
			if (m>0){
			 // Euclidean pixel distance to the previous frame's point. Example: (100,200) to
			 // (103,204) gives 5.0. Times doKalFak it becomes mm, and divided by the seconds per
			 // frame it becomes mm/s, rounded to 2 and 5 decimals.
			 double absolutAbstand1 = Math.sqrt( Math.pow(arr_klick[m][0]-arr_klick[m-1][0],2) + Math.pow(arr_klick[m][1]-arr_klick[m-1][1],2) );
			 AbstandVorher = (float) (Math.round(absolutAbstand1 * 100.0) / 100.0);
			 absolutAbstandVorher = Math.round(absolutAbstand1 * Optionsleiste.doKalFak * 100000.0) / 100000.0;

			 // The pixel distance goes into abstandZeichText and the mm value into
			 // abstandPixelText. Both stay empty while boMessAbst is false.
			 if (boMessAbst) abstandPixelText = String.valueOf(absolutAbstandVorher);
			 if (boMessAbst) abstandZeichText = String.valueOf(AbstandVorher);
			 Geschwindigk = Math.round(absolutAbstandVorher / Double.parseDouble(Optionsleiste.stTpP_in_s) * 100000.0) / 100000.0;
			 if (boMessGesch) geschwindigkeit = String.valueOf(Geschwindigk);

			} else {
			 abstandPixelText = "";
			 geschwindigkeit = "";
			}

  	 	 	Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(Optionsleiste.stTpP_in_s));
			TextAusgabe = TextAusgabe + " "+ String.valueOf(m+1) + "\t" + Zeitanzeige + "\t" + String.valueOf(arr_klick[m][0]) + "\t" + String.valueOf(563 - arr_klick[m][1]) + "\t" + abstandZeichText + "\t" + abstandPixelText + "\t" + geschwindigkeit + "\t" + arr_kommentare[m] + zeilTrennZeich;
		   }
		 }
		 TextAusgabe = TextAusgabe + " "+ endzeile_Bildnummer +
		  "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + endzeile_Kommentar+ "  "+zeilTrennZeich;
		 // Dots become decimal commas first. Only then does '#' become '.', which is how the
		 // header's "Nr#" prints as "Nr.".
		 TextAusgabe = TextAusgabe.replace('.',',');
		 TextAusgabe = TextAusgabe.replace('#','.');
		 textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
		 // Added to the row count in OeffneMesswertDialog.
		 AnzahlZusaetzlicherZeilen = 13;

	}

	
    public void AktuelleMausposition(int XP, int YP) {
    	// Shows the live position: the 1-based frame, its time, x, and y flipped as 563−y,
    	// matching the table.
    	intZeitIntervall = bildnummer * Double.parseDouble(Optionsleiste.stTpP_in_s);
		Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(Optionsleiste.stTpP_in_s));
		textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
		textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
		textAusgabeBeiClick.tableFooter3.setText(""+XP);
		textAusgabeBeiClick.tableFooter4.setText(""+(563 - YP));
    }

    public void AktuelleMauspositionLoeschen() {
		textAusgabeBeiClick.tableFooter1.setText("");
		textAusgabeBeiClick.tableFooter2.setText("");
		textAusgabeBeiClick.tableFooter3.setText("");
		textAusgabeBeiClick.tableFooter4.setText("");
    }


	public void neueFilmlaenge(int filmlaenge) {
		// Only stores the count. Klick_Status_Ende picks it up in BilderEinlesen.
		int_GesamtzahlBilder = filmlaenge;		
	}
	public void BilderEinlesen() {
		// Stops playback and sizes both arrays to DeVe.bilder.length. DeVe.bilder[0] must exist
		// for the size reads below.
		t = null;
		arr_kommentare = new String[DeVe.bilder.length];
		arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
		alle_werte_loeschen();
		repaint();
		bildBreite = DeVe.bilder[0].getWidth(this);
		bildHoehe = DeVe.bilder[0].getHeight(this);
		boKaliKali = DeVe.boKali;
		boMessAbst = DeVe.boAbst;
		boMessAreas = DeVe.boAreas;
		boMessGesch = DeVe.boGesch;
		boKaliLernKali = DeVe.boLernKali;
		x_farbe = new Color(f * 255, f * 255, f * 255);
		breite = 680;
		hoehe = 564;	
		// The end value equals the frame count, so Klick_Status reaches it after one commit per
		// frame.
		Klick_Status_Ende = int_GesamtzahlBilder;
		boolUeberschreibwarnung = true;
	}
	
	// (Klasse Comp_X mit Interface Runnable)----------------------------------------------------------

	public void turnOn() {
	  // Replacing t makes any older playback thread fail its loop check and exit.
	  t = new Thread(this);
	  // Starting at the last frame selects looping. In play-once mode, run() would find no next
	  // frame and stop at once.
	  if (bildnummer == int_GesamtzahlBilder-1){
		  boolLoop = true;
	  } else {
		  boolLoop = false;
	  }
	  t.start();
	}

	public void turnOff() {
	  // Stopping also rewinds to frame 0, whereas breaken keeps the current frame.
	  t = null;
	  first();
	}

	public void breaken() {
	  t = null;
	  Klick_Status_Neu = 0;
	  repaint();
	}

	public void setDelay(int geschwindigkeit) {
		newDelay = geschwindigkeit;
	}

	public void forward() {
		// Clamped to the last index, as back() clamps to 0.
		bildnummer = Math.min( (bildnummer+1), int_GesamtzahlBilder-1 );	
		Klick_Status_Neu = 0;
		repaint();
	}

	public void first() {
		bildnummer = 0;	
		Klick_Status_Neu = 0;
		repaint();
	}

	public void last() {
		bildnummer = int_GesamtzahlBilder-1;	
		Klick_Status_Neu = 0;
		repaint();
	}

	public void back() {
		bildnummer = Math.max( (bildnummer-1), 0 );		
		Klick_Status_Neu = 0;
		repaint();
	}
	
	public void aktuelleBildnummer(){
		// Stops playback and jumps to the frontier frame, the one where the next point belongs.
		t = null;
		bildnummer = bildnummerNaechsteAnalyse;
		Klick_Status_Neu = 0;
		repaint();
	}
	

	public void run() {
	  Thread currentThread = Thread.currentThread();
	  // Runs only while t still refers to this thread.
	  while (t == currentThread) {
		  if (boolLoop == true) {
			// The modulo wraps the index. Example: with 199 frames, 198 goes to 0.
			bildnummer = (bildnummer+1) % int_GesamtzahlBilder;
		  } else {
		    if (bildnummer <= (int_GesamtzahlBilder-2)) {
		    	bildnummer = bildnummer+1;
		    }
		    else {
		    	// At the end of a single pass the thread clears t, shows the last frame and lets
		    	// DeVe re-enable its buttons.
		    	t = null;
				last();
				DeVe.ButtonsAktivierenNachEinmaligemSpielen();
				return; 
		    }
		  }
		  repaint();
		  try {
		    // Interruption is only logged, and the loop then goes on with the next frame.
		    Thread.sleep(newDelay);	
		  } catch (InterruptedException e) {
		    System.err.println("Error: " + e);
		  }
	 }
	}
}
