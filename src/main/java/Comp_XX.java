/*
 * Shows one image of a loaded sequence centered in a 680×564 area and lets the user place two
 * measurement points per image with the mouse. The points are stored in arr_klick, drawn as
 * markers with optional connecting lines and a highlight ring, and written as a table of
 * coordinates, distances and speeds into the Optionsleiste components. Progress is tracked through
 * shared state: bildnummer (shown image), bildnummerNaechsteAnalyse (next image to analyze),
 * Klick_Status (clicks counted in order) and Klick_Status_Neu (which point of the shown image the
 * next click sets). neueFilmlaenge must run before BilderEinlesen, because BilderEinlesen derives
 * Klick_Status_Ende from int_GesamtzahlBilder. Playback runs on a separate thread through run(),
 * which stops as soon as the field t no longer holds that thread.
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
* Klasse: Comp_XX.java     (Panel, in das die Bilder und die Messpunkte gezeichnet werden)
*/

public class Comp_XX extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

/**
 * Set by turnOn when playback starts on the last image; run() then wraps around with modulo
 * instead of stopping at the end.
 */
public boolean boolLoop=false;
/**
 * Set true after each mouse release and false on each press, so the red ring around the active
 * point is hidden while a point is being placed.
 */
public boolean kreismalen=false;
public boolean boolAktuelleBildnummer;
/**
 * Recomputed on every paint; true when half the image width exceeds 340 or half the height exceeds
 * 282, meaning the image is larger than the panel.
 */
public boolean boolFalscheDimension=false;
/**
 * Recomputed on every paint from whether DeVe.bilder holds an image at the current index.
 */
public boolean boolLeeresBild=true;

public boolean WeiterGehts=true;                // wird auf false gesetzt, wenn die "bildnummer" intern geändert wird, damit AendereBildnummer() den Klick_Status_Neu nicht zurücksetzt
public boolean Klick_Status_Neu_Aendern=true;   // bei false setzt AendereBildnummer() den Klick_Status_Neu nicht auf 0
public boolean boolUeberschreibwarnung=true;    // wird auf false gesetzt, nachdem die Überschreibwarnung angezeigt wurde

// Boolean für Messfunktionen:
public boolean boKaliKali = true;
/**
 * These flags are copied from DeVe in BilderEinlesen; boMessAbst and boMessGesch decide whether
 * the distance and speed columns of the table are filled.
 */
public boolean boMessAbst = true;
public boolean boMessAreas = true;
public boolean boMessGesch = true;
public boolean boKaliLernKali = true;


public int bildnummer;                          // gibt die Nummer des Bildes an, das gerade angezeigt wird
public int bildnummerNaechsteAnalyse;           // gibt die Nummer des Bildes an, das als Nächstes analysiert werden muß

/**
 * Rows of arr_klick and arr_kommentare are sized from this value at construction; BilderEinlesen
 * later sizes them from DeVe.bilder.length instead.
 */
public int int_GesamtzahlBilder = 199;          // Anzahl der Bilder der Bildfolge
/**
 * Seven slots per image, laid out as described below arr_klick.
 */
public int int_Listeneintraege = 7;
public int AnzahlZusaetzlicherZeilen;           // zusätzliche Zeilen der Messwertausgabe neben den Bilderzeilen

/**
 * An even value 2k means the next click is the first point of image k; an odd value 2k+1 means the
 * second point of image k. For example, 5 means image 2 still needs its second point. The value
 * never exceeds Klick_Status_Ende.
 */
public int Klick_Status;                        // gesamtzahl aller gesetzten Klicks
/**
 * Math.min(Klick_Status_Neu,1)*3 turns this into slot offset 0 (first point) or 3 (second point);
 * mouseReleased can raise it to 2 for a moment before resetting it to 0.
 */
public int Klick_Status_Neu;                    // Klick Status für das Bild in dem der Kreis gemalt wird
/**
 * Set to int_GesamtzahlBilder*2 in BilderEinlesen, i.e. two points for every image.
 */
public int Klick_Status_Ende;                   // Bezeichnet den Fall, dass alle Bilder komplett analysiert sind.

/**
 * Filled from the Optionsleiste selections in the constructor and replaced by design_aendern;
 * paintComponent reads these values on every repaint.
 */
private int laenge;         // Hälfte der gesamtlänge des x
private int form;           // 1:x (ganzes,normales) 2:+ (gedrehtes x) 3: beides
private int dicke;
private int helligkeit;     // 1:weiß 0:schwarz
private int fuell;
private int verbindung;     // 0:keine 1:Polygonzug
private int verbindung2;    // 1: Verbindung der beiden Punkte eines Bildes

public String[] arr_kommentare = new String[int_GesamtzahlBilder];
/**
 * A coordinate pair of (0,0) counts as "not set" both in paintComponent and in MesswerteSchreiben,
 * so a point at the panel origin cannot be stored.
 */
public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];
// arr_klick[x][0]: x-Position des 1.Klicks, arr_klick[x][1] y-Position des 1.Klicks. arr_klick[x][2]= bildnummer des Klicks
// arr_klick[x][3]: x-Position des 2.Klicks, arr_klick[x][4] y-Position des 2.Klicks.
// arr_klick[x][5] / arr_klick[x][6]: Positionsbesetzung (0/1) des 1. / 2. Klicks

public int XAlt;            // vorheriger X-Wert, wird beim Ziehen aus dem Bild wiederhergestellt
public int YAlt;            // vorheriger Y-Wert, wird beim Ziehen aus dem Bild wiederhergestellt
/**
 * Starts as the gray of helligkeit, but paintComponent overwrites it with the marker colors, so
 * after a paint it holds the last marker color used.
 */
private Color x_farbe;      // aktuelle Zeichenfarbe
private Color s_farbe;


private int XUA;
private int YUA;
private int XUE;
private int YUE;

/**
 * The mouse handlers only accept coordinates from 1 to breite-2 and 1 to hoehe-2; BilderEinlesen
 * resets both to 680×564.
 */
public int breite = 680;
public int hoehe = 564;
public int bildHoehe;
public int bildBreite;

