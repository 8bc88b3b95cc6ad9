/*
 * Shows the frames of a loaded image sequence held in DeVe.bilder in a 680 by 564 panel. The user
 * sets three points per frame with the mouse, and the panel turns them into a measurement table of
 * each point's distance and speed relative to the previous frame. The mouse handlers write
 * coordinates into arr_klick and advance three counters: Klick_Status (points set in click order),
 * Klick_Status_Neu (the point the next press writes in the shown frame) and
 * bildnummerNaechsteAnalyse (the first frame not yet complete). They then call MesswerteSchreiben,
 * which fills the Optionsleiste text components. paintComponent draws the centred frame, the
 * markers of every frame up to the shown one, optional connecting lines and a circle around the
 * point to be set next. A playback thread started by turnOn steps bildnummer until the thread
 * field is cleared, and point setting is refused while it runs.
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

// Analysewerkzeug "drei Punkte pro Bild zeichnen": in jedem Bild einer Filmsequenz
// werden drei Punkte markiert; daraus werden Abstaende und Geschwindigkeiten
// zum jeweiligen Vorgaengerbild berechnet.
//================================================================================================

public class Comp_XXX extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

/**
 * Full tab-separated measurement table built by MesswerteSchreiben and handed to the measurement
 * dialog by OeffneMesswertDialog; it stays null until MesswerteSchreiben first runs.
 */
String TextAusgabe;
    /**
     * Set by turnOn; when true, run wraps from the last frame back to the first instead of
     * stopping.
     */
    public boolean boolLoop = false;
    /**
     * Gates the red circle in paintComponent; mousePressed clears it so the circle is hidden while
     * a point is dragged, and mouseReleased sets it again.
     */
    public boolean kreismalen = false;
    public boolean boolAktuelleBildnummer;
    /**
     * Recomputed on every paint; true when half the frame is wider than 340 or higher than 282,
     * which draws the frame from the top-left corner and shows the size error text.
     */
    public boolean boolFalscheDimension = false;
    /**
     * Recomputed on every paint; true while the shown frame has no image, which makes the panel
     * grey.
     */
    public boolean boolLeeresBild = true;
    /**
     * Together with Klick_Status_Neu_Aendern, decides whether AendereBildnummer resets
     * Klick_Status_Neu to the first point; letzten_wert_loeschen and aktuelleBildnummer clear
     * both.
     */
    public boolean WeiterGehts = true;
    public boolean Klick_Status_Neu_Aendern = true;
    /**
     * One-shot warning flag: mousePressed shows at most one overwrite warning and then clears it,
     * and only BilderEinlesen sets it again.
     */
    public boolean boolUeberschreibwarnung = true;

    /**
     * Copied from DeVe in BilderEinlesen; boMessAbst and boMessGesch decide whether
     * MesswerteSchreiben fills the distance and speed columns.
     */
    public boolean boKaliKali = true;
    public boolean boMessAbst = true;
    public boolean boMessAreas  = true;
    public boolean boMessGesch = true;
    public boolean boKaliLernKali = true;

    /**
     * Zero-based index of the shown frame; the user sees it plus one in the status bar, the footer
     * and the table.
     */
    public int bildnummer;
    /**
     * Zero-based index of the first frame that is not yet complete; points may be set only in this
     * frame or in earlier ones.
     */
    public int bildnummerNaechsteAnalyse;
    /**
     * The default of 199 only sizes the initial arrays; neueFilmlaenge sets the real number of
     * frames.
     */
    public int int_GesamtzahlBilder = 199;
    public int int_Listeneintraege = 10;
    /**
     * Extra rows added to the frame count when the measurement dialog is sized; MesswerteSchreiben
     * sets it to 13.
     */
    public int AnzahlZusaetzlicherZeilen;
    /**
     * Klick_Status counts the points set in click order, three per frame, so Klick_Status/3 is the
     * frame and Klick_Status%3 the next point there; it is capped at Klick_Status_Ende.
     * Klick_Status_Neu is the index 0 to 2 of the point the next press writes in the shown frame.
     */
    public int Klick_Status;
    public int Klick_Status_Neu;
    /**
     * Total number of points for the sequence, three times the number of frames, set in
     * BilderEinlesen; reaching it means every frame is complete.
     */
    public int Klick_Status_Ende;


    /**
     * The design values are read from Optionsleiste in the constructor and replaced by
     * design_aendern. laenge is the half arm length of a marker, form picks an X (1), a plus (2)
     * or both (3), dicke is the number of drawing passes, and helligkeit is 0 for dark or 1 for
     * light colours.
     */
    private int laenge;
    private int form;
 private int dicke;
    private int helligkeit;
    private int fuell;
    /**
     * A verb of 1 draws lines from each point to the same point in the previous frame; a verb2 of
     * 1 draws lines from point 2 to points 1 and 3 of the same frame.
     */
    private int verb;
    private int verb2;
    /**
     * One comment per frame, indexed like the rows of arr_klick and printed in the last column of
     * the table.
     */
    public String[] arr_kommentare = new String[int_GesamtzahlBilder];
    /**
     * Per frame: entries 0,1 hold point 1 x,y, entry 2 the frame index, entries 3,4 point 2 x,y,
     * entries 5,6,7 the set flags of points 1 to 3, and entries 8,9 point 3 x,y. A coordinate of 0
     * means not set.
     */
    public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];

    /**
     * Coordinates the current point had at the mouse press; a drag or release that ends outside
     * the panel restores them, and a pair of (0,0) means the point was empty, so it is cleared
     * instead.
     */
    public int XAlt,YAlt;
    /**
     * x_farbe is the current drawing colour; paintComponent reassigns it for every point and
     * reuses it for the error text.
     */
    private Color x_farbe, s_farbe;
    /**
     * Panel size; the painting code uses the halves 340 and 282 for centring, and 563 (hoehe-1)
     * flips y values so that 0 is the bottom row.
     */
    public int breite = 680;
    public int hoehe = 564;
    /**
     * Size of the first frame, read in BilderEinlesen and shown by zeigeBilderInfo.
     */
    public int bildHoehe, bildBreite;

    /**
     * Time of a frame in seconds, computed as frame index times seconds per frame;
     * MesswerteSchreiben and AktuelleMausposition both use it as scratch, and Zeitanzeige holds
     * its rounded text.
     */
    double intZeitIntervall;
    String Zeitanzeige;

    /**
     * Playback thread; run loops only while this field holds it, so assigning null stops playback.
     * Null also means not playing, which the mouse handlers, StatusVon and paintComponent check.
     * volatile makes the change visible to the running loop.
     */
    private volatile Thread thread;
    private int newDelay = 60;//Pause zwischen zwei Bildern beim Abspielen in ms
    /**
     * Source of the design settings, the time per frame and the calibration factor, and target of
     * every text output of this panel.
     */
    Optionsleiste textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;
//================================================================================================

    public Comp_XXX( Optionsleiste textAusgabeBeiClick, StatusPanel ObjektStatusLeisteInKomponente ) {
//--------------------> Konstruktor <---------------------------------------------

    this.textAusgabeBeiClick = textAusgabeBeiClick;
    this.ObjektStatusLeisteInKomponente = ObjektStatusLeisteInKomponente;

    // The preferred size matches the 680 by 564 constants used for centring and for flipping y.
    setPreferredSize(new Dimension(breite,hoehe));
    addMouseListener(this);
    addMouseMotionListener(this);

    //Zugriff auf die aktuellen Designeinstellungen
    laenge = textAusgabeBeiClick.selectedLength;
    // The design values are read only once here; later changes arrive through design_aendern,
    // which also sets x_farbe.
    dicke = textAusgabeBeiClick.selectedDicke;
    helligkeit = textAusgabeBeiClick.selectedBrightness;
    form = textAusgabeBeiClick.selectedForm;

    verb = textAusgabeBeiClick.selectedVerb;
    verb2 = textAusgabeBeiClick.selectedVerb2;
    }
    //----------------- M E T H O D E N -----------------------
