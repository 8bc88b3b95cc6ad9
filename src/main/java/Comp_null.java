import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class Comp_null extends JPanel implements MouseListener,MouseMotionListener, Runnable, Compos{

	private volatile Thread    laufThread;
	private int       newDelay = 60;
	String            TextAusgabe;

	//Diese Variable beschreibt,ob die Bilderfolge endlos wiederholt werden soll.
	public boolean    boolLoop = false;

	//Prüft auf die Bilddimensionen (höchstens 680 x 564 Pixel).
	public boolean    boolFalscheDimension = false;

	//Diese Variable beschreibt,ob es sich um ein leeres Bild handelt bzw.
	//ob es noch kein Bild gab.
	public boolean    boolLeeresBild       = true;

	public boolean    boKaliKali   = true;
	public boolean    boMessAbst   = true;
	public boolean    boMessAreas  = true;
	public boolean    boMessGesch  = true;
	public boolean    boKaliLernKali = true;

	//Diese Variable gibt die aktuelle Bildnummer an.
	public int        bildnummer;

	//Diese Variable gibt die Anzahl an Bildern an.
	public int        int_GesamtzahlBilder  = 199;

	//Diese Variable entspricht der Anzahl an Einträgen in der Leiste,
	//welche die Areas anzeigt.
	public int        int_Listeneintraege   = 6;

	//Anzahl an zusätzlichen Zeilen fuer den Kommentar
	public int        AnzahlZusaetzlicherZeilen;

	//Array für die Kommentare
	public String     arr_kommentare[] = new String [int_GesamtzahlBilder];

	//Array für die Messwerte
	public int        arr_klick[][] = new int [int_GesamtzahlBilder][int_Listeneintraege];

	//Hilfsvariablen zum Zeichnen
	public int XAlt;
	public int YAlt;
	private Color x_farbe;
	private Color s_farbe;
	public int    breite = 680;
	public int    hoehe  = 564;
	public int    bildHoehe;
	public int    bildBreite;

	//Hilfsvariablen zum Bestimmen der Groesse der Kommentare
	private int laenge;
	private int form;
	private int dicke;
	private int helligkeit;
	private int fuellung;
	private int verb;
	private int verb2;

	double   intZeitIntervall;
	String   Zeitanzeige;

	Optionsleiste textAusgabeBeiClick;
	StatusPanel    ObjektStatusLeisteInKomponente;

	//------------------------------------------------------------------------------

	/* Konstruktor, setzt Textbox, Statusleiste und Darstellungswerte. */

	public Comp_null(Optionsleiste textAusgabeBeiClick, StatusPanel ObjektStatusLeisteInKomponente) {

	/*Textbox bekannt machen*/
	this.textAusgabeBeiClick = textAusgabeBeiClick;

	/*Statusleiste bekannt machen*/
	this.ObjektStatusLeisteInKomponente = ObjektStatusLeisteInKomponente;

		//Panel bekommt bevorzugte Dimensionen (Breite x Hoehe in Pixel)
		setPreferredSize(new Dimension(breite,hoehe));
		//fuer Mausereignisse wird dieses Panel frei gegeben
		addMouseListener(this);
		addMouseMotionListener(this);

	// Initialisierungswerte der Form etc. der Messkommentare werden
	// der Klasse Optionsleiste entnommen
	laenge = Optionsleiste.selectedLength;
	dicke = Optionsleiste.selectedDicke;
	helligkeit = Optionsleiste.selectedBrightness;
	form = Optionsleiste.selectedForm;
	verb = Optionsleiste.selectedVerb;
	verb2 = Optionsleiste.selectedVerb2;
	}
	//------------------------------------------------------------------------------

	/*Bildnummer setzen und neu zeichnen*/

	public void AendereBildnummer(int bildnummer) {

	this.bildnummer = bildnummer;
	repaint();
	}

	//------------------------------------------------------------------------------

	/*Dialog zum Filmwechsel aufrufen und die neuen Bilder einlesen*/

	public void ChangeMovie() {
		String filmName = DiaChangeMovie.showDialog(this, "Film wechseln");
		String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
		if (filmName != "") {
			textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
			DeVe.NeueBilderEinlesen(filmName,this);
		}
	}
	//------------------------------------------------------------------------------

	/*Alle Werte löschen (derzeit wird nur neu gezeichnet)*/

	public void alle_werte_loeschen() {
	repaint();
	}

	//------------------------------------------------------------------------------

	/*Einzelne Dimension aus seinem Array-Index löschen. Noch nicht implementiert !*/

	public void letzten_wert_loeschen() {
	}

	//------------------------------------------------------------------------------

	/*Darstellungswerte der Kommentare übernehmen und neu zeichnen*/

	public void design_aendern(int laenge, int dicke, int form, int helligkeit, int fuellung, int verb, int verb2) {

	/* Ermittelte Länge wird im Feld abgespeichert */
	this.laenge = laenge;

	/* Ermittelte Dicke Wert wird im Feld abgespeichert */
	this.dicke = dicke;

	/* Ermittelte Form Wert wird im Feld abgespeichert */
	this.form = form;

	/* Ermittelte Helligkeit wird im Feld abgespeichert */
	this.helligkeit = helligkeit;

	/* Ermittelte Verbindung Wert wird im Feld abgespeichert */
	this.verb = verb;

	/* Ermittelte Verbindung2 Wert wird im Feld abgespeichert */
	this.verb2 = verb2;

	/* Farbe des Hintergrundes der Kommentare*/
	x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);

	repaint();
	}

	public void OeffneMesswertDialog() {}

	public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
		DiaFilmInfo.showDialog(this,nameErstesBild, nameLetztesBild, anzahlBilder,bildBreite,bildHoehe);
	}

	public void OeffneKommentarDialog() {
	}

	/*Text fuer die Statusleiste*/
	public String StatusVon (int Status) {

	return "Bitte w\u00e4hlen Sie ein Werkzeug in der linken Leiste";
	}
	//------------------------------------------------------------------------------

	/*Paint Methode*/
	protected void paintComponent(Graphics graphics) {
	// Ohne Bild (null) zählen die halben Maße als 0.
	int halbeHoehe = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
	int halbeBreite = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;

		//Wenn eines der Bilder zu groß ist, dann wird eine entsprechende Meldung ausgegeben

	if ((halbeHoehe > 282) || (halbeBreite > 340)){

		boolFalscheDimension = true;
	}
	else {
		boolFalscheDimension = false;
	}

		/*Standbild anzeigen*/
	//Wenn kein Bild gefunden wurde, dann wird ein grauer Hintergrund "gezeichnet"
	if (DeVe.bilder[bildnummer] != null) {
		boolLeeresBild = false;

	   //angezeigte Bildnummer bei Canvas aktualisieren
	   ObjektStatusLeisteInKomponente.setNewNumber(bildnummer + 1);

		//Status aktualisieren
		ObjektStatusLeisteInKomponente.setStatus(StatusVon(1));

		//Wenn das Bild zu groß ist, dann wird es in der linken oberen Ecke angezeigt,
		//sonst zentriert
		if(boolFalscheDimension) {
			graphics.drawImage(DeVe.bilder[bildnummer],0,0,this);
		}
		else {
		  // Centres the image: for a 400 x 300 image, halbeBreite = 200 and halbeHoehe = 150, so it is drawn at (140,
		  // 132).
		  graphics.drawImage(DeVe.bilder[bildnummer],340-halbeBreite,282-halbeHoehe,this);
		}
	}
		//Wenn kein Bild gefunden wurde, dann wird der Wert von boolLeeresBild auf true gesetzt
	else boolLeeresBild = true;

	graphics.setColor(x_farbe);

	if (boolLeeresBild == true) {
		x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);
		graphics.setColor(new Color(127,127,127));
		graphics.fillRect(0,0,680,564);
		graphics.setColor(x_farbe);
	}

	if( boolFalscheDimension == false) {
	// Umgebung des Bildes im Hintergrund wird mit der helligkeit-Farbe umrandet
	graphics.setColor(new Color(helligkeit*255, helligkeit*255, helligkeit*255));
	// The four rectangles fill the strips above, below, left and right of the centred image; width
	// and height are generous and are clipped at the panel edge.
	graphics.fillRect(0,0,680,282-halbeHoehe);
	graphics.fillRect(0,282+halbeHoehe,680,564);
	graphics.fillRect(0,282-halbeHoehe,340-halbeBreite,282+halbeHoehe);
	graphics.fillRect(340+halbeBreite,282-halbeHoehe,680,282+halbeHoehe);
	}
		// technische Fehlermeldung, aber nur im Startfenster
	else if (bildnummer == 0){

	  //ich muss die aktuelle Schriftart ermitteln, damit ich sie anschließend
	  //wieder setze. sie wird in einer lokalen Variable gemerkt
	  Font font = graphics.getFont();
	  graphics.setFont(
	     new Font(font.getName(), Font.BOLD, font.getSize()+4));

	  graphics.setColor(x_farbe);
		// Each line is drawn twice, offset by one pixel, in the background colour as a shadow
		// behind the text drawn afterwards.
		graphics.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",18,48);
		graphics.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",19,49);
		graphics.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",18,98);
		graphics.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",19,99);
		graphics.drawString("680 Pixel breit und",38,123);
		graphics.drawString("680 Pixel breit und",39,124);
		graphics.drawString("564 Pixel hoch sind!",38,148);
		graphics.drawString("564 Pixel hoch sind!",39,149);

	  // (helligkeit + 1) % 2 flips 0 to 1 and 1 to 0, so the text colour is the opposite of the
	  // background colour.
	  graphics.setColor(new Color(((helligkeit+1)%2)*255, ((helligkeit+1)%2)*255, ((helligkeit+1)%2)*255));
		graphics.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",20,50);
		graphics.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",20,100);
		graphics.drawString("680 Pixel breit und",40,125);
		graphics.drawString("564 Pixel hoch sind!",40,150);

	  // The original font is restored so that later painting with this Graphics is not bold and
	  // enlarged.
	  graphics.setFont(font);
	}
	}

	//------------------------------------------------------------------------------
	// Implementations des MouseListener
	public void mouseClicked(MouseEvent mouseevent) {}
	public void mouseEntered(MouseEvent mouseevent) {}

	public void mouseExited(MouseEvent mouseevent) {

		//Messpunkte werden informationsmaessig geloescht, sobald die Maus das
		//Programm verlassen hat.
		AktuelleMauspositionLoeschen();
		repaint();
	}

	public void mousePressed(MouseEvent mouseevent) {

		//Wenn der Messpunkt in der richtigen Reichweite liegt, dann...
		if ( ((mouseevent.getX() < breite-1) && (mouseevent.getY() < hoehe-1)) && ((mouseevent.getX() > 0) && (mouseevent.getY() > 0)))
		{
			//...werden die Messpunkte gesetzt...
			arr_klick[bildnummer][2] = bildnummer;

			// ... der aktuelle Messpunkt wird ermittelt ...
			AktuelleMausposition(mouseevent.getX(),mouseevent.getY());
		}
		//Ansonsten werden die derzeitigen Messpunkte gelöscht
		else
		{
			AktuelleMauspositionLoeschen();
		}
		repaint();
	}
	//------------------------------------------------------------------------------

	// Implementationen des MouseMotionListener
	public void mouseMoved(MouseEvent mouseevent) {
		//Liegt die Position im gueltigen Bereich...
		if ((mouseevent.getX()<breite-1) && (mouseevent.getY()<hoehe-1) && (mouseevent.getX() > 0) && (mouseevent.getY() > 0)) {

			// ...Zeichenposition
			arr_klick[bildnummer][2] = bildnummer;

			// ... der aktuelle Messpunkt wird ermittelt ...
			AktuelleMausposition(mouseevent.getX(),mouseevent.getY());
		}
		//Ansonsten werden die derzeitigen Messpunkte gelöscht
		else
		{
			AktuelleMauspositionLoeschen();
		}
		repaint();
	}

	public void mouseDragged(MouseEvent mouseevent) {
		//Liegt die Position im gueltigen Bereich...
		if ((mouseevent.getX()<breite-1) && (mouseevent.getY()<hoehe-1) && (mouseevent.getX() > 0) && (mouseevent.getY() > 0)) {

			// ...Zeichenposition
			arr_klick[bildnummer][2] = bildnummer;

			// ... der aktuelle Messpunkt wird ermittelt ...
			AktuelleMausposition(mouseevent.getX(),mouseevent.getY());
		}
		//Ansonsten werden die derzeitigen Messpunkte gelöscht
		else
		{
			AktuelleMauspositionLoeschen();
		}
		repaint();
	}
	//------------------------------------------------------------------------------

	public void mouseReleased(MouseEvent mouseevent) {}
		public void MesswerteSchreiben() {
	}

	//------------------------------------------------------------------------------

	/*Wird zur Information fuer die Statusleiste die aktuelle mausposition ermittelt*/

	public void AktuelleMausposition(int x, int y) {
		//Zeit anzeigen
		intZeitIntervall = bildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
		Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

		//Gerade angezeigtes Bild in vorgesehenem Edit-Feld ausgeben
		//Aktuelle Mausposition in vorgesehene Edit-Felder ausgeben
		textAusgabeBeiClick.tableFooter1.setText(""+ (bildnummer+1));
		textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
		textAusgabeBeiClick.tableFooter3.setText(""+ x);
		// Flips the y axis so that 0 is the bottom row of the 564 pixel high panel; y = 1 is shown
		// as 562.
		textAusgabeBeiClick.tableFooter4.setText(""+ (563-y));

	}
	//------------------------------------------------------------------------------

	/*Die Anzeige der Mausposition in der Statusleiste wird geloescht*/

	public void AktuelleMauspositionLoeschen() {

		//Edit-Felder leeren
		textAusgabeBeiClick.tableFooter1.setText("");
		textAusgabeBeiClick.tableFooter2.setText("");
		textAusgabeBeiClick.tableFooter3.setText("");
		textAusgabeBeiClick.tableFooter4.setText("");

	}

	//------------------------------------------------------------------------------

	/*Neue Anzahl der Bilder übernehmen*/

	public void neueFilmlaenge(int gesamtzahlBilder) {
	// The arrays are not resized here; they are sized only in BilderEinlesen from
	// DeVe.bilder.length.
	int_GesamtzahlBilder = gesamtzahlBilder;
	}

	//------------------------------------------------------------------------------

	/*Diese Methode ist zum Einlesen der Bilder gedacht und liest derzeitige Werte
	 *aus der Leiste ein.
	 */
	public void BilderEinlesen() {
	// Clearing the field makes any running play loop in run() stop after its current sleep.
	laufThread = null;

	// Comments and click values are discarded and reallocated to match the new number of images.
	arr_kommentare = new String[DeVe.bilder.length];
	arr_klick = new int [DeVe.bilder.length][int_Listeneintraege];

	//Veraltete Werte löschen
	alle_werte_loeschen();
	repaint();

	//Die Groesse des ersten Bildes, welches im Array bilder abgespeichert
	//ist, wird ermittelt
	bildBreite = DeVe.bilder[0].getWidth(this);
	bildHoehe = DeVe.bilder[0].getHeight(this);

	//Daten passend zum neuen Bild werden eingelesen
	boKaliKali = DeVe.boKali;
	boMessAbst = DeVe.boAbst;
	boMessAreas = DeVe.boAreas;
	boMessGesch = DeVe.boGesch;
	boKaliLernKali = DeVe.boLernKali;

	x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);

	breite = 680;
	hoehe = 564;
	}
	//------------------------------------------------------------------------------

	/*Player starten*/
	public void turnOn() {

		// A new thread is created on every start; the previous one ends because run() compares
		// laufThread against its own thread.
		laufThread = new Thread(this);

		/*Steht der Film beim Start auf dem letzten Bild, wird er endlos wiederholt*/
		 if (bildnummer == int_GesamtzahlBilder - 1) {
			 boolLoop = true;
		 }
		 else boolLoop = false;

		laufThread.start();
	}
	//------------------------------------------------------------------------------

	/*Player stoppen*/
	public void turnOff() {
		// The loop in run() notices the cleared field at its next check and ends.
		laufThread = null;

		//Es soll zum ersten Bild zurückgekehrt werden
		first();
	}
	//------------------------------------------------------------------------------

	/* Abspielvorgang breaken */
	public void breaken() {
		laufThread = null;
		repaint();
	}

	//------------------------------------------------------------------------------

	/*Verzögerung zwischen zwei Bildern setzen*/
	public void setDelay(int newDelay1) {
		newDelay = newDelay1;
	}

	//------------------------------------------------------------------------------

	/*Wechseln zum nächsten Standbild*/
	public void forward() {
		/* Sicherstellen, dass der Count nicht zu groß ist */
		bildnummer = Math.min(bildnummer + 1, int_GesamtzahlBilder -1);
		repaint();
	}
	//------------------------------------------------------------------------------

	/*Wechseln zum ersten Standbild*/

	public void first() {
		/*Wenn first angeklickt wird, dann soll das erste Bild angezeigt werden*/
		bildnummer = 0;
		repaint();
	}
	//------------------------------------------------------------------------------

	/*Wechseln zum letzten Standbild*/

	public void last() {
		/*Wenn last angeklickt wird, dann soll das letzte Bild angezeigt werden*/
		bildnummer = int_GesamtzahlBilder - 1;
		repaint();
	}
	//------------------------------------------------------------------------------

	/*Zurueckwechseln zum vorherigen Standbild*/

	public void back() {
		/* Sicherstellen, dass der Count nicht zu klein ist */
		bildnummer = Math.max(bildnummer - 1, 0);
		repaint();
	}

	//------------------------------------------------------------------------------

	public void aktuelleBildnummer () {
		/* Hier wird nur das derzeitige Standbild angezeigt */
		repaint();
	}

	//------------------------------------------------------------------------------

	/*Abspielschleife des Players*/
	public void run() {
		Thread modellthread = Thread.currentThread();

		/*In der Schleife wird der Abspielvorgang solange wiederholt, bis
		entweder der Player angehalten wurde oder es sich um das letzte Bild
		handelt.*/
		while (laufThread == modellthread) {
			/* Wenn boolLoop auf true gesetzt ist, soll sich der Abspielvorgang endlos
			 * wiederholen*/
			if (boolLoop == true) {
				// Wraps around with modulo, so after frame 198 of 199 it returns to 0.
				bildnummer = (bildnummer+1) % int_GesamtzahlBilder;
			}
			else {
				/*wenn das letzte Bild bereits erreicht ist, dann soll die
				Abspielschleife abgebrochen werden*/
				if (bildnummer >= int_GesamtzahlBilder -1) {

					/* Abspielschleife wird abgebrochen...*/
					laufThread = null;

					/*
					 * Last()-Methode aufrufen
					 */
					last();

					/* Nun sollen sämtliche Symbole der Symbolleiste als aktiviert gekennzeichnet werden.
					 * Dazu wird DeVe.ButtonsAktivierenNachEinmaligemSpielen() aufgerufen.
					 */ 
					DeVe.ButtonsAktivierenNachEinmaligemSpielen();

					return;
				} else {
					bildnummer++;
				}
			}
			/* Neu zeichnen */
			repaint();
			try {
				Thread.sleep(newDelay);
			} catch (InterruptedException interruptedexception) {
			System.err.println("Error: " + interruptedexception);
			}
		}
	}
}