byte intStandart=1;
byte intVorzeichen=1;
/**
 * Scratch value shared by MesswerteSchreiben and AktuelleMausposition: image index times seconds
 * per image, parsed from stTpP_in_s.
 */
double intZeitIntervall;
String Zeitanzeige;

private int newDelay=60;   // Pause zwischen zwei Bildern bei der Wiedergabe in ms

private volatile Thread t; // Wiedergabe-Thread; null, wenn die Wiedergabe steht

Optionsleiste textAusgabeBeiClick;

//Objekt für Statustext:

StatusPanel ObjektStatusLeisteInKomponente;
/*Konstruktor*/
public Comp_XX(Optionsleiste textAusgabeBeiClick_, StatusPanel st) {
// Both collaborators are kept for the panel's lifetime; every measurement output and status text
// goes through them.
textAusgabeBeiClick = textAusgabeBeiClick_;
ObjektStatusLeisteInKomponente = st;

setPreferredSize(new Dimension(breite,hoehe));
addMouseListener(this);                    //Eventlistener ,der auf Mausbewegungen horcht
addMouseMotionListener(this);

// The marker design is copied once here; x_farbe stays unset until design_aendern or
// BilderEinlesen assigns it.
laenge = textAusgabeBeiClick.selectedLength;
dicke = textAusgabeBeiClick.selectedDicke;
helligkeit = textAusgabeBeiClick.selectedBrightness;
form = textAusgabeBeiClick.selectedForm;
verbindung=textAusgabeBeiClick.selectedVerb;
verbindung2=textAusgabeBeiClick.selectedVerb2;

}

/**
 * Resets Klick_Status_Neu only when both flags are true. After aktuelleBildnummer or the even-step
 * branch of letzten_wert_loeschen sets both to false, the first call restores WeiterGehts, the
 * second restores Klick_Status_Neu_Aendern, and only a third call resets Klick_Status_Neu again.
 */
public void AendereBildnummer(int neuebildnummer){
	bildnummer = neuebildnummer;
	if(Klick_Status_Neu_Aendern&&WeiterGehts) { 
	Klick_Status_Neu = 0;                         // wenn Bildnummer manuell geändert wird.
	}
	if (WeiterGehts) Klick_Status_Neu_Aendern=true;
	WeiterGehts = true;
	repaint();
}

// Film wechseln: neue Bildfolge und Versuchsbeschreibung über Dialoge auswählen

public void ChangeMovie (){
	// Both dialogs are shown before the result is checked, so the description dialog appears even
	// if no file was chosen.
	String ausgewaehlteDatei = DiaChangeMovie.showDialog(this, "Film wechseln");
	String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
	// The description field is updated and DeVe.NeueBilderEinlesen is called only when the file
	// dialog did not return the "" literal.
	if (!(ausgewaehlteDatei == "")){
    textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
	DeVe.NeueBilderEinlesen(ausgewaehlteDatei, this);}
	
}

/**
 * Zeroes every coordinate, occupancy flag and comment for all int_GesamtzahlBilder rows, so
 * int_GesamtzahlBilder must not exceed the current array length.
 */
public void alle_werte_loeschen(){
for (int i=0;i<int_GesamtzahlBilder;i++)
 {
	for (int j=0;j<int_Listeneintraege;j++)
    {
	arr_klick[i][j] = 0;
	textAusgabeBeiClick.virtualEditor.setText("");
	}
 arr_kommentare[i]="";}
 bildnummer=0;              // Nummer des aktuellen Bildes.
 bildnummerNaechsteAnalyse =0;
 Klick_Status = 0;
 Klick_Status_Neu = 0;
 // With Klick_Status 0 the table rewrite leaves no measured rows, only the header and the trailing
 // comment line.
 MesswerteSchreiben();
 repaint();
}

// letzten eingemessenen Wert löschen.

public void letzten_wert_loeschen(){
// Undoing is only allowed on the next image to analyze, because Klick_Status and the slots touched
// below refer to that image.
if (bildnummerNaechsteAnalyse == bildnummer)
{if(Klick_Status<2){alle_werte_loeschen();}
else {
// Below Klick_Status_Ende the parity of Klick_Status tells which point was placed last.
if (Klick_Status < Klick_Status_Ende){
	// Even: the last click finished the previous image and bildnummer already moved on. That
	// image's second point is cleared, both indices step back, and Klick_Status_Neu=1 makes the
	// next click set that point again. Example: Klick_Status 4 on image 2 clears image 1's second
	// point and leaves Klick_Status at 3.
	if (Klick_Status % 2 == 0) {
	Klick_Status_Neu = 1;
	Klick_Status_Neu_Aendern = false;
	WeiterGehts = false;
	arr_klick[bildnummer-1][3] = 0;
	arr_klick[bildnummer-1][4] = 0;
	arr_klick[bildnummer-1][6] = 0;
	// The flags set above keep the next AendereBildnummer calls from resetting Klick_Status_Neu to
	// 0 after this step back.
	bildnummer--;				// wenn klick_status gerade: Zurückgehen auf vorheriges bild	
	bildnummerNaechsteAnalyse--;
} else {
	// Odd: only the first point of the current image exists, so it is cleared and the next click
	// sets it again.
	Klick_Status_Neu = 0;
	arr_klick[bildnummer][0] = 0;
	arr_klick[bildnummer][1] = 0;
	arr_klick[bildnummer][5] = 0;
}}			else {
			// When everything is analyzed, bildnummer stays on the last image, so its own second
			// point is the one removed.
			if (Klick_Status == Klick_Status_Ende) {
				Klick_Status_Neu = 1;
				arr_klick[bildnummer][3] = 0;
				arr_klick[bildnummer][4] = 0;
				arr_klick[bildnummer][6] = 0;
			}} 
}
// The clamp keeps the counter at zero when alle_werte_loeschen has already reset it.
Klick_Status = Math.max(0,Klick_Status-1);
repaint();
MesswerteSchreiben();
	} else {
			// Shown when bildnummer differs from bildnummerNaechsteAnalyse; no data is changed in
			// that case.
			JOptionPane.showMessageDialog(this,"Um den letzten Wert löschen zu können, \n" +
			"muss das nächste zu analysierende Bild angezeigt werden. \n\n" +
			"Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
			"Achtung!", JOptionPane.INFORMATION_MESSAGE);
}
  }