//================================================================================================

    public void AendereBildnummer(int neueBildnummer) {
//wird aufgerufen, wenn die ausgewaehlte Bildnummer im TextfeldOben geaendert wurde
        bildnummer = neueBildnummer;
        // Klick_Status_Neu is reset to the first point only when both flags are set. After
        // letzten_wert_loeschen or aktuelleBildnummer clear them, the next call keeps
        // Klick_Status_Neu and leaves Klick_Status_Neu_Aendern false. The call after that also
        // keeps it but re-enables the flag, so from the third call on a frame change resets it
        // again.
        if ((Klick_Status_Neu_Aendern == true)&&(WeiterGehts == true)) Klick_Status_Neu = 0;
        if (WeiterGehts == true) Klick_Status_Neu_Aendern = true;
        WeiterGehts = true;
        repaint();
    }
//================================================================================================

    public void ChangeMovie() {
//oeffnet einen Dialog, um einen neuen Film auszuwaehlen
String NeuerFilm=DiaChangeMovie.showDialog(this, "Film wechseln");
// The description dialog is asked right after the film dialog; both results are applied only when
// the film dialog returned a name.
String NeuerFilmVersuchsbeschreibung=DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
    if (NeuerFilm != "") {
    textAusgabeBeiClick.taVersuchsbeschreibung.setText(NeuerFilmVersuchsbeschreibung);
    // DeVe loads the chosen film and receives this panel, so it can call back into neueFilmlaenge
    // or BilderEinlesen.
    DeVe.NeueBilderEinlesen(NeuerFilm, this);
    }
    }
//================================================================================================

    public void alle_werte_loeschen(){
//setzt alle Werte auf 0
    for (int a=0; a<int_GesamtzahlBilder; a++) {
        // Both loops run up to int_GesamtzahlBilder, so the arrays need at least that many rows.
        for (int b=0; b<int_Listeneintraege; b++) {
            arr_klick[a][b] = 0;
        textAusgabeBeiClick.virtualEditor.setText(""); }
            // Set to "" rather than null so that the comment column of the table prints empty.
            arr_kommentare[a] = "";
    }
    // All counters return to the first frame and the first point.
    bildnummer = 0;
    bildnummerNaechsteAnalyse = 0;
    Klick_Status = 0;
    Klick_Status_Neu = 0;
    // With Klick_Status at 0, MesswerteSchreiben produces empty lists and a table without data
    // rows.
    MesswerteSchreiben();
    repaint();
    }
//================================================================================================

    public void letzten_wert_loeschen(){
/*Hiermit ist es moeglich, immer den zuletzt gesetzten Punkt wieder zu loeschen*/
    if (bildnummerNaechsteAnalyse == bildnummer) {
        // Removal works only on the frame that is next to be analyzed; with Klick_Status 0 or 1 at
        // most one point exists, so everything is cleared instead.
        if (Klick_Status < 2) alle_werte_loeschen();
        else {
        if (Klick_Status < Klick_Status_Ende) {
            // Klick_Status%3 shows which point was set last: 0 means point 3 of the previous
            // frame, 1 means point 1 of this frame, and 2 means point 2. For example, Klick_Status
            // 6 has frames 1 and 2 complete, so the last point is point 3 of frame index 1 and the
            // panel steps back to that frame.
            if ((Klick_Status % 3) == 0) {
            //setzt den Status eine "Punktedreibildergruppe" nach hinten
            Klick_Status_Neu = 2;
            // Cleared so that the AendereBildnummer calls caused by stepping back keep
            // Klick_Status_Neu at 2, which makes the removed third point the next one to set.
            Klick_Status_Neu_Aendern = false;
            WeiterGehts = false;
            //loescht die Werte des 3. Punktes im Vorgaengerbild ...
            arr_klick[bildnummer-1][7] = 0;
            arr_klick[bildnummer-1][8] = 0;
            arr_klick[bildnummer-1][9] = 0;
            //und aktiviert es, zeigt also das letzte Bild an
            bildnummer--;
            bildnummerNaechsteAnalyse--;
            }
        else if ((Klick_Status % 3) == 1) {
            // For example, with Klick_Status 4, point 1 of frame 2 was set last; its coordinates
            // and flag entry 5 are cleared and it becomes the point to set.
            Klick_Status_Neu = 0;
            arr_klick[bildnummer][0] = 0;
            arr_klick[bildnummer][1] = 0;
            arr_klick[bildnummer][5] = 0;
            }
        else {
            // Entries 3, 4 and 6 are the coordinates and the set flag of point 2.
            Klick_Status_Neu = 1;
            arr_klick[bildnummer][3] = 0;
            arr_klick[bildnummer][4] = 0;
            arr_klick[bildnummer][6] = 0;
            }
        }
        else if (Klick_Status == Klick_Status_Ende) {
        //setzt den Status um einen Punkt nach hinten
        Klick_Status_Neu = 2;
        // When the sequence is complete, mouseReleased did not advance past the last frame, so
        // point 3 is cleared in the shown frame itself.
        arr_klick[bildnummer][7] = 0;
            arr_klick[bildnummer][8] = 0;
            arr_klick[bildnummer][9] = 0;
            }
        // The counter drops by exactly one point, so the removed point no longer appears in the
        // output rebuilt next.
        Klick_Status = Math.max(0,Klick_Status-1);
        repaint();
        MesswerteSchreiben();
        }
        }
        else { JOptionPane.showMessageDialog(this,
"Um den letzten Wert l\u00f6schen zu k\u00f6nnen, \n"+
"muss das n\u00e4chste zu analysierende Bild angezeigt werden. \n"+
"\n"+
"Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
"Achtung!", JOptionPane.INFORMATION_MESSAGE);    }
}
//================================================================================================

    public void design_aendern(int neueLaenge, int neueDicke,
                               int neueForm, int neueHelligk,
                               int dummy, int verbinden, int verbinden2){
     laenge = neueLaenge;
     dicke = neueDicke;
     form = neueForm;
     helligkeit = neueHelligk;
     verb = verbinden;
     verb2 = verbinden2;

     // A helligkeit of 0 gives black and 1 gives white; values outside 0 and 1 push the channels
     // out of 0 to 255, and Color then throws IllegalArgumentException.
     x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);
     repaint();
    }
//================================================================================================

    public void OeffneMesswertDialog(){
// The dialog gets one row per frame plus the extra rows that MesswerteSchreiben set, and
// int_Listeneintraege columns.
DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);
    }
//================================================================================================

    public void zeigeBilderInfo( String nameErstesBild,
                                 String nameLetztesBild,
                                 int anzahlBilder ){
// Passes the size of the first frame, as read in BilderEinlesen.
DiaFilmInfo.showDialog(this,
nameErstesBild,
nameLetztesBild,
anzahlBilder,
bildBreite , bildHoehe );
    }
//================================================================================================

    public void OeffneKommentarDialog() {
//oeffnet einen Dialog, um einen Kommentar zum aktuellen Bild zu schreiben...
String KommentarText=DiaKommentar.showDialog(this, "Kommentar hinzuf\u00fcgen", arr_kommentare[bildnummer], bildnummer);
         // Stores whatever the dialog returns for the shown frame, then rebuilds the output so the
         // comment column updates.
         arr_kommentare[bildnummer]=KommentarText;
         MesswerteSchreiben();
    }