// //////ENDE/////////////////// letzten eingemessenen Wert löschen.



// Änderungen Steuerungsfenster

public void design_aendern(int laenge_,int dicke_,int form_,int helligkeit_, int fuell_,int verbindung_,int verbindung2_)
{
// Parameter fuell_ is accepted but not stored; the other six values replace the marker design used
// by paintComponent.
laenge = laenge_;
dicke = dicke_;
form = form_;
helligkeit = helligkeit_;
verbindung = verbindung_;
verbindung2 = verbindung2_;

// helligkeit 1 gives white (255,255,255) and 0 gives black.
x_farbe = new Color(helligkeit*255,helligkeit*255,helligkeit*255);
repaint();
}

public void OeffneMesswertDialog() {

	// The row count adds the 13 extra lines that MesswerteSchreiben sets for the header and
	// trailing line.
	DiaShowMess.showDialog(this,TextAusgabe,"Messwerte",(int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen),int_Listeneintraege);

}

public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
	DiaFilmInfo.showDialog(this,nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
}

public void OeffneKommentarDialog() {
	/*Modal*/
	String kommentar = DiaKommentar.showDialog(this,"Kommentar hinzufügen", arr_kommentare[bildnummer], bildnummer);
	// The dialog's result replaces the comment of the shown image, and the table is rebuilt so the
	// comment column shows it.
	arr_kommentare[bildnummer] = kommentar;
	MesswerteSchreiben();
}




/**
 * The text depends on whether playback runs, on Klick_Status and on Klick_Status_Ende; during
 * playback it is empty.
 */
public String StatusVon(int analysenummer) {
	if (t==null) {
		if (Klick_Status == Klick_Status_Ende) {
			return "Alle Bilder wurden komplett analysiert!";
		} else {
			if(Klick_Status == 0) {return "Bitte setzen Sie den ersten Punkt im ersten Bild!";}
				else {
					if(Klick_Status == 1) {return "1. Punkt definiert - 2. Punkt setzen!";} else {
						if(Klick_Status == 2) {return "1. Bild mit 2 Punkten komplett - 1. Punkt im 2. Bild setzen!";}
							else {
								if(Klick_Status == 3) {return "1 Bild und 1 Punkt komplett - 2. Punkt im 2. Bild setzen!";} else {
								// Example: Klick_Status 6 gives "3 Bilder komplett - 1. Punkt im
								// 4. Bild setzen!".
								if (Klick_Status % 2 == 0)	{
									return (""+Klick_Status/2+" Bilder komplett - 1. Punkt im "+(Klick_Status/2+1)+". Bild setzen!");				// 0,2,4,6,8.......
									} else {
										if(Klick_Status % 2 == 1) {
									// Example: Klick_Status 7 gives (7-1)/2+1 = 4, so "1. Punkt im
									// 4. Bild definiert".
									return ("1. Punkt im "+((Klick_Status-1)/2+1)+". Bild definiert - 2.Punkt setzen!");}	// 3,5,7,9.........
										return "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";
					}}}						
}}}} else {return "";}
}

/**
 * Paints the image, then the markers of every image up to the shown one, then the background or
 * borders. The borders are drawn after the markers and can cover any marker that lies outside the
 * image area.
 */
protected void paintComponent(Graphics g) {
int xo;
int yo;
// Ohne Bild (null) zählen die halben Maße als 0.
int bildhoehe2 = (DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2);
int bildbreite2 = (DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2);
// 340 and 282 are half of the 680×564 panel; an image whose halves fit is centered, a larger one
// is drawn from the top-left corner.
if ((bildhoehe2 <= 282)&&(bildbreite2 <= 340)) {boolFalscheDimension=false;} else{boolFalscheDimension=true;}           // überprüft ob die Bilder zu groß sind.

if (DeVe.bilder[bildnummer] != null) {
   boolLeeresBild = false;
	 ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
	 ObjektStatusLeisteInKomponente.setStatus(this.StatusVon(bildnummerNaechsteAnalyse));
   // The status bar shows the 1-based image number and the progress text of StatusVon.
   if (boolFalscheDimension){g.drawImage(DeVe.bilder[bildnummer],0,0,this);}
   else {g.drawImage(DeVe.bilder[bildnummer],340-bildbreite2,282-bildhoehe2,this);}
  } else {boolLeeresBild = true;}

g.setColor(x_farbe);

// Markers of earlier images stay visible, which lets the connecting lines show each point's path
// over the sequence.
for (int i = 0;i<(bildnummer+1);i++){       // alle Bilder bis zum aktuellen
boolean bool_aktuelles_bild = false;

// An image is only drawn on when its first point has nonzero coordinates.
if((arr_klick[i][0]!=0)||(arr_klick[i][1]!=0)){
	if (bildnummer == i) {bool_aktuelles_bild=true;} else {bool_aktuelles_bild=false;}

	for (int j = 0; j<2; j++)                                    // j - 1. oder 2. Punkt des Bildes
	{

	// Cyan tones for the first point when helligkeit is 1, red tones when it is 0; the shown image
	// uses the stronger shade.
	if (j==0) {
		if(bool_aktuelles_bild == false)
		{if (helligkeit==1){x_farbe = new Color(191,255,255);}  //ZU SETZENDE FARBEN ERSTER KLICK
		 if (helligkeit==0){x_farbe = new Color(127,0,0);}
		}
		if(bool_aktuelles_bild == true)
		{if (helligkeit==1){x_farbe = new Color(127,255,255);}  //ZU SETZENDE FARBEN ERSTER KLICK bei aktuellem Bild.
		 if (helligkeit==0){x_farbe = new Color(191,0,0);}
		}
	}

	if (j==1) {
		if(bool_aktuelles_bild == false)
		{if (helligkeit==1){x_farbe = new Color(255,255,191);}  //ZU SETZENDE FARBEN ZWEITER KLICK
		 if (helligkeit==0){x_farbe = new Color(0,0,127);}
		}
		if(bool_aktuelles_bild == true)
		{if (helligkeit==1){x_farbe = new Color(255,255,127);}   //ZU SETZENDE FARBEN ZWEITER KLICK bei aktuellem Bild.
		 if (helligkeit==0){x_farbe = new Color(0,0,191);}
		}
	}

	g.setColor(x_farbe);

	// j*3 selects slot 0/1 for the first point and 3/4 for the second.
	xo = arr_klick[i][j*3];
	yo = arr_klick[i][j*3+1];

// Slot 5+j is the occupancy flag of point j; a cleared or never-set point is skipped even if
// coordinates remain.
if(arr_klick[i][5+j]!=0&&(xo!=0||yo!=0)){              //nur zu zeichnender Punkt, wenn Pos.Besetzung 1 und Position nicht am nullpunkt ist.
    	    
	// Each pass draws one pixel row of the marker; dicke passes thicken it.
	for(int y=0;y<dicke;y++)
	   {
	   // y4 is 1 for an even dicke and 0 for an odd one; y3 alternates 0,1 and yo2 grows every
	   // second pass, which spreads the lines around the center. With dicke 1 every offset is 0
	   // and the lines run from (xo-laenge,yo-laenge) to (xo+laenge,yo+laenge) and crosswise.
	   int yo2 = y / 2;					//yo2 - Definition für Vergrößerung des x
	   int y3 = y % 2;
	   int y4 = (dicke+1) % 2;
	   int y5 = y3*y4;

  if (form==1 || form==3)
  {
  //SETZEN des x`/s:

	g.drawLine((xo-laenge+y3-y5-y4),(yo-laenge+yo2-y5),(xo+laenge-yo2),(yo+laenge-y3)); //1.Linie des x (Pos.-)
	g.drawLine((xo-laenge+yo2-y4),(yo+laenge-y3),(xo+laenge-y3+y5),(yo-laenge+yo2-y5)); //2.Linie des x (neg.-)
  }
  if (form==2 || form==3)
  {
  //SETZEN des +`/s:
	  int y6= (y+1) % 3 - 1;
	  // 1/(1+y) is 1 only when y is 0, so only the first line is extended, by dicke/3. With dicke
	  // 3, y6 takes the values 0, 1, -1, giving three parallel lines centered on the point, the
	  // middle one 1 pixel longer at each end.
	  int y7= dicke /3 * (1 / (1+y));

  	g.drawLine((xo+y6-y4),(yo-laenge-y7-2*y4),(xo+y6-y4),(yo+laenge+y7+y4));  //Senkr.Linie des + (-)
	g.drawLine((xo-laenge-y7-2*y4),(yo+y6-y4),(xo+laenge+y7+y4),(yo+y6-y4));  //Waag.Linie des + (+)
  }

}

///////////////verbindungslinie
///////////////////////////////////////////////////////
	if ((i>0)&&(verbindung==1)) {
	// Connects point j of this image with point j of the previous image, whether or not those
	// points are set.
	g.drawLine(arr_klick[i][j*3+0],arr_klick[i][j*3+1],arr_klick[i-1][j*3+0],arr_klick[i-1][j*3+1]);

	// Only dicke 3 gets the three extra lines shifted by one pixel.
	if  (dicke==3) {
	g.drawLine(arr_klick[i][j*3+0]-1,arr_klick[i][j*3+1]-1,arr_klick[i-1][j*3+0]-1,arr_klick[i-1][j*3+1]-1);  //dicker zeichnen
	g.drawLine(arr_klick[i][j*3+0]-1,arr_klick[i][j*3+1]-0,arr_klick[i-1][j*3+0]-1,arr_klick[i-1][j*3+1]-0);  //dicker zeichnen
	g.drawLine(arr_klick[i][j*3+0]-0,arr_klick[i][j*3+1]-1,arr_klick[i-1][j*3+0]-0,arr_klick[i-1][j*3+1]-1);  //dicker zeichnen
	}
//////////////////////////////////////////////////////
	}
/////////////verbindungslinie ENDE

////////////// hier nur zweite verbindung!!!

if (verbindung2==1 && j==1){								//Verbindung der beiden Punkte eines Bildes
	// Draws only on the j==1 pass, so each image gets one line between its two points.
	g.drawLine(arr_klick[i][3],arr_klick[i][4],arr_klick[i][0],arr_klick[i][1]);

	if  (dicke==3) {
	g.drawLine(arr_klick[i][3]-1,arr_klick[i][4]-1,arr_klick[i][0]-1,arr_klick[i][1]-1);  //dicker zeichnen
	g.drawLine(arr_klick[i][3]-1,arr_klick[i][4]-0,arr_klick[i][0]-1,arr_klick[i][1]-0);  //dicker zeichnen
	g.drawLine(arr_klick[i][3]-0,arr_klick[i][4]-1,arr_klick[i][0]-0,arr_klick[i][1]-1);  //dicker zeichnen
	}
}
//////////////


if (kreismalen&&( bildnummer == i ) && (Klick_Status_Neu==j)&&(t==null)){
	// The ring is drawn only after a release, on the shown image, around the point the next click
	// will set, and never during playback.
	g.setColor(new Color(215,20,40));                 //Farbe
	// round(1.4142*laenge) reaches the tips of the x-shaped marker; with laenge 5 that is 7,
	// giving an oval 16 pixels wide at xo-9. The four ovals are shifted by one pixel each to form
	// a thicker ring.
	g.drawOval(xo-2-(int)Math.round(1.4142*laenge),yo-2-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge)+2, 2*(int)Math.round(1.4142*laenge)+2);
	g.drawOval(xo-1-(int)Math.round(1.4142*laenge),yo-2-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge)+2, 2*(int)Math.round(1.4142*laenge)+2);
	g.drawOval(xo-1-(int)Math.round(1.4142*laenge),yo-1-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge)+2, 2*(int)Math.round(1.4142*laenge)+2);
	g.drawOval(xo-2-(int)Math.round(1.4142*laenge),yo-1-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge)+2, 2*(int)Math.round(1.4142*laenge)+2);
	g.setColor(x_farbe);
}
	}
	}
}
}

// Hintergrund, wenn kein Bild vorhanden ist:

if (boolLeeresBild) {
 	// Without an image the whole panel turns gray and the drawing color goes back to the
 	// helligkeit gray.
 	x_farbe=new Color(helligkeit*255,helligkeit*255,helligkeit*255);
  g.setColor(new Color(127,127,127));
	g.fillRect(0,0,680,564);
  g.setColor(x_farbe);
}

if (!boolFalscheDimension) {   // Ränder um das zentrierte Bild füllen

// The four rectangles cover the areas above, below, left and right of the centered image in black
// or white, following helligkeit.
g.setColor(new Color(helligkeit*255,helligkeit*255,helligkeit*255));

 	g.fillRect(0,0,680,282-bildhoehe2);
	g.fillRect(0,282+bildhoehe2,680,564);
	g.fillRect(0,282-bildhoehe2,340-bildbreite2,282+bildhoehe2);
	g.fillRect(340+bildbreite2,282-bildhoehe2,680,282+bildhoehe2);
	} else {
			// The size warning is drawn only on the first image, each line twice with a one-pixel
			// offset as a shadow under the text drawn afterwards.
			if (bildnummer == 0){
			Font font = g.getFont();
			Font fettFont = new Font(font.getName(),Font.BOLD,font.getSize()+4);

			g.setFont(fettFont);
			g.setColor(x_farbe);
			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",18,48);                // Unterschattungen
			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",19,49);
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",18,98);
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",19,99);
			g.drawString("680 Pixel breit und",38,123);
			g.drawString("680 Pixel breit und",39,124);
			g.drawString("564 Pixel hoch sind!",38,148);
			g.drawString("564 Pixel hoch sind!",39,149);
			// (helligkeit+1)%2 inverts the brightness, so the front text contrasts with the
			// background.
			g.setColor(	new Color(((helligkeit+1)%2)*255,((helligkeit+1)%2)*255,((helligkeit+1)%2)*255));
			g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",20,50);                // Oberschriften
			g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",20,100);
			g.drawString("680 Pixel breit und",40,125);
			g.drawString("564 Pixel hoch sind!",40,150);
			g.setFont(font);
		}}

}     //hier ist die paintComponent- Methode zu Ende.



public void mouseClicked(MouseEvent me) {
}

public void mouseEntered(MouseEvent me) {}

/**
 * Clears the coordinate display when the pointer leaves the panel.
 */
public void mouseExited(MouseEvent me) {
AktuelleMauspositionLoeschen();
repaint();}

public void mousePressed(MouseEvent me) {

// No point may be placed during playback; otherwise the last branch shows a message instead.
if (t==null)
{
// Each warning is shown once and then suppressed until BilderEinlesen sets the flag again; the
// press that triggers a warning does not place a point.
if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer)
 {JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits komplett analysiert! \n" +
		 "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n" +
		 "des eingekreisten Messpunktes überschrieben. Um dasjenige Bild \n" +
		 "anzuzeigen, das als nächstes analysiert werden muss, klicken \n" +
		 "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n" +
		 "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n" +
		 "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
		boolUeberschreibwarnung = false;
	}

else
{if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer && Klick_Status % 2 > Klick_Status_Neu && Klick_Status % 2 > 0)
	 {JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits zum Teil analysiert! \n" +
			 "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n" +
			 "des eingekreisten Messpunktes überschrieben. Um den nächsten \n" +
			 "regulären Wert des aktuellen Bildes zu analysieren, klicken \n" +
			 "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n" +
			 "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n" +
			 "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
			// The partial-analysis warning covers a press on the next image when its first point
			// is set but Klick_Status_Neu points at the first point again.
			boolUeberschreibwarnung = false;
	}

	else
	{ if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer && Klick_Status == Klick_Status_Ende)
		 {JOptionPane.showMessageDialog(this,"Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n" +
								 "jetzt in das Bild klicken, wird der gespeicherte Wert des \n" +
 								 "eingekreisten Messpunktes überschrieben. \n\n" +
								 "(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n" +
								 "Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
								  boolUeberschreibwarnung = false;
		  } else
							{


								// Images after the next one to analyze cannot take points.
								if ( bildnummerNaechsteAnalyse>=bildnummer ) {
								kreismalen=false;
								// The old coordinates are remembered so that dragging or releasing
								// outside the panel can restore them.
								XAlt= arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3];                                          // alten Wert merken
								YAlt= arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1];
						 							 
								 // Same bounds as in the drag and release handlers: 1 to breite-2
								 // and 1 to hoehe-2.
								 if ((me.getX() < breite-1)&&(me.getY() < hoehe-1)&&(me.getX() > 0)&&(me.getY() > 0))
								 {
								 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
								 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = me.getY();
								 arr_klick[bildnummer][2] = bildnummer;
								 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;                                                                   // Besetzung!
								 AktuelleMausposition(me.getX(),me.getY());
								 }
								}else {
									JOptionPane.showMessageDialog(this,"Um einen Messpunkt setzen zu können, \n"+
													"muss das nächste zu analysierende Bild, \noder ein bereits analysiertes Bild angezeigt werden. \n\n"+
													"Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n","Achtung!", JOptionPane.INFORMATION_MESSAGE);}		}
	}


}} else {JOptionPane.showMessageDialog(this,"Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"+
					"bevor Sie einen Messpunkt setzen!\n","Achtung!", JOptionPane.INFORMATION_MESSAGE);
}
// Repaints in every branch so the hidden ring and a new marker show at once.
repaint();   }  //Klammer hinter mousePressed {}

// Mouse Move Event. führt zur Ausgabe von der AktuellenMausposition.

public void mouseMoved(MouseEvent me) {
// Only updates the footer display; arr_klick coordinates are not changed by mere movement.
if ((me.getX() < breite-1)&&(me.getY() < hoehe-1)&&(me.getX() > 0)&&(me.getY() > 0)) {
arr_klick[bildnummer][2] = bildnummer;
AktuelleMausposition(me.getX(),me.getY());
} else {AktuelleMauspositionLoeschen();}
}

// MOUSE DRAGGED - Ziehen mit gedrückter Maustaste.