//================================================================================================

  public String StatusVon(int ii) {
//fuer die Statusleiste ...
    if (thread == null) {
        // The text depends only on Klick_Status and is empty while playback runs. The completion
        // test comes first because Klick_Status_Ende is a multiple of 3 and would otherwise match
        // the last branch. Example: Klick_Status 7 gives 7%3 = 1 and (7-1)/3+1 = 3, so the text is
        // "Ein Punkt im 3. Bild"; Klick_Status 9 reports 3 complete frames and asks for point 1 in
        // frame 4.
        if (Klick_Status == Klick_Status_Ende) {
return "Alle Bilder wurden komplett analysiert!"; }
    else if (Klick_Status  == 0) {
return "Bitte setzen Sie den ersten Punkt im ersten Bild!"; }
        else if (Klick_Status  == 1) {
return "Ein Punkt im 1. Bild definiert - 2. Punkt setzen!"; }
        else if (Klick_Status  == 2) {
return "Zwei Punkte im 1. Bild definiert - 3. Punkt setzen!"; }
        else if (Klick_Status  == 3) {
return "1. Bild mit 3 Punkten komplett - 1. Punkt im 2. Bild setzen!"; }
        else if ((Klick_Status  % 3) == 1) {
        return "Ein Punkt im "+(((Klick_Status -1)/3)+1)+". Bild definiert - 2.Punkt setzen!"; }
        else if ((Klick_Status  % 3) == 2) {
        return "Zwei Punkte im "+(((Klick_Status -2)/3)+1)+". Bild definiert - 3.Punkt setzen!"; }
        else if ((Klick_Status  % 3) == 0) {
        return ((Klick_Status/3))+" Bilder mit je 3 Punkten komplett - 1. Punkt im "+((Klick_Status /3)+1)+". Bild setzen!"; }
        else return "Fehler! Gehen Sie zum n\u00e4chsten zu analysierenden Bild!"; }
        else return "";
}
//-------------------------Nun die eigene paint-Methode, diese wird naemlich benoetigt, um Striche und solches zu zeichnen-----------------------------------------
//================================================================================================

    protected void paintComponent(Graphics pp){

// Ohne Bild (null) zählen die halben Maße als 0.
int Mittighoehe= DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this) / 2;//die halbe Bildhoehe
int Mittigbreite= DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this) / 2;//die halbe Bildbreite


    // The frame fits when both halves stay within the panel halves. A 640x480 frame gives 320 and
    // 240 and is centred at (20,42); an 800x600 frame gives a half width of 400 and counts as too
    // large.
    if ((Mittighoehe<=282)&&(Mittigbreite<=340))
        {
        boolFalscheDimension=false;
        }
        else boolFalscheDimension=true;


if (DeVe.bilder[bildnummer] != null) {
            boolLeeresBild = false;

            // The status bar shows the one-based frame number and the text from StatusVon.
            ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
            ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));

        if (boolFalscheDimension) {
            // A frame that is too large is drawn from the origin, and Swing clips whatever lies
            // beyond the panel.
            pp.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
            }
           else
           {
            //Bild zentriert darstellen
            pp.drawImage(DeVe.bilder[bildnummer], 340-Mittigbreite, 282-Mittighoehe, this);

           }
}
       else {
            boolLeeresBild = true;
        }


// Starting colour; the loop below sets a colour for every point it draws.
pp.setColor(x_farbe);
int _b, _p;


//Anzeige der Punkte aller Bilder bis zum aktuellen Bild

for (_b=0;_b<bildnummer+1;_b++){

// This local int, not the boolean field of the same name, is 1 when frame _b is the shown one and
// selects the stronger shade.
int boolAktuelleBildnummer = 0;
// A frame is skipped when point 1 sits at (0,0); the handlers accept only x and y greater than 0,
// so a stored point is never at 0.
if (arr_klick[_b][0]!=0||arr_klick[_b][1]!=0) {
         //damit bei den noch leeren Bildern keine Linien eingezeichnet werden

        if ((bildnummer) == _b) boolAktuelleBildnummer = 1; else boolAktuelleBildnummer = 0;
        // Three passes per frame, one per point. Light colours (cyan, yellow, magenta) are used
        // for helligkeit 1 and dark ones (red, blue, green) for 0, with the shown frame getting
        // the stronger of two shades.
        for (_p=0; _p<3; _p++) //Punktezaehler: drei Punkte pro Bild
        {
            if (_p==0) {
                    if (helligkeit==1 && boolAktuelleBildnummer == 0){
                    x_farbe = new Color(255-64,  255,  255); //Cyan
                    }
                    if (helligkeit==0 && boolAktuelleBildnummer == 0) {
                    x_farbe = new Color(127,  0,  0); //Rot
                    }
                    if (helligkeit==1 && boolAktuelleBildnummer == 1){
                    x_farbe = new Color(255-128,  255,  255); //Cyan
                    }
                    if (helligkeit==0 && boolAktuelleBildnummer == 1) {
                    x_farbe = new Color(255-64,  0,  0); //Rot
                    }
                 }

                     if (_p==1) {
                     if (helligkeit==1 && boolAktuelleBildnummer == 0) {
                     x_farbe = new Color(255,   255, 255-64); //gelb
                    }
                     if (helligkeit==0 && boolAktuelleBildnummer == 0) {
                     x_farbe = new Color(0,   0,   127); //Blau
                    }
                     if (helligkeit==1 && boolAktuelleBildnummer == 1) {
                     x_farbe = new Color(255,   255, 255-128); //gelb
                    }
                     if (helligkeit==0 && boolAktuelleBildnummer == 1) {
                     x_farbe = new Color(0,   0,   255-64); //Blau
                    }
                    }

                      if (_p==2) {
                    if (helligkeit==1 && boolAktuelleBildnummer == 0) {
                    x_farbe = new Color(255,   255-64, 255); //Magenta
                      }
                    if (helligkeit==0 && boolAktuelleBildnummer == 0) {
                    x_farbe = new Color(0,   127,  0); //Gruen
                     }
                    if (helligkeit==1 && boolAktuelleBildnummer == 1) {
                    x_farbe = new Color(255,   255-128, 255); //Magenta
                      }
                    if (helligkeit==0 && boolAktuelleBildnummer == 1) {
                    x_farbe = new Color(0,   255-64,  0); //Gruen
                     }
                     }
           pp.setColor(x_farbe);

           // Maps the point index to its coordinate entries while skipping the flags at 5 to 7: _p
           // 0 gives 0 and 1, _p 1 gives 3 and 4, and _p 2 gives 6+2 = 8 and 9.
           int x = arr_klick[_b][_p*3+2*Math.max(_p-1,0)];//die x-Koordinate im Array
           int y = arr_klick[_b][_p*3+1+2*Math.max(_p-1,0)];//die y-Koordinate im Array

           // A marker is drawn only when the point's flag at 5+_p is set and its coordinates are
           // not both 0.
           if ((arr_klick[_b][5+_p] != 0)&&(x!=0||y!=0)){

            // Each of the dicke passes draws the marker once more, shifted by a pixel. _Anzeige3
            // alternates 0 and 1, _Anzeige2 grows every second pass, and _Anzeige4 is 1 for an
            // even dicke. With dicke 1 every offset is 0, so the X runs from (x-laenge,y-laenge)
            // to (x+laenge,y+laenge) and from (x-laenge,y+laenge) to (x+laenge,y-laenge).
            for (int _Anzeige=0; _Anzeige<dicke; _Anzeige++) {
            int _Anzeige2=_Anzeige/2;
            int _Anzeige3=_Anzeige%2;
            int _Anzeige4=(dicke+1)%2;
            int _Anzeige5=_Anzeige3*_Anzeige4;
// Form 1 or 3 draws the diagonal X.
if ((form==1)||(form==3))
            {
pp.drawLine(x-laenge+_Anzeige3-_Anzeige5-_Anzeige4, y-laenge+_Anzeige2-_Anzeige5, x+laenge-_Anzeige2, y+laenge-_Anzeige3);
pp.drawLine(x-laenge+_Anzeige2-_Anzeige4, y+laenge-_Anzeige3, x+laenge-_Anzeige3+_Anzeige5, y-laenge+_Anzeige2-_Anzeige5);
            }
// Form 2 or 3 draws the upright plus.
if ((form==2)||(form==3))
{
// _Wert cycles 0, 1, -1 over passes 0, 1, 2, placing parallel strokes on both sides. Because
// 1/(1+_Anzeige) is integer division, it is 1 only in pass 0, so only the first pass has its arms
// lengthened by dicke/3; with dicke 3 that pass reaches laenge+1.
int _Wert = (_Anzeige+1)%3-1;
int _Wert2 = ((dicke)/3)*(1/(1+_Anzeige));
pp.drawLine(x+_Wert-_Anzeige4,   y-laenge-(_Wert2)-(2*_Anzeige4),
             x+_Wert-_Anzeige4,   y+laenge+(_Wert2)+_Anzeige4);
pp.drawLine(x-laenge-(_Wert2)-(2*_Anzeige4),   y+_Wert-_Anzeige4,
             x+laenge+(_Wert2)+_Anzeige4,   y+_Wert-_Anzeige4);
            }
          }

//Nun noch die Verbindungslinie eintragen, wenn die Checkbox angeklickt wurde...
            if ((_b >0) && (verb == 1)){
            // Joins this point to the same point of the previous frame, starting from the second
            // frame.
            pp.drawLine(arr_klick[_b][_p*3+2*Math.max(_p-1,0) ], arr_klick[_b][_p*3+2*Math.max(_p-1,0)+ 1], arr_klick[_b-1][_p*3+2*Math.max(_p-1,0) ], arr_klick[_b-1][_p*3+2*Math.max(_p-1,0)+ 1]);



        //bei Strichstaerke 3 zusaetzliche Linien zeichnen
                if (dicke == 3)
                {
                  // With dicke 3, three more copies shifted up and left by one pixel thicken the
                  // line.
                  pp.drawLine(arr_klick[_b][_p*3+2*Math.max(_p-1,0) ]-1, arr_klick[_b][_p*3+2*Math.max(_p-1,0)+ 1]-1, arr_klick[_b-1][_p*3+2*Math.max(_p-1,0) ]-1, arr_klick[_b-1][_p*3+2*Math.max(_p-1,0)+ 1]-1);
                  pp.drawLine(arr_klick[_b][_p*3+2*Math.max(_p-1,0) ]-1, arr_klick[_b][_p*3+2*Math.max(_p-1,0)+ 1], arr_klick[_b-1][_p*3+2*Math.max(_p-1,0) ]-1, arr_klick[_b-1][_p*3+2*Math.max(_p-1,0)+ 1]);
                  pp.drawLine(arr_klick[_b][_p*3+2*Math.max(_p-1,0) ], arr_klick[_b][_p*3+2*Math.max(_p-1,0)+ 1]-1, arr_klick[_b-1][_p*3+2*Math.max(_p-1,0) ], arr_klick[_b-1][_p*3+2*Math.max(_p-1,0)+ 1]-1);
                }
            }

//Verbindungslinien vom 2. Punkt zum 1. und zum 3. Punkt desselben Bildes

            if ((verb2 == 1)&&(_p==1))
            {
             // Drawn during the pass for point 2 and in its colour: a line from point 2 to point
             // 1.
             pp.drawLine(arr_klick[_b][3], arr_klick[_b][4], arr_klick[_b][0], arr_klick[_b][1]);
             if (dicke == 3)
             {
        pp.drawLine(arr_klick[_b][3]-1, arr_klick[_b][4]-1, arr_klick[_b][0]-1, arr_klick[_b][1]-1);
        pp.drawLine(arr_klick[_b][3]-1, arr_klick[_b][4], arr_klick[_b][0]-1, arr_klick[_b][1]);
        pp.drawLine(arr_klick[_b][3], arr_klick[_b][4]-1, arr_klick[_b][0], arr_klick[_b][1]-1);
             }
             }
             if ((verb2 == 1)&&(_p==2))
             {
             // Drawn during the pass for point 3 and in its colour: a line from point 2 to point
             // 3.
             pp.drawLine(arr_klick[_b][3], arr_klick[_b][4], arr_klick[_b][8], arr_klick[_b][9]);
             if (dicke == 3)
             {
        pp.drawLine(arr_klick[_b][3]-1, arr_klick[_b][4]-1, arr_klick[_b][8]-1, arr_klick[_b][9]-1);
        pp.drawLine(arr_klick[_b][3]-1, arr_klick[_b][4], arr_klick[_b][8]-1, arr_klick[_b][9]);
        pp.drawLine(arr_klick[_b][3], arr_klick[_b][4]-1, arr_klick[_b][8], arr_klick[_b][9]-1);
             }
             }
     // The circle marks only the point of the shown frame that the next press writes, and only
     // after a release and outside playback.
     if ((kreismalen)&&(_b==bildnummer)&&(Klick_Status_Neu == _p)&&(thread == null))
           //dann wird der Kreis um den aktuellen Messpunkt gezeichnet!
{
pp.setColor(new Color(215,20,40));
// The radius round(1.4142*laenge) reaches the tips of the X arms; for laenge 5 it is 7. The four
// ovals, 16 pixels wide and shifted by a pixel each, form a ring two pixels thick.
pp.drawOval(x-2-(int)Math.round(1.4142 * laenge),y-2-(int)Math.round(1.4142 * laenge),2*(int)Math.round(1.4142 * laenge)+2,2*(int)Math.round(1.4142 * laenge)+2);
pp.drawOval(x-1-(int)Math.round(1.4142 * laenge),y-2-(int)Math.round(1.4142 * laenge),2*(int)Math.round(1.4142 * laenge)+2,2*(int)Math.round(1.4142 * laenge)+2);
pp.drawOval(x-1-(int)Math.round(1.4142 * laenge),y-1-(int)Math.round(1.4142 * laenge),2*(int)Math.round(1.4142 * laenge)+2,2*(int)Math.round(1.4142 * laenge)+2);
pp.drawOval(x-2-(int)Math.round(1.4142 * laenge),y-1-(int)Math.round(1.4142 * laenge),2*(int)Math.round(1.4142 * laenge)+2,2*(int)Math.round(1.4142 * laenge)+2);
pp.setColor(x_farbe);
      }
     }
         }
         }
         }