public void mouseDragged(MouseEvent me) {

// Same gate as mousePressed, so dragging moves the point selected by Klick_Status_Neu along with
// the pointer.
if  ( ( bildnummerNaechsteAnalyse>=bildnummer ) && (t==null)){
if ((me.getX() < breite-1)&&(me.getY() < hoehe-1)&&(me.getX() > 0)&&(me.getY() > 0))
 {
 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = me.getY();
 arr_klick[bildnummer][2] = bildnummer;
 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
 AktuelleMausposition(me.getX(),me.getY());
 } else { if ((XAlt==0)&&(YAlt==0)) {
// A point that was empty before the press becomes empty again when the pointer leaves the panel.
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = 0;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = 0;
arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
AktuelleMauspositionLoeschen();
} else {
// Otherwise the point snaps back to the coordinates saved by mousePressed.
arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = XAlt;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = YAlt;
AktuelleMauspositionLoeschen();
}
 }
}
repaint();
} // Ende MouseDrag {}.

// MOUSE RELEASED+KLICK_STATUS = KOORDINATENKLICKWERT ZÄHLER

public void mouseReleased(MouseEvent me) {

// Commits the point and advances the counters. Example from a fresh state: the first release sets
// Klick_Status 1 and Klick_Status_Neu 1; the second sets Klick_Status 2, then moves both indices
// to image 1 with Klick_Status_Neu 0.
if (( bildnummerNaechsteAnalyse>=bildnummer ) && (t==null)) {
if ((me.getX() < breite-1)&&(me.getY() < hoehe-1)&&(me.getX() > 0)&&(me.getY() > 0))
 {
 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
 arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = me.getY();
 arr_klick[bildnummer][2] = bildnummer;
 arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;                                                                   // Besetzung!
 AktuelleMausposition(me.getX(),me.getY());

 if (bildnummer <= bildnummerNaechsteAnalyse) {
 	// Klick_Status only grows when the click placed the point it was waiting for on the next
 	// image; re-clicking an earlier point merely overwrites it.
 	if ( bildnummer == bildnummerNaechsteAnalyse && Klick_Status%2==Klick_Status_Neu ) {
 	Klick_Status=Math.min(Klick_Status_Ende, Klick_Status+1);
 	}
 // Counts points set in the shown image, so a second click on an already analyzed image can move
 // on to the next one.
 Klick_Status_Neu++;
}

// An even Klick_Status means the next image has both points set; on an earlier image two edits
// (Klick_Status_Neu even) are needed before moving on.
if (bildnummer<int_GesamtzahlBilder-1 && Klick_Status%2==0 ) {
	if ( bildnummer == bildnummerNaechsteAnalyse) {
		bildnummer++;
		bildnummerNaechsteAnalyse++;
		Klick_Status_Neu=0;
	} else if (bildnummer < bildnummerNaechsteAnalyse && Klick_Status_Neu%2 == 0){
		bildnummer++;
		Klick_Status_Neu=0;

	}

} else {if (bildnummer<int_GesamtzahlBilder-1 && Klick_Status_Neu%2 ==0) {bildnummer++;Klick_Status_Neu=0;}}
// Only reached on the last image, which cannot advance; the second point is written again and the
// counter wraps to the first point.
if (Klick_Status_Neu==2){
	arr_klick[bildnummer][3] = me.getX();
 	arr_klick[bildnummer][4] = me.getY();
 	Klick_Status_Neu=0;
 }
 
AktuelleMausposition(me.getX(),me.getY());
MesswerteSchreiben();
}else {if ((XAlt==0)&&(YAlt==0)) {
// A release outside the panel restores or clears the point as in mouseDragged, but rewrites the
// table only when a value was restored.
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = 0;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = 0;
arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
AktuelleMauspositionLoeschen();
} else {
arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = XAlt;
arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3+1] = YAlt;
MesswerteSchreiben();
AktuelleMauspositionLoeschen();
}}
// Turns the ring back on for the point the next click will set.
kreismalen=true;
repaint();
}
} // Ende MouseReleased!!

String TextAusgabe;

/**
 *  Ausgabe der Messwerte in das virtual Editor Panel
 *
 */

	public void MesswerteSchreiben() {
// The four column strings list one line per counted click, feeding the small table in the
// Optionsleiste.
String s1 = "";          // Erste Spalte: Bildnummer
String s2 = "";          // Zweite Spalte: Zeit
String s3 = "";          // Dritte Spalte: X-Wert
String s4 = "";          // Vierte Spalte: Y-Wert

// Lines are joined with the platform's line separator.
String property = System.getProperty("line.separator");
int n = 0;
String nLetzt = "";
String kommentar = "";

// n is the last image whose row is written; while the next image is incomplete its comment goes on
// the separate trailing line instead.
if (Klick_Status == Klick_Status_Ende)                  // Wenn alle Bilder als komplett analysiert angesehen werden
{n = bildnummerNaechsteAnalyse;
}
else {n = bildnummerNaechsteAnalyse-1;		      // letztes Bild noch nicht komplett
				// The comment check uses a reference comparison with the "" literal.
				if (arr_kommentare[bildnummerNaechsteAnalyse]!="") {
				kommentar = arr_kommentare[bildnummerNaechsteAnalyse];
				nLetzt =    String.valueOf(bildnummerNaechsteAnalyse+1);
				}
			 }

for (int j=0;j<Klick_Status;j++)
{
// j/2 is integer division, so both clicks of an image get the same time: j 2 and 3 both give k =
// 1.
double k = j/2;

intZeitIntervall = k*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);            //double
Zeitanzeige =  String.valueOf(intZeitIntervall);
Zeitanzeige = textAusgabeBeiClick.richtigGerundet(Zeitanzeige, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));


if (j == 0){
s1 = "1";                                                            // Bildnummer
s2 = Zeitanzeige;
// Y is written as 563-y so that 0 lies at the bottom of the 564-pixel panel.
s3 = ""+arr_klick[0][0];                      // X-Wert des ersten Punktes
s4 = ""+(563-arr_klick[0][1]);                      // Y-Wert, umgerechnet damit 0 unten liegt

} else {

// Odd j is the second point of image j/2, read from slots 3/4; even j is the first point from
// slots 0/1.
if (j%2 == 1) {
s1 = s1 + property + (j/2+1);
s2 = s2 + property + Zeitanzeige;
s3 = s3 + property + arr_klick[j/2][3];
s4 = s4 + property + (563-arr_klick[j/2][4]);
} else
if (j%2 == 0) {
s1 = s1 + property + (j/2+1);
s2 = s2 + property + Zeitanzeige;
s3 = s3 + property + arr_klick[j/2][0];                      // X-Wert
s4 = s4 + property + (563-arr_klick[j/2][1]);
}                                                              //if
}                                                           // if
}