//Jetzt noch die Raender drum herum, zunaechst einmal bei leeren Bildern (nicht vorhanden)
if (boolLeeresBild) {
// Without an image the panel turns grey, and x_farbe goes back to plain black or white.
x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);//WEISS bzw.SCHWARZ

pp.setColor(new  Color(127,  127, 127));
pp.fillRect(0, 0, 680, 564);
pp.setColor(x_farbe);
}

//Nun der Rand bei anderen Dimensionen/groessenverhaeltnissen
if (!boolFalscheDimension) {
//Jetzt der Rand beim Bild mit Nebendimension... Oben
pp.setColor(new Color(helligkeit*255, helligkeit*255, helligkeit*255));//WEISSER bzw. SCHWARZER RAND
// For a centred frame, the bands around it are filled in black or white, which also covers marker
// parts outside the picture. A 400x300 frame occupies (140,132) to (540,432), so the top band is
// 132 high.
pp.fillRect(0, 0, 680, (282 - Mittighoehe));
//Unten
pp.fillRect(0, 282+Mittighoehe, 680, 564);
//Links
pp.fillRect(0,282 - Mittighoehe, 340-Mittigbreite, 282+Mittighoehe);
//Rechts:
pp.fillRect(340+Mittigbreite,282 - Mittighoehe, 680, 282+Mittighoehe);
}
else
{
// Nun die Fehlermeldung bezueglich des zu grossen Bildformates...
if (bildnummer==0)
{
// The error text appears only on the first frame, in a bold font enlarged by 4 points.
Font MeinFont=pp.getFont();
pp.setFont(new Font(MeinFont.getName(), Font.BOLD, (MeinFont.getSize()+4)));

// The text is drawn twice in x_farbe, offset as a shadow, before the top copy.
pp.setColor(x_farbe);
pp.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! " , 18, 48);
pp.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! " , 19, 49);
pp.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens " , 18, 98);
pp.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens " , 19, 99);
pp.drawString((680
)+" Pixel breit und", 38, 123);
pp.drawString((680
)+" Pixel breit und", 39, 124);
pp.drawString((564  )+" Pixel hoch sind!", 38, 148);
pp.drawString((564 )+" Pixel hoch sind!", 39, 149);

// (helligkeit+1)%2 inverts the setting, giving white text for helligkeit 0 and black for 1, in
// contrast to the shadow.
pp.setColor(new Color((((helligkeit+1)%2)*255),(((helligkeit+1)%2)*255), (((helligkeit+1)%2)*255)));

pp.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! " , 20, 50);
pp.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens " , 20, 100);
pp.drawString((680)+" Pixel breit und", 40, 125);
pp.drawString((564  )+" Pixel hoch sind!", 40, 150);

// Restores the font so later painting is unaffected.
pp.setFont(MeinFont);
}
} //Ende der Fehlermeldung zum Bildformat

//:::::::::::::::::::::::::::::::::::::HIER FOLGT DIE  M A U S ::::::::::::::::::::::::::::::::::::::::::::::::
}
//================================================================================================

    public void mouseClicked(MouseEvent e) {}