textAusgabeBeiClick.s1.setText(s1);
textAusgabeBeiClick.s2.setText(s2);
textAusgabeBeiClick.s3.setText(s3);
textAusgabeBeiClick.s4.setText(s4);

// The header text is rebuilt on every call; OeffneMesswertDialog shows it.
TextAusgabe = " Bildanalyse mit dem Werkzeug \"zwei Punkte pro Bild zeichnen\"  "+property+"  "+property;
TextAusgabe += " Kalibrierungsfaktor: "+String.valueOf(textAusgabeBeiClick.KalFakAUSGABE)+property;
TextAusgabe += " ( ungerundeter Kalibrierungsfaktor: "+String.valueOf(textAusgabeBeiClick.doKalFak)+" mm/Pixel )"+property+property;
TextAusgabe += " Zeit zwischen zwei Bildern: "+textAusgabeBeiClick.ZeitAUSGABE+" " + property;
// The line with the time in seconds is only added when the unit selection is not index 1.
if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) {
TextAusgabe += " ( Zeitwert in Sekunden: "+textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+property;}
TextAusgabe += property;
// '#' in these headers turns into '.' after the decimal conversion at the end, e.g. "Nr#" becomes
// "Nr.".
TextAusgabe += " Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tAbstand d1\td1\tGeschwin-\tAbstand d2\td2\tGeschwin-\tKommentar   " + property;
TextAusgabe += " Nr#\tpunkt T\t1# Punkt\t1# Punkt\t2# Punkt\t2# Punkt\tzum Vorgän-\t\tdigkeit\tzum Vorgän-\t\tdigkeit\t\t"+property;
TextAusgabe += "\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\tger [Pixel]\t[mm]\t[mm/s]\tger [Pixel]\t[mm]\t[mm/s]\t\t"+property+property;

double tempWert1=0;
double mmD1=0;
String tabStrP1 = "";
String tabStrT1 = "";
String tabStrD1 = "";
String tabStrKm1 = "";

double mmD2=0;
double tempWert2=0;
String tabStrP2 = "";
String tabStrD2 = "";
String tabStrT2 = "";
String tabStrKm2 = "";

float tempZahl1 = 0;
float tempZahl2 = 0;

// Rows are written only for images with at least one nonzero coordinate.
for (int i=0;i<=n;i++) {
  if ( (arr_klick[i][0] != 0 || arr_klick[i][1] != 0 || arr_klick[i][3] != 0 || arr_klick[i][4] != 0) )    // abfrage ob Werte vorhanden
		{
    double k = i;

    intZeitIntervall = k*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

    if (i>0) {
	// Distance to the same point in the previous image. Example: (100,200) to (103,204) gives 5.0
	// pixels; with doKalFak 0.5 that is 2.5 mm, and with 0.04 s per image the speed is 62.5 mm/s.
	tempWert1 = Math.sqrt((arr_klick[i][0] - arr_klick[i-1][0])*(arr_klick[i][0] - arr_klick[i-1][0])+(arr_klick[i][1] - arr_klick[i-1][1])*(arr_klick[i][1] - arr_klick[i-1][1]));
  tempZahl1 = (float)(Math.round(tempWert1*100)/100.00);
  // Pixel distances are rounded to 2 decimals, millimetres and speeds to 5.
  mmD1 = (Math.round(tempWert1*textAusgabeBeiClick.doKalFak*100000)/100000.00);
  if (boMessAbst)	tabStrD1 = String.valueOf(mmD1);
  if (boMessAbst)	tabStrP1 = String.valueOf(tempZahl1);

	// Speed is the millimetre distance divided by the seconds per image.
	tempWert1 = mmD1/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
  tempWert1 = Math.round(tempWert1*100000)/100000.00;
  if (boMessGesch)	tabStrT1 = String.valueOf(tempWert1);

	tempWert2 = Math.sqrt((arr_klick[i][3] - arr_klick[i-1][3])*(arr_klick[i][3] - arr_klick[i-1][3])+(arr_klick[i][4] - arr_klick[i-1][4])*(arr_klick[i][4] - arr_klick[i-1][4]));
	tempZahl2 = (float)(Math.round(tempWert2*100)/100.00);
	mmD2 = (Math.round(tempWert2*textAusgabeBeiClick.doKalFak*100000)/100000.00);
  if (boMessAbst)	tabStrD2 = String.valueOf(mmD2);
  if (boMessAbst)	tabStrP2 = String.valueOf(tempZahl2);

	tempWert2 = mmD2/Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
  tempWert2 = Math.round(tempWert2*100000)/100000.00;
  if (boMessGesch) tabStrT2 = String.valueOf(tempWert2);
		} else {
		tabStrKm1 = "";
		tabStrT1 = "";
		tabStrKm2 = "";
		tabStrT2 = "";
		}

  String temp7 = String.valueOf(intZeitIntervall);

  Zeitanzeige = textAusgabeBeiClick.richtigGerundet(temp7, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
  // One tab-separated row per image in the column order of the header, ending with that image's
  // comment.
  TextAusgabe = TextAusgabe + " "+(String.valueOf(i+1))+"\t"+Zeitanzeige+"\t"+(String.valueOf(arr_klick[i][0]))+"\t"+(String.valueOf((563-arr_klick[i][1])))+"\t"+(String.valueOf(arr_klick[i][3]))+"\t"+(String.valueOf((563-arr_klick[i][4])))+"\t"+tabStrP1+"\t"+tabStrD1+"\t"+tabStrT1+"\t"+tabStrP2+"\t"+tabStrD2+"\t"+tabStrT2+"\t"+arr_kommentare[i]+property;
  }
}
	// Trailing line with the number and comment of the incomplete image; both stay empty when none
	// applies.
	TextAusgabe = TextAusgabe + " "+nLetzt+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+kommentar+"  "+property;

// Dezimalpunkt als Komma ausgeben, '#' wird zum Punkt
TextAusgabe = TextAusgabe.replace('.',',');
// The preceding replace has already made every '.' a ',', so decimal numbers use commas, and only
// the '#' markers become periods.
TextAusgabe = TextAusgabe.replace('#','.');
textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
// Number of extra lines besides the image rows, used by OeffneMesswertDialog.
AnzahlZusaetzlicherZeilen=13;


}