//================================================================================================

    public void mouseEntered(MouseEvent e) {}
//================================================================================================

public void mouseExited(MouseEvent e) {
    // Leaving the panel clears the coordinate footer.
    AktuelleMauspositionLoeschen();
    repaint();
    }
//================================================================================================

    public void mousePressed(MouseEvent e) {

// Points can be set only while no playback thread exists.
if (thread==null)          {
// A frame earlier than the next one to analyze is already complete, so a press would overwrite the
// circled point.
if  ((boolUeberschreibwarnung)&&(bildnummerNaechsteAnalyse > bildnummer))
{
JOptionPane.showMessageDialog(this,
"Dieses Bild wurde bereits komplett analysiert! \n"+
"Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
"des eingekreisten Messpunktes \u00fcberschrieben. Um dasjenige Bild \n"+
"anzuzeigen, das als n\u00e4chstes analysiert werden muss, klicken \n"+
"Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n"+
"\n"+
"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n"+
"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
// A press that shows a warning sets no point, and the warning does not return until
// BilderEinlesen.
boolUeberschreibwarnung=false;
}

else if  ((boolUeberschreibwarnung)&&(bildnummerNaechsteAnalyse == bildnummer)&&(((Klick_Status % 3)> Klick_Status_Neu)&&((Klick_Status % 3)>0)))
{
JOptionPane.showMessageDialog(this,
"Dieses Bild wurde bereits zum Teil analysiert! \n"+
"Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
"des eingekreisten Messpunktes \u00fcberschrieben. Um den n\u00e4chsten \n"+
"regul\u00e4ren Wert des aktuellen Bildes zu analysieren, klicken \n"+
"Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n"+
"\n"+
"( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n"+
"Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
boolUeberschreibwarnung=false;
}

else if  ((boolUeberschreibwarnung)&&(bildnummerNaechsteAnalyse == bildnummer)&&(Klick_Status==Klick_Status_Ende))
{
JOptionPane.showMessageDialog(this,
"Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n"+
"jetzt in das Bild klicken, wird der gespeicherte Wert des \n"+
"eingekreisten Messpunktes \u00fcberschrieben. \n"+
"\n"+
"(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n"+
"Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
boolUeberschreibwarnung=false;
}

else if (bildnummerNaechsteAnalyse >= bildnummer) {
// Hides the circle while the point is pressed and dragged.
kreismalen=false;//kreis loeschen
            //=> beim Loslassen wird der Kreis wieder gezeichnet...

            if(e.getX() < (breite-1) && e.getY() < (hoehe-1) && e.getX() > 0 && e.getY() > 0) {
                //merke urspruengliches X und Y = XAlt, YAlt
                //wird gebraucht, um bei versehentlichem rausgehen aus dem Canvas die alte Stelle wieder zu finden
                if(Klick_Status_Neu == 0){
                 // The previous coordinates are kept so that dragging out of the panel can undo
                 // the press.
                 XAlt = arr_klick[bildnummer][0];
                 YAlt = arr_klick[bildnummer][1];
                 //Mauspunkte an x und y Stelle werden gespeichert
                 arr_klick[bildnummer][0] = e.getX();
                 arr_klick[bildnummer][1] = e.getY();
             }
                else if(Klick_Status_Neu == 1){
                    XAlt = arr_klick[bildnummer][3];
                 YAlt = arr_klick[bildnummer][4];
                arr_klick[bildnummer][3] = e.getX();
                arr_klick[bildnummer][4] = e.getY();
            }
            else
            {
            XAlt = arr_klick[bildnummer][8];
                 YAlt = arr_klick[bildnummer][9];
                arr_klick[bildnummer][8] = e.getX();
                arr_klick[bildnummer][9] = e.getY();
             }
                // Entry 2 records the index of the frame the coordinates belong to.
                arr_klick[bildnummer][2] = bildnummer;

            // Math.min keeps the flag index within 5 to 7 even if Klick_Status_Neu were above 2.
            arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1; //markiert den Punkt im Array als gesetzt
            //jetzt noch die Koordinaten anzeigen, wo gerade der Punkt gesetzt wird!
            AktuelleMausposition(e.getX(),e.getY());

        }
                 }//bildnummerNaechsteAnalyse >= bildnummer
                 else {
// Frames beyond the next one to analyze cannot take points.
JOptionPane.showMessageDialog(this,
"Um einen Messpunkt setzen zu k\u00f6nnen, \n"+
"muss das n\u00e4chste zu analysierende Bild, \n"+
"oder ein bereits analysiertes Bild angezeigt werden. \n"+
"\n"+
"Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
"Achtung!", JOptionPane.INFORMATION_MESSAGE);        }
 }//thread = null
else {
JOptionPane.showMessageDialog(this,
"Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"+
"bevor Sie einen Messpunkt setzen!\n",
"Achtung!", JOptionPane.INFORMATION_MESSAGE);

          }
        repaint();
    }
//================================================================================================

    public void mouseMoved(MouseEvent e){
            // Movement only updates the footer and entry 2; no point coordinates change.
            if(e.getX() < (breite-1) && e.getY() < (hoehe-1) && e.getX() > 0 && e.getY() > 0) {
    //In arr_klick[bildnummer][2] wird die Bildnummer gespeichert, an der die Mauskoordinaten veraendert werden
    arr_klick[bildnummer][2] = bildnummer;
    AktuelleMausposition(e.getX(),e.getY());
        }
            else{
            AktuelleMauspositionLoeschen();
            }
   }
//================================================================================================

public void mouseDragged(MouseEvent e) {
// The same guard as mouseReleased: only on the next or an earlier frame and not during playback.
if (bildnummerNaechsteAnalyse >= bildnummer && thread == null)      {
if(e.getX() < (breite-1) && e.getY() < (hoehe-1) && e.getX() > 0 && e.getY() > 0) {
    if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = e.getX();
                 arr_klick[bildnummer][1] = e.getY();
             }
                else if(Klick_Status_Neu == 1){
                arr_klick[bildnummer][3] = e.getX();
                 arr_klick[bildnummer][4] = e.getY();
            }
            else
            {
                arr_klick[bildnummer][8] = e.getX();
                arr_klick[bildnummer][9] = e.getY();
             }
    //In arr_klick[bildnummer][2] wird die Bildnummer gespeichert, an der die Mauskoordinaten veraendert werden
    arr_klick[bildnummer][2] = bildnummer;
    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
    AktuelleMausposition(e.getX(),e.getY());
        }

             //beim Herausgehen wenn innerhalb war:
             //   ist der alte Wert nicht 0, dann wieder alten Wert anzeigen
             //   ist der alte Wert 0, dann den Punkt loeschen
           else { //Das Ziehen ging ueber den Rand hinaus:
        // If the drag leaves the panel, the point returns to its value from the press, or is
        // cleared with its flag when it was empty then.
        if ((XAlt == 0) && (YAlt == 0)) {
            //Wenn kein alter Wert vorhanden ist...
        if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = 0;
                 arr_klick[bildnummer][1] = 0;
             }
                else if(Klick_Status_Neu == 1){
                 arr_klick[bildnummer][3] = 0;
                 arr_klick[bildnummer][4] = 0;
        }
        else
        {
                arr_klick[bildnummer][8] = 0;
                arr_klick[bildnummer][9] = 0;
             }
    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 0;
           //abschliessend noch die Koordinatenanzeige leeren
           AktuelleMauspositionLoeschen();
           }
        else
        {
        // Restoring an earlier value also sets the flag again.
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
        if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = XAlt;
                 arr_klick[bildnummer][1] = YAlt;
             }
                else if(Klick_Status_Neu == 1){
                arr_klick[bildnummer][3] = XAlt;
                arr_klick[bildnummer][4] = YAlt;
            }
            else
            {
               arr_klick[bildnummer][8] = XAlt;
                arr_klick[bildnummer][9] = YAlt;
             }
                AktuelleMauspositionLoeschen();
        }
    }
                }
    repaint();
    }