/**
 * Time is the image index times the seconds per image, rounded by the Optionsleiste helpers; with
 * bildnummer 3 and 0.04 s it is 0.12.
 */
public void AktuelleMausposition(int aktuelleX, int aktuelleY){

double k = bildnummer;
intZeitIntervall = k*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
Zeitanzeige =  String.valueOf(intZeitIntervall);
Zeitanzeige = textAusgabeBeiClick.richtigGerundet(Zeitanzeige, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
textAusgabeBeiClick.tableFooter3.setText(""+aktuelleX);
// Y is flipped like in the table so 0 is at the bottom.
textAusgabeBeiClick.tableFooter4.setText(""+(563-aktuelleY));
}

public void AktuelleMauspositionLoeschen(){
textAusgabeBeiClick.tableFooter1.setText("");
textAusgabeBeiClick.tableFooter2.setText("");
textAusgabeBeiClick.tableFooter3.setText("");
textAusgabeBeiClick.tableFooter4.setText("");
}

// ENDE MOUSE ETC.


public void neueFilmlaenge(int filmlaenge){
// Only stores the count; arrays and Klick_Status_Ende change on the next BilderEinlesen.
int_GesamtzahlBilder=filmlaenge;
}


/**
 * Stops playback and sizes the arrays to the loaded images before clearing them, so the clearing
 * loop needs int_GesamtzahlBilder not larger than DeVe.bilder.length.
 */
public void BilderEinlesen() {
	t = null;
	arr_kommentare = new String[DeVe.bilder.length];
	arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
	alle_werte_loeschen();
	repaint();
	// Reads the first image, so at least one image must be loaded.
	bildBreite = DeVe.bilder[0].getWidth(this);
	bildHoehe = DeVe.bilder[0].getHeight(this);

	/* holen die Boolean für die Messfunktionen aus der Messdaten-
     leiste und können sie zentral für alle Berechnungen nutzen. */
	boKaliKali = DeVe.boKali;
	boMessAbst = DeVe.boAbst;
	boMessAreas = DeVe.boAreas;
	boMessGesch = DeVe.boGesch;
	boKaliLernKali = DeVe.boLernKali;

	x_farbe = new Color(helligkeit*255,helligkeit*255,helligkeit*255);
	breite = 680;
	hoehe = 564;

  // Computed from int_GesamtzahlBilder, so neueFilmlaenge must have run first; the overwrite
  // warnings are re-enabled.
  Klick_Status_Ende = int_GesamtzahlBilder * 2;
	boolUeberschreibwarnung = true;
}

/*****************************************************************
 *																*
 *				   F I L M S T E U E R U N G					*
 *																*
 *****************************************************************/


  public void turnOn() {
    // run() keeps going only while t is this thread, so a new turnOn replaces any running loop.
    t = new Thread(this);
		if (bildnummer==int_GesamtzahlBilder-1) {boolLoop = true;} else {boolLoop = false;}
    t.start();                   // Thread act.
  }

  /**
   * Stopping returns to the first image.
   */
  public void turnOff() {
    t = null;
    first();						// setzt bildanzeige und Klickstatus Kreise zurück.
  }

  /**
   * Pauses on the current image; the ring logic starts again with the first point.
   */
  public void breaken() {
    t = null;
    Klick_Status_Neu = 0;										//hat einfluss auf Bildkreise
    repaint();
  }

  public void setDelay (int delay) {
  	newDelay = delay;
  }

  /**
   * Stepping clamps to the range 0..int_GesamtzahlBilder-1 and resets the point selection.
   */
  public void forward(){
  	bildnummer = Math.min(bildnummer+1, int_GesamtzahlBilder-1);
    Klick_Status_Neu = 0;
    repaint();
  }

  public void first(){
    bildnummer = 0;
	Klick_Status_Neu = 0;
    repaint();
  }

  public void last(){
    bildnummer=int_GesamtzahlBilder-1;
    Klick_Status_Neu = 0;
    repaint();
  }

  public void back(){
    bildnummer=Math.max(bildnummer-1, 0);
    Klick_Status_Neu = 0;
    repaint();
  }

 // Änderung bildnummer beim Aktualisieren
   public void aktuelleBildnummer() {
	// Jumps to the next image to analyze; Klick_Status%2 is 1 when its first point exists, so the
	// next click sets the second. The flags keep AendereBildnummer from undoing that choice.
	t = null;
	Klick_Status_Neu_Aendern=false;
	WeiterGehts = false;
	bildnummer=bildnummerNaechsteAnalyse;
	Klick_Status_Neu = Klick_Status%2;
	repaint();
   }

  public void run() {
	Thread cT = Thread.currentThread();                  // cT = Thread der gerade ausgeführt wird
	// turnOff, breaken and the other code that sets t to null end this loop after the current
	// sleep.
	while (t == cT) {
		if (boolLoop) {
				bildnummer = (bildnummer+1)%int_GesamtzahlBilder;
		} else {
				// Without looping, playback ends on the last image and DeVe re-enables its
				// buttons.
				if (bildnummer>=int_GesamtzahlBilder-1){
					t=null;
					last();
					DeVe.ButtonsAktivierenNachEinmaligemSpielen();
					break;
										}
				bildnummer=bildnummer+1;
		}
		repaint();
		try {
			// newDelay can be changed by setDelay while playing; an interruption is only logged
			// and the loop continues.
			Thread.sleep(newDelay);
		} catch (InterruptedException e) {
	  		System.err.println("Error: "+e);
		} // end catch
    } // while
  } // run

/*****************************************************************
 *																*
 *				   E N D E	   V O N	S T E U E R U N G			*
 *																*
 *****************************************************************/

}