//================================================================================================

 public void mouseReleased(MouseEvent e)
 {
 if (bildnummerNaechsteAnalyse >= bildnummer && thread == null)          {
                  //Ermoeglicht nur einen Klick im naechsten zu analysierenden oder einem bereits analysierten Bild
        //Durch das Loslassen werden Klick_Status_Neu und ggf. Klick_Status um 1 erhoeht
     if(e.getX() < (breite-1) && e.getY() < (hoehe-1) && e.getX() > 0 && e.getY() > 0) {
    // The final position is stored the same way as on press and drag.
    if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = e.getX();
                 arr_klick[bildnummer][1] = e.getY();
             }
                else if(Klick_Status_Neu == 1){
                arr_klick[bildnummer][3] = e.getX();
                 arr_klick[bildnummer][4] = e.getY();
            }
            else
            {
                arr_klick[bildnummer][8] = e.getX();
                arr_klick[bildnummer][9] = e.getY();
             }
    //In arr_klick[bildnummer][2] wird die Bildnummer gespeichert, an der die Mauskoordinaten veraendert werden
    arr_klick[bildnummer][2] = bildnummer;
    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
    AktuelleMausposition(e.getX(),e.getY());
    //Beim tatsaechlichen Klick wird die Nummer weitergeschaltet,
    //aber nur, wenn ich mich nicht im naechsten Bild befinde...
    if (bildnummer <= bildnummerNaechsteAnalyse) {
    //Dazu wird auch der Klick_Status weitergesetzt, wenn der passende Punkt gesetzt wurde
     if (bildnummer == bildnummerNaechsteAnalyse)
     if ((Klick_Status % 3) == Klick_Status_Neu) Klick_Status =  Math.min(Klick_Status_Ende,Klick_Status + 1);
     // Klick_Status advances only on the next frame and only when the point just set is the
     // expected one, that is Klick_Status%3 == Klick_Status_Neu. For example, Klick_Status 4 with
     // Klick_Status_Neu 1 becomes 5, while resetting point 1 there (Klick_Status_Neu 0) leaves it
     // at 4. Klick_Status_Neu rises in every case, because the nested ifs govern only the
     // assignment to Klick_Status.
     Klick_Status_Neu++;
    }

    // Example: the third point of frame 1 turns Klick_Status from 2 to 3 and Klick_Status_Neu from
    // 2 to 3; 3%3 is 0 and bildnummer equals bildnummerNaechsteAnalyse, so both move to the next
    // frame and Klick_Status_Neu returns to 0. On earlier frames only bildnummer moves, once
    // Klick_Status_Neu has wrapped to 3.
    if ((bildnummer < int_GesamtzahlBilder-1) && ((Klick_Status % 3) == 0))
    //wenn die Nummerierung zurueckgesetzt wurde
      {
      //erhoeht die Bildnummernanzeige, z.B. von 2 auf 3
      if (bildnummer == bildnummerNaechsteAnalyse)
                {
                bildnummer++;
                bildnummerNaechsteAnalyse++;
                Klick_Status_Neu = 0;
                }
                else if ((bildnummer < bildnummerNaechsteAnalyse) && ((Klick_Status_Neu % 3) == 0)) {
                bildnummer++;
                Klick_Status_Neu = 0;
                }
                }
                else if ((bildnummer < int_GesamtzahlBilder-1) && ((Klick_Status_Neu % 3) == 0)) {
                // Reached while the next frame is only partly done: after the third point of an
                // earlier frame, only the shown frame moves on.
                bildnummer++;
                Klick_Status_Neu = 0;
                }
                //Maximale Anzahl an Punkten pro Bild ist 3!
                if (Klick_Status_Neu == 3)
                {
                arr_klick[bildnummer][8] = e.getX();
                arr_klick[bildnummer][9] = e.getY();
                Klick_Status_Neu = 0;
                }
                 AktuelleMausposition(e.getX(),e.getY());
// The output is rebuilt after every release inside the panel.
MesswerteSchreiben();
    }//ENDE: if(e.getX() < (breite-1) && e.getY() < (hoehe-1) && e.getX() > 0 && e.getY() > 0)
      else
        {
        // A release outside the panel restores or clears the point as in mouseDragged, and leaves
        // Klick_Status unchanged.
        if ((XAlt == 0) && (YAlt == 0)) {
            //Wenn kein alter Wert vorhanden ist...
        if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = 0;
                 arr_klick[bildnummer][1] = 0;
             }
                else if(Klick_Status_Neu == 1){
                 arr_klick[bildnummer][3] = 0;
                 arr_klick[bildnummer][4] = 0;
        }
        else
        {
                arr_klick[bildnummer][8] = 0;
                arr_klick[bildnummer][9] = 0;
             }
    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 0;
           //abschliessend noch die Koordinatenanzeige leeren
           AktuelleMauspositionLoeschen();
           }
        else
        {
           //alten Wert wiederherstellen
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)] = 1;
        if(Klick_Status_Neu == 0){
                 arr_klick[bildnummer][0] = XAlt;
                 arr_klick[bildnummer][1] = YAlt;
             }
                else if(Klick_Status_Neu == 1){
                arr_klick[bildnummer][3] = XAlt;
                arr_klick[bildnummer][4] = YAlt;
            }
            else
            {
               arr_klick[bildnummer][8] = XAlt;
                arr_klick[bildnummer][9] = YAlt;
             }
        MesswerteSchreiben();
                AktuelleMauspositionLoeschen();
        }


        }
    // The circle comes back for the next point on any release outside playback.
    kreismalen=true;//kreis malen
    repaint();

    }   //Ende if (bildnummerNaechsteAnalyse >= bildnummer)


  }
//================================================================================================

    public void MesswerteSchreiben() {

    // Builds two outputs: four column lists with one line per set point in click order, and
    // TextAusgabe with one row per frame, including distances and speeds to the previous frame.
    // Decimal points are turned into commas at the end.
    String  bildStr = "";
    String  zeitStr = "";
    String  XStr = "";
    String  YStr = "";

// Rows are joined with the platform line separator.
String _Returnchar = System.getProperty("line.separator");

String KommentarAKtuellesBild = "";
String KommentarAktuellesBildnummer = "";

    //letztes Bild, dessen Werte ausgegeben werden
    int letztesBild;

// When the sequence is complete, the last frame gets a row of its own.
if (Klick_Status == Klick_Status_Ende)
        {
        letztesBild = bildnummerNaechsteAnalyse;
        }
        else
        {
        // Otherwise the rows stop at the frame before the incomplete one, and its comment, if any,
        // goes into a closing line.
        letztesBild = bildnummerNaechsteAnalyse - 1; //das aktuelle Bild ist noch nicht komplett
        if (arr_kommentare[bildnummerNaechsteAnalyse] != "")
             {
             KommentarAKtuellesBild = arr_kommentare[bildnummerNaechsteAnalyse];
             KommentarAktuellesBildnummer = String.valueOf(bildnummerNaechsteAnalyse+1);
             }
        }

// Each counter value stands for one set point: cnter/3 is the frame and cnter%3 the point. For
// example, cnter 4 is point 2 of frame index 1, printed as frame "2".
for (int cnter=0; cnter < Klick_Status; cnter++) {
    int bildIndex = cnter/3;
        // The time is the frame index times the seconds per frame, for example 1*0.04 = 0.04; the
        // text is rounded by Optionsleiste helpers using the time per frame text.
        intZeitIntervall = bildIndex *  Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

        Zeitanzeige = textAusgabeBeiClick.richtigGerundet( String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));


if (cnter==0) {
                bildStr = "1";
                zeitStr = Zeitanzeige;
                XStr = "" + (arr_klick [0][0]);
                // y is flipped as 563 - y, so a click at y 500 is listed as 63, counted upward
                // from the bottom row.
                YStr = "" + (563-arr_klick [0][1]); } else {
                //bildStr zeigt die Bilder an, in denen Punkte gesetzt wurden
               if ((cnter % 3) == 1) {
                bildStr = bildStr+_Returnchar+ (((cnter)/3)+1);
                zeitStr = zeitStr+_Returnchar+ (Zeitanzeige);
                XStr = XStr +_Returnchar+ (arr_klick [(cnter)/3][3]);
                YStr = YStr +_Returnchar+ (563-arr_klick [(cnter)/3][4]); } else {
              if ((cnter % 3) == 2) {
                bildStr = bildStr+_Returnchar+ (((cnter)/3)+1);
                zeitStr = zeitStr+_Returnchar+ (Zeitanzeige);
                XStr = XStr +_Returnchar+ (arr_klick [(cnter)/3][8]);
                YStr = YStr +_Returnchar+ (563-arr_klick [(cnter)/3][9]); } else {


              if ((cnter % 3) == 0) {
                bildStr = bildStr+_Returnchar+ (((cnter)/3)+1);
                zeitStr = zeitStr+_Returnchar+ (Zeitanzeige);
                XStr = XStr +_Returnchar+ (arr_klick [(cnter)/3][0]);
                YStr = YStr +_Returnchar+ (563-arr_klick [(cnter)/3][1]); }}}
                }
                }
                // The four lists go into the four text components s1 to s4 of Optionsleiste.
                textAusgabeBeiClick.s1.setText(bildStr);
                textAusgabeBeiClick.s2.setText(zeitStr);
                textAusgabeBeiClick.s3.setText(XStr);
                textAusgabeBeiClick.s4.setText(YStr);


//::::::::::::::::::::::::::: DIE UEBERSCHRIFT :::::::::::::::::::::::::::::::::::::::

TextAusgabe = " Bildanalyse mit dem Werkzeug "+'"'+"drei Punkte pro Bild zeichnen"+'"'+"   "+_Returnchar+
"  "+_Returnchar
;

// The header lists the rounded and the unrounded calibration factor in mm per pixel and the time
// between frames.
TextAusgabe = TextAusgabe+" Kalibrierungsfaktor: "+textAusgabeBeiClick.KalFakAUSGABE+_Returnchar;
TextAusgabe = TextAusgabe+" ( ungerundeter Kalibrierungsfaktor: "+textAusgabeBeiClick.doKalFak+" mm/Pixel )"+_Returnchar;
TextAusgabe = TextAusgabe+_Returnchar;
TextAusgabe = TextAusgabe+" Zeit zwischen zwei Bildern: " + textAusgabeBeiClick.ZeitAUSGABE+" "+_Returnchar;


// The line with the time in seconds is left out when the unit box has index 1 selected.
if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() !=1)
TextAusgabe = TextAusgabe+" ( Zeitwert in Sekunden: " + textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+_Returnchar;


TextAusgabe = TextAusgabe+_Returnchar;
// In the header, '#' stands for a literal period that must survive the comma conversion at the
// end.
TextAusgabe = TextAusgabe+" Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tAbstand d1\td1\tGeschwin-\tAbstand d2\td2\tGeschwin-\tAbstand d3\td3\tGeschwin-\tKommentar   "+_Returnchar;
TextAusgabe = TextAusgabe+" Nr#\tpunkt T\t1# Punkt\t1# Punkt\t2# Punkt\t2# Punkt\t3# Punkt\t3# Punkt\tzum Vorg\u00e4n-\t\tdigkeit\tzum Vorg\u00e4n-\t\tdigkeit\tzum Vorg\u00e4n-\t\tdigkeit\t\t"+_Returnchar;
TextAusgabe = TextAusgabe+"\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\tger [Pixel]\t[mm]\t[mm/s]\tger [Pixel]\t[mm]\t[mm/s]\tger [Pixel]\t[mm]\t[mm/s]\t\t"+_Returnchar+_Returnchar;

// These strings are declared outside the loop; when boMessAbst or boMessGesch is false they stay
// empty, and those columns print nothing.
String PunkteStringPixelD1="";
String PunkteStringAbstandD1="";
String PunkteStringPixelD2="";
String PunkteStringAbstandD2="";
String PunkteStringPixelD3="";
String PunkteStringAbstandD3="";
String GeschwindigkeitD1="";
String GeschwindigkeitD2="";
String GeschwindigkeitD3="";

double abstandD1 = 0.0;
double abstandD2 = 0.0;
double abstandD3 = 0.0;

    // Each frame up to letztesBild is considered in order, so the previous row's coordinates are
    // at index _Zaehler4 - 1.
    for (int _Zaehler4 = 0; _Zaehler4 <= letztesBild; _Zaehler4++)
        {
                // A frame gets a row when point 1 or point 2 has a nonzero coordinate.
                if ((arr_klick[_Zaehler4][0] != 0) ||
                    (arr_klick[_Zaehler4][1] != 0) ||
                    (arr_klick[_Zaehler4][3] != 0) ||
                    (arr_klick[_Zaehler4][4] != 0)) {

                    intZeitIntervall = _Zaehler4 * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

                    // Example: point 1 moving from (100,200) to (103,204) covers 5 pixels; with
                    // doKalFak 0.5 that is 2.5 mm, and with 0.04 s per frame the speed is 62.5
                    // mm/s.
                    if (_Zaehler4 > 0) //Abstaende und Geschwindigkeiten zum Vorgaengerbild
                    {
                        //d1: Abstand des 1. Punktes zum Vorgaengerbild
                        double pixelD1 = Math.sqrt(Math.pow(arr_klick[_Zaehler4][0] - arr_klick[_Zaehler4 - 1][0], 2.0)
                                + Math.pow(arr_klick[_Zaehler4][1] - arr_klick[_Zaehler4 - 1][1], 2.0));
                        // The pixel distance is rounded to two decimals, while the millimetre
                        // distance and the speed are rounded to five.
                        float gerundetD1 = (float) (Math.round(pixelD1 * 100.0) / 100.0);
                        abstandD1 = Math.round(pixelD1 * textAusgabeBeiClick.doKalFak * 100000.0) / 100000.0;
                        if (boMessAbst) PunkteStringAbstandD1 = String.valueOf(abstandD1);
                        if (boMessAbst) PunkteStringPixelD1 = String.valueOf(gerundetD1);
                        // Speed divides the millimetre distance by the seconds between two frames,
                        // giving mm/s.
                        double geschwD1 = Math.round(abstandD1 / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s) * 100000.0) / 100000.0;
                        if (boMessGesch) GeschwindigkeitD1 = String.valueOf(geschwD1);

                        //d2: Abstand des 2. Punktes zum Vorgaengerbild
                        double pixelD2 = Math.sqrt(Math.pow(arr_klick[_Zaehler4][3] - arr_klick[_Zaehler4 - 1][3], 2.0)
                                + Math.pow(arr_klick[_Zaehler4][4] - arr_klick[_Zaehler4 - 1][4], 2.0));
                        float gerundetD2 = (float) (Math.round(pixelD2 * 100.0) / 100.0);
                        abstandD2 = Math.round(pixelD2 * textAusgabeBeiClick.doKalFak * 100000.0) / 100000.0;
                        if (boMessAbst) PunkteStringAbstandD2 = String.valueOf(abstandD2);
                        if (boMessAbst) PunkteStringPixelD2 = String.valueOf(gerundetD2);
                        double geschwD2 = Math.round(abstandD2 / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s) * 100000.0) / 100000.0;
                        if (boMessGesch) GeschwindigkeitD2 = String.valueOf(geschwD2);

                        //d3: Abstand des 3. Punktes zum Vorgaengerbild
                        double pixelD3 = Math.sqrt(Math.pow(arr_klick[_Zaehler4][8] - arr_klick[_Zaehler4 - 1][8], 2.0)
                                + Math.pow(arr_klick[_Zaehler4][9] - arr_klick[_Zaehler4 - 1][9], 2.0));
                        float gerundetD3 = (float) (Math.round(pixelD3 * 100.0) / 100.0);
                        abstandD3 = Math.round(pixelD3 * textAusgabeBeiClick.doKalFak * 100000.0) / 100000.0;
                        if (boMessAbst) PunkteStringAbstandD3 = String.valueOf(abstandD3);
                        if (boMessAbst) PunkteStringPixelD3 = String.valueOf(gerundetD3);
                        double geschwD3 = Math.round(abstandD3 / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s) * 100000.0) / 100000.0;
                        if (boMessGesch) GeschwindigkeitD3 = String.valueOf(geschwD3);
                    }
                    else
                    {
                        // The first frame has no predecessor, so its speeds are empty; its
                        // distance strings are still empty because it is the first pass of the
                        // loop.
                        GeschwindigkeitD1 = "";
                        GeschwindigkeitD2 = "";
                        GeschwindigkeitD3 = "";
                    }

                    // The time text for this row is computed from the frame index set above.
                    Zeitanzeige = textAusgabeBeiClick.richtigGerundet( String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

                    /*===================== Hauptausgabe des Analyseprogrammes: =======================*/
                    TextAusgabe = TextAusgabe + " " + String.valueOf(_Zaehler4 + 1)
                                  + "\t" + Zeitanzeige
                                  + "\t" + String.valueOf(arr_klick[_Zaehler4][0])
                                  + "\t" + String.valueOf(563 - arr_klick[_Zaehler4][1])
                                  + "\t" + String.valueOf(arr_klick[_Zaehler4][3])
                                  + "\t" + String.valueOf(563 - arr_klick[_Zaehler4][4])
                                  + "\t" + String.valueOf(arr_klick[_Zaehler4][8])
                                  + "\t" + String.valueOf(563 - arr_klick[_Zaehler4][9])
                                  + "\t" + PunkteStringPixelD1 + "\t" + PunkteStringAbstandD1 + "\t" + GeschwindigkeitD1
                                  + "\t" + PunkteStringPixelD2 + "\t" + PunkteStringAbstandD2 + "\t" + GeschwindigkeitD2
                                  + "\t" + PunkteStringPixelD3 + "\t" + PunkteStringAbstandD3 + "\t" + GeschwindigkeitD3
                                  + "\t" + arr_kommentare[_Zaehler4] + _Returnchar;
                }
        }

//Schlusszeile mit dem Kommentar des noch nicht kompletten Bildes
TextAusgabe = TextAusgabe + " " + KommentarAktuellesBildnummer
              + "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"
              + KommentarAKtuellesBild + "  " + _Returnchar;

//Dezimalpunkte werden zu Kommas, '#' wird zum Punkt
TextAusgabe = TextAusgabe.replace('.', ',');
// The order matters: '.' becomes ',' first, and then '#' becomes '.'; swapped, the header's
// periods would turn into commas.
TextAusgabe = TextAusgabe.replace('#', '.');
// The finished table appears in the virtualEditor text component.
textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
// The dialog adds these rows to the frame count when it is sized.
AnzahlZusaetzlicherZeilen = 13;
}
//================================================================================================

    public void AktuelleMausposition(int x,int y){
//Kommt in die Statusleiste unten
intZeitIntervall = bildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

Zeitanzeige = textAusgabeBeiClick.richtigGerundet( String.valueOf(intZeitIntervall), textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));



// The footer shows the one-based frame number, the frame time, x and the flipped y of the current
// mouse position.
textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
textAusgabeBeiClick.tableFooter3.setText(""+x);
textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
    }
//================================================================================================

    public void AktuelleMauspositionLoeschen(){
  // Empties the four footer fields.
  textAusgabeBeiClick.tableFooter1.setText("");
  textAusgabeBeiClick.tableFooter2.setText("");
  textAusgabeBeiClick.tableFooter3.setText("");
  textAusgabeBeiClick.tableFooter4.setText("");
    }
//================================================================================================

    public void neueFilmlaenge(int filmlaenge) {
// This must run before BilderEinlesen, because Klick_Status_Ende and alle_werte_loeschen both use
// this value.
int_GesamtzahlBilder = filmlaenge;
    }
//================================================================================================

   public void BilderEinlesen() {
// Stops any playback before the arrays are replaced.
thread = null;
// Both arrays take their row count from the loaded frames; alle_werte_loeschen then needs at least
// int_GesamtzahlBilder rows.
arr_kommentare = new String[(DeVe.bilder.length)];
arr_klick = new int[(DeVe.bilder.length)][int_Listeneintraege];
alle_werte_loeschen();
repaint();
// Needs a non-null first frame; Image.getWidth and getHeight return -1 while the size is not yet
// known.
bildBreite = (DeVe.bilder[0].getWidth(this));
bildHoehe = (DeVe.bilder[0].getHeight(this));
boKaliKali = DeVe.boKali;
boMessAbst = DeVe.boAbst;
boMessAreas = DeVe.boAreas;
boMessGesch = DeVe.boGesch;
boKaliLernKali = DeVe.boLernKali;
// Resets the drawing colour to black or white to match the current brightness setting.
x_farbe = new Color(helligkeit*255, helligkeit*255, helligkeit*255);
breite = 680;
hoehe = 564;
// Three points per frame; reaching this count marks the sequence as complete.
Klick_Status_Ende = (int_GesamtzahlBilder * 3) ;
// Re-arms the one-shot overwrite warning for the new sequence.
boolUeberschreibwarnung = true;
   }
//------------------------------------------------------------------------------------------------------------
//================================================================================================

    public void turnOn() {
// Each start creates a new thread, and run keeps going only while the field holds that same
// thread.
thread = new Thread(this);
            //Falls am Ende angelangt, in Schleife von vorne abspielen
        if (bildnummer == (int_GesamtzahlBilder-1))
            boolLoop = true;
        else
            boolLoop = false;
        // Starting from the last frame plays in a loop; from any other frame, playback stops at
        // the end.
        thread.start();
    }
//================================================================================================

    public void turnOff() {
// Stops playback and rewinds to the first frame.
thread = null;
 first();
    }
//================================================================================================

    public void breaken() {
// Pauses on the current frame; the next press there writes point 1.
thread = null;
Klick_Status_Neu = 0 ;
repaint();
    }
//================================================================================================

    public void setDelay(int nd) {
    // Pause in milliseconds between two frames, read anew on every step of run.
    newDelay = nd;
    }
//================================================================================================

    public void forward() {
// Stays on the last frame instead of running past it; the next press writes point 1.
bildnummer = Math.min(bildnummer + 1, int_GesamtzahlBilder-1);
Klick_Status_Neu = 0 ;
repaint();
    }
//================================================================================================

    public void first() {
 bildnummer = 0;
 Klick_Status_Neu = 0;
 repaint();
    }
//================================================================================================

    public void last() {
// Jumps to the last frame with the first point selected.
bildnummer = int_GesamtzahlBilder-1;
Klick_Status_Neu = 0 ;
repaint();
               }
//================================================================================================

    public void back() {
// Stops at the first frame, with the first point selected.
bildnummer = Math.max(bildnummer - 1, 0);
Klick_Status_Neu = 0 ;
repaint();
    }
//================================================================================================

    public  void  aktuelleBildnummer() {
// Stops playback and jumps to the frame that is next to analyze.
thread = null;
// Cleared so that the AendereBildnummer calls caused by this jump keep the Klick_Status_Neu set
// below.
Klick_Status_Neu_Aendern = false;
WeiterGehts = false;
bildnummer = bildnummerNaechsteAnalyse;
// The next expected point comes from the count; for example, Klick_Status 5 gives 2, the third
// point of frame 2.
Klick_Status_Neu = (Klick_Status % 3);
repaint();
    }
//================================================================================================

    public void run() {
//================================================================================================
Thread myThread = Thread.currentThread( );
    // The loop ends as soon as the thread field no longer holds this thread.
    while (thread == myThread) {           //laeuft, bis der Thread gestoppt wird
        // In loop mode the index wraps with the modulo, so the last frame is followed by the
        // first.
        if(boolLoop)                       //im Schleifenbetrieb nach dem letzten wieder zum ersten Bild
            bildnummer = (bildnummer+1)%int_GesamtzahlBilder;
        else{
            // Without loop mode, playback stops at the last frame: the field is cleared, last()
            // selects that frame, and DeVe re-enables its buttons.
            if (bildnummer >= (int_GesamtzahlBilder-1)) {
                thread = null;
         last();
         DeVe.ButtonsAktivierenNachEinmaligemSpielen();
         break;
               }
            bildnummer++;
               }
        repaint();

        try {
            // Waits newDelay milliseconds per frame; an interruption is only printed, and the loop
            // goes on.
            Thread.sleep(newDelay);
        }catch(InterruptedException e){
            System.err.println("Error: " + e);
        }
    }
}
//================================================================================================


}
