/*
 * Measures motion along a perpendicular to a base line. The user clicks two base-line points on
 * the first frame and then one point per frame; for each point the foot of the perpendicular on
 * the base line is computed, drawn and listed in a table. The mouse handlers write coordinates
 * into arr_klick, advance Klick_Status and the frame counters, and call BerechneLotfusspunkte;
 * paintComponent then redraws the frame image with the markers of every frame up to the shown one.
 * MesswerteSchreiben turns the stored rows into table columns and a tab-separated report of signed
 * lengths, millimetre values and speeds. Playback runs on its own thread, and its reference t is
 * also the stop flag: while t is set, clicks are refused and no status text is shown.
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

public class Comp_Lot_all extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

    // Einstellungen f\u00fcr den Thread

    private volatile Thread t;
    /**
     * Pause in milliseconds between two frames during playback. setDelay changes it and run reads
     * it after each frame, so a change applies from the next step.
     */
    private int newDelay = 60;

    /*  f\u00fcr Messwerteausgabe: */

    String TextAusgabe;

    /**
     * Set by turnOn. True makes run wrap from the last frame back to frame 0 without end; false
     * stops playback on the last frame.
     */
    public boolean boolLoop = false;
    /**
     * mouseReleased sets it and mousePressed clears it, so the red circle is hidden while a click
     * or drag is in progress. paintComponent also requires that playback is stopped.
     */
    public boolean kreismalen = false; // soll nur nach dem Klicken den eingekreisten Punkt zeigen

    /**
     * Written only by testAktuelleBildnummer; nothing in this class reads it.
     */
    public boolean boolAktuelleBildnummer;
    /**
     * Set on every repaint. It is true when half the image height exceeds 282 or half the width
     * exceeds 340 (the centre of the drawing area). Painting then starts the image at the top-left
     * corner and shows a warning on frame 0.
     */
    public boolean boolFalscheDimension = false;
    /**
     * Set on every repaint from whether DeVe.bilder holds an image at the shown index. When true,
     * paintComponent fills the whole panel with grey.
     */
    public boolean boolLeeresBild = true;
    // boolsch f\u00fcr Warnung beim \u00dcberschreiben von Werten
    public boolean boolUeberschreibwarnung = true;

    // Optionen, die in BilderEinlesen aus DeVe \u00fcbernommen werden
    public boolean boKaliKali = true;
    /**
     * Copied from DeVe in BilderEinlesen. When false, MesswerteSchreiben leaves the pixel and
     * millimetre length columns of the report empty.
     */
    public boolean boMessAbst = true;
    public boolean boMessAreas = true;
    /**
     * When false, the change and speed columns of the report stay empty.
     */
    public boolean boMessGesch = true;
    public boolean boKaliLernKali = true;

    // Bildfolgeeigenschaften
    public int bildnummer;
    /**
     * Index of the frame that receives the next point; every frame below it already has one.
     * mouseReleased raises it together with bildnummer and letzten_wert_loeschen lowers it. Clicks
     * are only accepted while it is not below bildnummer.
     */
    public int bildnummerNaechsteAnalyse;
    /**
     * Number of frames in the film. It starts at 199 and neueFilmlaenge replaces it. Frame indices
     * run from 0 to int_GesamtzahlBilder - 1.
     */
    public int int_GesamtzahlBilder = 199;
    public int int_Listeneintraege = 12;
    /**
     * Progress counter: 0 before any click, 1 after the first base-line point, 2 once the base
     * line is complete, then one more per measured frame. It is capped at int_GesamtzahlBilder +
     * 2. Example: a base line plus three measured frames gives 5.
     */
    public int Klick_Status;
    /**
     * Value of Klick_Status once every frame is measured. BilderEinlesen sets it to
     * int_GesamtzahlBilder + 2, and mousePressed compares against it for the overwrite warning.
     */
    public int Klick_Status_Ende;
    // Kommentare und Klickkoordinaten je Bild
    public String[] arr_kommentare = new String[int_GesamtzahlBilder];
    /**
     * One row per frame. Indices 0,1 and 3,4 hold the two base-line points; row 0 is the master
     * and later rows get copies. Index 2 is the frame number, 5 is 1 once a point is set, 6,7 the
     * measured point, 8,9 the computed foot and 10,11 the end of the perpendicular, equal to 6,7.
     * All values are screen pixels with y pointing down, and zero means unset.
     */
    public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];

    // vorherige Position des Messpunktes im aktuellen Bild
    public int XAlt;
    /**
     * Together with XAlt, the shown frame's measured point as it was when the mouse was pressed.
     * Dragging or releasing outside the panel restores it. The value 0,0 means there was no point,
     * so the point is removed instead.
     */
    public int YAlt;

    // Farben
    private Color s_farbe;
    /**
     * x_farbe draws lines and markers; s_farbe draws the line joining successive points.
     * paintComponent reassigns both for each frame row: grey for earlier frames, full contrast for
     * the shown one.
     */
    private Color x_farbe;

    private int XUA;
    private int YUA;

    private int XUE;
    private int YUE;

    // Panel- und Bildma\u00dfe
    public int breite = 680;
    /**
     * Together with breite, the drawing area is 680 x 564 with its centre at 340,282. Mouse input
     * only counts strictly inside it, and hoehe also flips y into the upward measurement system.
     */
    public int hoehe = 564;
    public int bildHoehe;
    public int bildBreite;

    byte intStandart = 1;
    /**
     * Both signs are fields, so they persist between calls to BerechneLotlaenge. intVorzeichen is
     * the side of the current row's point; intStandart is the side of row 0's point.
     */
    byte intVorzeichen = 1;
    /**
     * Scratch values shared by MesswerteSchreiben and AktuelleMausposition: a frame index times
     * the seconds per frame, and that time as rounded text.
     */
    double intZeitIntervall;
    String Zeitanzeige;

    /**
     * Option bar that supplies the marker settings, the calibration factor and the
     * seconds-per-frame text. It also receives the table columns, the footer values and the report
     * text.
     */
    Optionsleiste textAusgabeBeiClick;

    /**
     * Status bar, updated on every repaint with the 1-based frame number and the hint from
     * StatusVon.
     */
    StatusPanel ObjektStatusLeisteInKomponente;

    /**
     * Marker settings, copied from the option bar in the constructor and replaced by
     * design_aendern. lotLaenge is the arm length of a marker in pixels and dicke the number of
     * one-pixel passes. For measured points form 1, 2 and 3 give cross, plus or both. helligkeit 0
     * or 1 selects dark or light colours, and verb 1 draws lines between successive points.
     */
    private int lotLaenge;
    private int form;
    private int dicke;
    private int helligkeit;
    private int fuell;
    private int verb;
    private int verb2;

    /**
     * Registers itself for mouse and motion events and copies the starting marker settings. The
     * drawing colours stay null until design_aendern or BilderEinlesen runs.
     */
    public Comp_Lot_all(Optionsleiste textAusgabe_zuKomponente, StatusPanel status_zuKomponente) {
        textAusgabeBeiClick = textAusgabe_zuKomponente;
        ObjektStatusLeisteInKomponente = status_zuKomponente;
        setPreferredSize(new Dimension(breite, hoehe));
        // Die Mouselistener "lauschen" ab hier, ob der Benutzer mit dem Mauszeiger
        // Aktionen auf dem panel einleitet.
        addMouseListener(this);
        addMouseMotionListener(this);

        lotLaenge = textAusgabeBeiClick.selectedLength;
        dicke = textAusgabeBeiClick.selectedDicke;
        helligkeit = textAusgabeBeiClick.selectedBrightness;
        form = textAusgabeBeiClick.selectedForm;
        verb = textAusgabeBeiClick.selectedVerb;
        verb2 = textAusgabeBeiClick.selectedVerb2;
    }

    /**
     * Jumps to a frame without any range check. The value must be a valid frame index, because
     * paintComponent uses it to index both DeVe.bilder and arr_klick.
     */
    public void AendereBildnummer(int pBildNummerAenderung) {
        bildnummer = pBildNummerAenderung;
        repaint();
    }

    /* Fragt das Verzeichnis der Bilder und die Versuchsbeschreibung ab
     * und liest die neuen Bilder ein.
     */
    public void ChangeMovie() {
        // Asks for the image directory and the test description. The description goes into the
        // option bar, and DeVe.NeueBilderEinlesen loads the new images with this panel passed
        // along.
        String verzeichnisDerBilder = DiaChangeMovie.showDialog(this, "Film wechseln");
        String beschreibungDesVersuches = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");

        if (verzeichnisDerBilder != "") {
            textAusgabeBeiClick.taVersuchsbeschreibung.setText(beschreibungDesVersuches);
            DeVe.NeueBilderEinlesen(verzeichnisDerBilder, this);

        }

    }

    /**
     * Zeroes every stored coordinate, empties all comments and resets the frame counters and
     * Klick_Status to the start, then rebuilds the text output and repaints. The loops cover the
     * first int_GesamtzahlBilder rows, so that count must not exceed the array length.
     */
    public void alle_werte_loeschen() {
        for (int i = 0; i < int_GesamtzahlBilder; i++) {
            for (int ii = 0; ii < int_Listeneintraege; ii++) {
                // je Bild sind 12 Werte gespeichert: X- und Y-Werte der
                // Markierelemente (Punkt und Lot) + Bildnummer.
                arr_klick[i][ii] = 0;
                textAusgabeBeiClick.virtualEditor.setText("");
            }
            arr_kommentare[i] = "";
        }
        bildnummer = 0;
        bildnummerNaechsteAnalyse = 0;
        Klick_Status = 0;
        MesswerteSchreiben();
        this.repaint();
    }

    /**
     * Undoes the most recent click, but only while the frame awaiting analysis is shown. Example:
     * a base line plus points on frames 0 to 2 gives Klick_Status 5 and bildnummerNaechsteAnalyse
     * 3. Deleting then clears frame 2's point, shows frame 2 and leaves Klick_Status at 4.
     */
    public void letzten_wert_loeschen() {
        if (bildnummerNaechsteAnalyse == bildnummer) {

            // All frames are measured. The counters do not advance past the final frame, so the
            // last point sits on the shown frame itself, and that row is cleared without moving.
            if (Klick_Status == int_GesamtzahlBilder + 2) {

                arr_klick[bildnummer][2] = 0;

                // Indices 5 and up hold the flag, the point and the foot. Indices 0, 1, 3 and 4
                // keep the copied base line.
                for (int i = 5; i < int_Listeneintraege; i++)

                    arr_klick[bildnummer][i] = 0;
            } else if (bildnummer > 0) {

                // Normal case: the newest point belongs to the previous frame, because placing a
                // point advances both counters by one.
                arr_klick[bildnummer - 1][2] = 0;

                for (int i = 5; i < int_Listeneintraege; i++)

                    arr_klick[bildnummer - 1][i] = 0;
                // Beim Wechsel des Bildes muss die Bildanzeige mit umgeschaltet werden
                bildnummerNaechsteAnalyse--;
                bildnummer = bildnummerNaechsteAnalyse;
            } else
                alle_werte_loeschen();
            // On frame 0, everything including the base line was cleared above, which already set
            // Klick_Status to 0; the max keeps it from going negative.
            Klick_Status = Math.max(0, Klick_Status - 1);

            repaint();
            MesswerteSchreiben();
        } else {
            JOptionPane.showMessageDialog(this,
                    "Um den letzten Wert l\u00f6schen zu k\u00f6nnen, \n" +
                            "muss das n\u00e4chste zu analysierende Bild angezeigt werden. \n\n" +
                            "Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
                    "Achtung!", JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Stores new marker settings and recomputes the base drawing colour: helligkeit 0 gives black
     * and 1 gives white. Color rejects components outside 0 to 255, so only these two values work
     * here.
     */
    public void design_aendern(
            int lotLaenge,
            int dicke,
            int form,
            int helligkeit,
            int fuell,
            int verb,
            int verb2) {
        this.lotLaenge = lotLaenge;
        this.dicke = dicke;
        this.form = form;
        this.helligkeit = helligkeit;
        this.fuell = fuell;
        this.verb = verb;
        this.verb2 = verb2;

        x_farbe =
                new Color(
                        this.helligkeit * 255,
                        this.helligkeit * 255,
                        this.helligkeit * 255);
        this.repaint();
    }

    /**
     * Hands the report built by the last MesswerteSchreiben call to the display dialog, so that
     * call must have run first.
     */
    public void OeffneMesswertDialog() {
        // \u00dcbergibt die aktuellen Messwerte dem Dialog zur Anzeige
        DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder + 12, int_Listeneintraege);
    }

    /**
     * Shows film details together with the image size that BilderEinlesen read from the first
     * image.
     */
    public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {

        DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
    }

    /**
     * The dialog is prefilled with the shown frame's comment, and whatever it returns replaces
     * that comment.
     */
    public void OeffneKommentarDialog() {
        String Kommentar =
                DiaKommentar.showDialog(
                        this,
                        "Kommentar hinzuf\u00fcgen",
                        arr_kommentare[bildnummer],
                        bildnummer);
        arr_kommentare[bildnummer] = Kommentar;
        // \u00dcbernimmt den Kommentar, der im Dialog eingetragen wurde, in die Messwerte
        this.MesswerteSchreiben();
    }

    /**
     * Builds the status-bar hint and returns an empty string while playback runs. paintComponent
     * passes bildnummerNaechsteAnalyse as param, so the first branch covers the phase before any
     * frame point is set. Example: Klick_Status 5 with bildnummerNaechsteAnalyse 3 reports three
     * perpendiculars and asks for the fourth.
     */
    public String StatusVon(int param) {
        if (t == null) {
            if (param == 0) {
                if (Klick_Status == 0) {
                    return "Bitte setzen Sie den ersten Punkt der Urgeraden!";
                } else if (Klick_Status == 1) {
                    return "1. Punkt der Urgeraden definiert - 2. Punkt der Urgeraden setzen!";
                } else if (Klick_Status == 2) {
                    return "Urgerade definiert - Punkt auf dem 1. Lot setzen!";
                } else if (int_GesamtzahlBilder == 1) {
                    return "Das einzige Bild des Filmes wurde analysiert!";

                } else
                    return "Fehler! Gehen Sie zum n\u00e4chsten zu analysierenden Bild!";
            } else {
                // Finished only when the last frame is the next to analyse and Klick_Status has
                // reached its cap, which happens once the final frame's point is set.
                if ((bildnummerNaechsteAnalyse >= int_GesamtzahlBilder - 1) &&
                        (Klick_Status >= int_GesamtzahlBilder + 2)) {
                    return "Alle Bilder erfasst!";
                }

                return "Urgerade und "
                        + bildnummerNaechsteAnalyse
                        + " Lote wurden definiert - Punkt auf dem "
                        + (bildnummerNaechsteAnalyse + 1)
                        + ". Lot setzen!";
            }
        } else
            return "";
    }

    /**
     * Draws in layers: the image centred in the 680 x 564 area, then the base line and its two
     * point markers. Next, for every frame up to the shown one, come its perpendicular, point
     * marker, joining line and highlight circle. Last, background strips cover everything outside
     * the image. Example: a 400 x 300 image has half sizes 200 and 150 and is drawn at 140,132.
     */
    protected void paintComponent(Graphics g) {
        int hhalbe = 0;
        int bhalbe = 0;

        // Half sizes are 0 when the image is missing, which keeps the centring arithmetic valid.
        hhalbe = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this) / 2;
        bhalbe = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this) / 2;

        // An image larger than the drawing area cannot be centred, so it is drawn from the origin
        // instead.
        if (hhalbe > 282 || bhalbe > 340) {
            boolFalscheDimension = true;
        } else {
            boolFalscheDimension = false;
        }

        if (DeVe.bilder[bildnummer] != null) {
            boolLeeresBild = false;
            ObjektStatusLeisteInKomponente.setNewNumber(bildnummer + 1);
            ObjektStatusLeisteInKomponente.setStatus(this.StatusVon(bildnummerNaechsteAnalyse));

            if (boolFalscheDimension) {
                g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
            } else {
                g.drawImage(DeVe.bilder[bildnummer], 340 - bhalbe, 282 - hhalbe, this);
            }

        } else {
            boolLeeresBild = true;
        }

        // Linie der Urgeraden

        g.setColor(x_farbe);

        // The base line is drawn only once a click has happened and the second point in the shown
        // row is fully non-zero. Rows after frame 0 hold the base line only after mouseReleased
        // has copied it there.
        if (Klick_Status > 0) {

            if ((arr_klick[bildnummer][3] != 0) && (arr_klick[bildnummer][4] != 0)) {
                // Wenn es erst einen Punkt auf der Linie gibt (Klick_Status==1) wird diese Bedingung nie erreicht, weil der 2. Wert 0 ist
                g.drawLine(
                        arr_klick[bildnummer][0],
                        arr_klick[bildnummer][1],
                        arr_klick[bildnummer][3],
                        arr_klick[bildnummer][4]);

            }
        }

        // Markierungen der beiden Punkte der Urgeraden
        for (int z = 0; z < Math.min(2, Klick_Status + arr_klick[bildnummer][5]); z++)

        {
            // z 0 reads the first base-line point at indices 0,1 and z 1 the second at 3,4. The
            // loop bound adds index 5, so the first marker already appears during the press,
            // before Klick_Status reaches 1.
            int xzk = arr_klick[bildnummer][z * 3];
            int yzk = arr_klick[bildnummer][(z * 3) + 1];

            if ((xzk != 0) || (yzk != 0)) {

                // Each pass draws the marker shifted by at most one pixel, so dicke passes build a
                // line dicke pixels wide. br3 alternates 0 and 1, br2 grows every second pass, and
                // br4 is 1 for even dicke. With dicke 1, a single pass draws the diagonal from
                // x-lotLaenge,y-lotLaenge to x+lotLaenge,y+lotLaenge and the one crossing it.
                for (int br = 0; br < dicke; br++)

                {
                    int br2 = br / 2;
                    int br3 = br % 2;
                    int br4 = (dicke + 1) % 2;
                    int br5 = br3 * br4;
                    // Kreuz
                    g.drawLine(
                            xzk - lotLaenge + br3 - br5 - br4,
                            yzk - lotLaenge + br2 - br5,
                            xzk + lotLaenge - br2,
                            yzk + lotLaenge - br3);

                    g.drawLine(
                            xzk - lotLaenge + br2 - br4,
                            yzk + lotLaenge - br3,
                            xzk + lotLaenge - br3 + br5,
                            yzk - lotLaenge + br2 - br5);

                    // Base-line points get the plus sign for form 1 or 2, while measured points
                    // get it for form 2 or 3.
                    if ((form == 1) || (form == 2)) {
                        // br6 runs 0, +1, -1 over the passes and repeats, widening the lines on
                        // both sides. br7 equals dicke / 3 on the first pass only, because 1 / (1
                        // + br) is integer division. With dicke 3 the arms therefore grow by one
                        // pixel.
                        int br6 = (br + 1) % 3 - 1;
                        int br7 = (dicke / 3) * (1 / (1 + br));
                        // senkrechte Linie
                        g.drawLine(
                                xzk + br6 - br4,
                                yzk - lotLaenge - br7 - (2 * br4),
                                xzk + br6 - br4,
                                yzk + lotLaenge + br7 + (br4));
                        // waagerechte Linie
                        g.drawLine(
                                xzk - lotLaenge - br7 - (2 * br4),
                                yzk + br6 - br4,
                                xzk + lotLaenge + br7 + (br4),
                                yzk + br6 - br4);
                    }

                }
            }
        }

        // Lote und Messpunkte aller Bilder bis zum aktuellen

        for (int z = 0; z < bildnummer + 1; z++) {
            // A row is skipped until its first base-line point is set; for later frames that
            // happens when mouseReleased copies the base line in.
            if ((arr_klick[z][0] != 0) || (arr_klick[z][1] != 0)) {
                // Earlier frames use muted greys: 60 or 220 for lines and 80 or 195 for the
                // joining line. The shown frame uses black or white and 43 or 211. In each pair,
                // the first value is for helligkeit 0.
                if (bildnummer != z) {
                    x_farbe =
                            new Color(
                                    60 + helligkeit * 160,
                                    60 + helligkeit * 160,
                                    60 + helligkeit * 160);

                    s_farbe =
                            new Color(
                                    80 + helligkeit * 115,
                                    80 + helligkeit * 115,
                                    80 + helligkeit * 115);

                } else {
                    x_farbe =
                            new Color(
                                    helligkeit * 255,
                                    helligkeit * 255,
                                    helligkeit * 255);

                    s_farbe =
                            new Color(
                                    43 + helligkeit * 168,
                                    43 + helligkeit * 168,
                                    43 + helligkeit * 168);

                }

                g.setColor(x_farbe);

                // Lot vom Lotfu\u00dfpunkt zum gesetzten Punkt
                g.drawLine(
                        arr_klick[z][8],
                        arr_klick[z][9],
                        arr_klick[z][10],
                        arr_klick[z][11]);

                int xzk = arr_klick[z][6];
                int yzk = arr_klick[z][7];

                // A marker needs the set flag, a completed base line and a non-zero position. A
                // row holding only a copied base line draws nothing here.
                if ((arr_klick[z][5] != 0) && (Klick_Status > 1) && ((xzk != 0) || (yzk != 0))) {

                    for (int br = 0; br < dicke; br++)

                    {
                        int br2 = br / 2;
                        int br3 = br % 2;
                        int br4 = (dicke + 1) % 2;
                        int br5 = br3 * br4;

                        // Kreuz
                        if ((form == 1) || (form == 3)) {
                            g.drawLine(
                                    xzk - lotLaenge + br3 - br5 - br4,
                                    yzk - lotLaenge + br2 - br5,
                                    xzk + lotLaenge - br2,
                                    yzk + lotLaenge - br3);

                            g.drawLine(
                                    xzk - lotLaenge + br2 - br4,
                                    yzk + lotLaenge - br3,
                                    xzk + lotLaenge - br3 + br5,
                                    yzk - lotLaenge + br2 - br5);
                        }
                        // Plus-Zeichen
                        if ((form == 2) || (form == 3)) {
                            int br6 = (br + 1) % 3 - 1;
                            int br7 = (dicke / 3) * (1 / (1 + br));
                            // senkrechte Linie
                            g.drawLine(
                                    xzk + br6 - br4,
                                    yzk - lotLaenge - br7 - (2 * br4),
                                    xzk + br6 - br4,
                                    yzk + lotLaenge + br7 + (br4));
                            // waagerechte Linie
                            g.drawLine(
                                    xzk - lotLaenge - br7 - (2 * br4),
                                    yzk + br6 - br4,
                                    xzk + lotLaenge + br7 + (br4),
                                    yzk + br6 - br4);
                        }

                    }

                    // Verbindungslinie zum Messpunkt des vorherigen Bildes

                    if (z > 0) {

                        // With verb 1, each point is joined to the previous frame's point, so the
                        // path from frame 0 to the shown frame appears as a polyline.
                        if ((verb == 1)) {


                            g.setColor(s_farbe);
                            g.drawLine(arr_klick[z][6],
                                    arr_klick[z][7],
                                    arr_klick[z - 1][6],
                                    arr_klick[z - 1][7]);

                            // bei Dicke 3 wird die Linie breiter gezeichnet
                            if (dicke == 3) {

                                // Three extra copies, shifted up, left and diagonally, thicken the
                                // line to two pixels.
                                g.drawLine(arr_klick[z][6] - 1, arr_klick[z][7] - 1, arr_klick[z - 1][6] - 1, arr_klick[z - 1][7] - 1);

                                g.drawLine(arr_klick[z][6] - 1, arr_klick[z][7], arr_klick[z - 1][6] - 1, arr_klick[z - 1][7]);

                                g.drawLine(arr_klick[z][6], arr_klick[z][7] - 1, arr_klick[z - 1][6], arr_klick[z - 1][7] - 1);
                            }

                        }

                    }

                    // Der zuletzt gesetzte Messpunkt wird eingekreist, aber nur wenn nicht
                    // geklickt oder gezogen wird und der Film nicht l\u00e4uft.


                    if ((kreismalen) && (z == bildnummer) && (t == null))

                    {
                        // Red circle around the shown frame's point after a click. Its half width,
                        // round(1.4142 * lotLaenge) + 1, reaches the tips of the diagonal cross
                        // arms. Example: lotLaenge 5 gives 7, so a 16-pixel oval starts at x - 9,
                        // y - 9. The four ovals, each shifted by one pixel, make the ring two
                        // pixels thick.
                        g.setColor(new Color(215, 20, 40));


                        g.drawOval((int) (xzk - 2 - Math.round(1.4142 * (lotLaenge))),
                                (int) (yzk - 2 - Math.round(1.4142 * (lotLaenge))),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2));
                        g.drawOval((int) (xzk - 1 - Math.round(1.4142 * (lotLaenge))),
                                (int) (yzk - 2 - Math.round(1.4142 * (lotLaenge))),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2));
                        g.drawOval((int) (xzk - 1 - Math.round(1.4142 * (lotLaenge))),
                                (int) (yzk - 1 - Math.round(1.4142 * (lotLaenge))),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2));
                        g.drawOval((int) (xzk - 2 - Math.round(1.4142 * (lotLaenge))),
                                (int) (yzk - 1 - Math.round(1.4142 * (lotLaenge))),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2),
                                (int) (2 * Math.round(1.4142 * (lotLaenge)) + 2));


                        // Restores the row colour for the rest of this row's drawing.
                        g.setColor(x_farbe);
                    }


                }

            }

        }

        // Wenn ein leeres Bild gelesen wird, sollte es auch nach au\u00dfen zu erkennen sein:
        if (boolLeeresBild) {
            // Resets the drawing colour to the plain one and fills the whole panel with grey,
            // hiding every marker drawn before.
            x_farbe =
                    new Color(
                            helligkeit * 255,
                            helligkeit * 255,
                            helligkeit * 255);
            g.setColor(new Color(127, 127, 127));
            g.fillRect(0, 0, 680, 564);
            g.setColor(x_farbe);

        }

        // Paints the four strips around the centred image in the background colour, which also
        // hides any marker parts outside the image. Example: for a 400 x 300 image the top strip
        // ends at y 132, the bottom one starts at 432, the left one ends at x 140 and the right
        // one starts at 540.
        if (!boolFalscheDimension) {

            // F\u00fcllfarbe des Hintergrundrectangles - oben, unten, links, rechts
            g.setColor(new Color(helligkeit * 255, helligkeit * 255, helligkeit * 255));
            g.fillRect(0, 0, 680, 282 - hhalbe);
            g.fillRect(0, 282 + hhalbe, 680, 564);
            g.fillRect(0, 282 - hhalbe, 340 - bhalbe, 282 + hhalbe);
            g.fillRect(340 + bhalbe, 282 - hhalbe, 680, 282 + hhalbe);

        } else {
            // Bilder d\u00fcrfen h\u00f6chstens 680 x 564 Pixel gro\u00df sein, sonst erscheint ein Hinweis
            if (bildnummer == 0) {

                // The warning appears only on frame 0. Each line is drawn twice in the drawing
                // colour, offset by one pixel, and once more on top in the opposite colour, giving
                // outlined bold text.
                Font fontNormal = g.getFont();
                Font fontDoppelt = new Font(fontNormal.getName(), Font.BOLD, fontNormal.getSize() + 4);
                g.setFont(fontDoppelt);
                g.setColor(x_farbe);
                g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ", 18, 48);
                g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ", 19, 49);

                g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ", 18, 98);
                g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ", 19, 99);

                g.drawString("680 Pixel breit und", 38, 123);
                g.drawString("680 Pixel breit und", 39, 124);

                g.drawString("564 Pixel hoch sind!", 38, 148);
                g.drawString("564 Pixel hoch sind!", 39, 149);
                // (helligkeit + 1) % 2 swaps 0 and 1, so the top layer contrasts with x_farbe.
                g.setColor(new Color(((helligkeit + 1) % 2) * 255, ((helligkeit + 1) % 2) * 255, ((helligkeit + 1) % 2) * 255));
                g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ", 20, 50);

                g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ", 20, 100);


                g.drawString("680 Pixel breit und", 40, 125);


                g.drawString("564 Pixel hoch sind!", 40, 150);


                g.setFont(fontNormal);
            }
        }


    }

    public void mouseClicked(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
    }

    /**
     * Clears the footer coordinates once the pointer leaves the panel.
     */
    public void mouseExited(MouseEvent evt) {
        AktuelleMauspositionLoeschen();
        this.repaint();
    }

    /* Methode mousePressed: setzt den Punkt an der Mausposition oder zeigt einen
     * Hinweis, wenn an dieser Stelle kein Punkt gesetzt werden darf. */
    public void mousePressed(MouseEvent evt) {
        // Clicks are handled only while playback is stopped. The first two branches warn about
        // overwriting a measured point and consume that click without storing anything. The
        // warning stays off until the flag is set again, as BilderEinlesen does.
        if (t == null) {
            if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer && Klick_Status == Klick_Status_Ende) {
                JOptionPane.showMessageDialog(
                        this,
                        "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n" +
                                "jetzt in das Bild klicken, wird der gespeicherte Wert des \n" +
                                "eingekreisten Messpunktes \u00fcberschrieben. \n\n" +
                                "(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n" +
                                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
                boolUeberschreibwarnung = false;
            } else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer) {
                JOptionPane.showMessageDialog(
                        this,
                        "Dieses Bild wurde bereits analysiert! \n" +
                                "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n" +
                                "des eingekreisten Messpunktes \u00fcberschrieben. Um dasjenige Bild \n" +
                                "anzuzeigen, das als n\u00e4chstes analysiert werden muss, klicken \n" +
                                "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n" +
                                "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n" +
                                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) "

                );
                boolUeberschreibwarnung = false;
            } else if (bildnummerNaechsteAnalyse >= bildnummer) {
                // The click is accepted on the frame awaiting analysis or on an earlier measured
                // one. The old point is saved first, so dragging out of the panel can restore it.
                kreismalen = false;
                XAlt = arr_klick[bildnummer][6];
                YAlt = arr_klick[bildnummer][7];
                // Only points strictly inside the panel count, which also keeps 0 free as the
                // unset marker.
                if ((evt.getX() < breite - 1) && (evt.getY() < hoehe - 1) && (evt.getX() > 0) && (evt.getY() > 0)) {
                    // Klick_Status decides what the click sets. At 0 or 1 it writes a base-line
                    // point into row 0; at higher values it sets the shown frame's point and
                    // recomputes its foot at once.
                    if (Klick_Status == 0) {
                        arr_klick[0][0] = evt.getX();
                        arr_klick[0][1] = evt.getY();

                    } else {
                        if (Klick_Status == 1) {
                            arr_klick[0][3] = evt.getX();
                            arr_klick[0][4] = evt.getY();

                        } else {
                            arr_klick[bildnummer][6] = evt.getX();
                            arr_klick[bildnummer][7] = evt.getY();
                            arr_klick[bildnummer][10] = evt.getX();
                            arr_klick[bildnummer][11] = evt.getY();
                            BerechneLotfusspunkte();

                        }
                    }
                    // Records the frame number and flags the row as holding a point. Klick_Status
                    // itself only advances in mouseReleased.
                    arr_klick[bildnummer][2] = bildnummer;

                    arr_klick[bildnummer][5] = 1;
                    // Mausposition in der Tabellenfu\u00dfzeile anzeigen
                    AktuelleMausposition(evt.getX(), evt.getY());

                }

            } else {
                JOptionPane.showMessageDialog(
                        this,
                        "Um einen Messpunkt setzen zu k\u00f6nnen, \n" +
                                "muss das n\u00e4chste zu analysierende Bild, \n" +
                                "oder ein bereits analysiertes Bild angezeigt werden. \n\n" +
                                "Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
                        "Achtung!", JOptionPane.INFORMATION_MESSAGE);

            }

        } else {

            JOptionPane.showMessageDialog(
                    this,
                    "Bitte unterbrechen Sie die Wiedergabe des Filmes, \n" +
                            "bevor Sie einen Messpunkt setzen!\n",
                    "Achtung!", JOptionPane.INFORMATION_MESSAGE);

        }

        this.repaint();
    }

    /**
     * Only updates the footer and the row's frame number; nothing is moved unless a button is
     * pressed.
     */
    public void mouseMoved(MouseEvent mov) {

        if ((mov.getX() < breite - 1) && (mov.getY() < hoehe - 1) && (mov.getX() > 0) && (mov.getY() > 0)) {

            arr_klick[bildnummer][2] = bildnummer;
            // Mausposition in der Tabellenfu\u00dfzeile anzeigen
            AktuelleMausposition(mov.getX(), mov.getY());

        } else {

            AktuelleMauspositionLoeschen();
        }

    }

    /**
     * Follows the pointer with the same store logic as mousePressed, so the marker and its foot
     * move live. If there was no previous point (XAlt and YAlt both 0), leaving the panel clears
     * indices 5 to 11 of the row.
     */
    public void mouseDragged(MouseEvent mov) {

        // Beim Ziehen aus dem Bild heraus wird der vorherige Punkt wiederhergestellt

        if (bildnummerNaechsteAnalyse >= bildnummer) {
            if (t == null) {
                if ((mov.getX() < breite - 1) && (mov.getY() < hoehe - 1) && (mov.getX() > 0) && (mov.getY() > 0)) {

                    if (Klick_Status == 0) {
                        arr_klick[0][0] = mov.getX();
                        arr_klick[0][1] = mov.getY();

                    } else {
                        if (Klick_Status == 1) {
                            arr_klick[0][3] = mov.getX();
                            arr_klick[0][4] = mov.getY();

                        } else {
                            arr_klick[bildnummer][6] = mov.getX();
                            arr_klick[bildnummer][7] = mov.getY();
                            arr_klick[bildnummer][10] = mov.getX();
                            arr_klick[bildnummer][11] = mov.getY();
                            BerechneLotfusspunkte();

                        }
                    }
                    arr_klick[bildnummer][2] = bildnummer;
                    arr_klick[bildnummer][5] = 1;

                    AktuelleMausposition(mov.getX(), mov.getY());

                } else {

                    if ((XAlt == 0) && (YAlt == 0)) {
                        for (int i = 5; i < 12; i++) arr_klick[bildnummer][i] = 0;
                        AktuelleMauspositionLoeschen();

                    } else {
                        arr_klick[bildnummer][5] = 1;
                        arr_klick[bildnummer][6] = XAlt;
                        arr_klick[bildnummer][7] = YAlt;
                        arr_klick[bildnummer][10] = XAlt;
                        arr_klick[bildnummer][11] = YAlt;

                        BerechneLotfusspunkte();

                        AktuelleMauspositionLoeschen();
                    }
                }
            }
        }

        this.repaint();
    }

    /**
     * Completes a click. It stores the final position, advances Klick_Status when the shown frame
     * is the one awaiting analysis, and steps to the next frame once the base line exists. It then
     * rebuilds the text output and turns on the highlight circle.
     */
    public void mouseReleased(MouseEvent evt) {
        if (bildnummerNaechsteAnalyse >= bildnummer) {
            if (t == null) {
                if ((evt.getX() < breite - 1) && (evt.getY() < hoehe - 1) && (evt.getX() > 0) && (evt.getY() > 0))

                {


                    if (Klick_Status == 0) {
                        arr_klick[0][0] = evt.getX();
                        arr_klick[0][1] = evt.getY();
                    }

                    if (Klick_Status == 1) {
                        arr_klick[0][3] = evt.getX();
                        arr_klick[0][4] = evt.getY();
                    }
                    if ((Klick_Status > 1) && (Klick_Status <= int_GesamtzahlBilder + 2)) {
                        arr_klick[bildnummer][6] = evt.getX();
                        arr_klick[bildnummer][7] = evt.getY();
                        arr_klick[bildnummer][10] = evt.getX();
                        arr_klick[bildnummer][11] = evt.getY();
                        BerechneLotfusspunkte();

                    }

                    arr_klick[bildnummer][2] = bildnummer;
                    arr_klick[bildnummer][5] = 1;


                    // Only a point on the frame awaiting analysis counts as new progress;
                    // re-measuring an earlier frame leaves Klick_Status unchanged. The counter is
                    // capped at int_GesamtzahlBilder + 2.
                    if (bildnummer == bildnummerNaechsteAnalyse) Klick_Status = Math.min(int_GesamtzahlBilder + 2, Klick_Status + 1);
                    // There is no advance from the last frame, so a finished film stays on it.
                    if (bildnummer < int_GesamtzahlBilder - 1) {

                        // Once the base line exists, each release moves on. From the frame
                        // awaiting analysis both counters rise; from an earlier frame only the
                        // view steps forward, so earlier frames can be corrected one after
                        // another. Example: a release on frame 0 at Klick_Status 2 gives
                        // Klick_Status 3, with frame 1 shown and awaiting analysis.
                        if (Klick_Status > 2) {

                            if (bildnummer == bildnummerNaechsteAnalyse) {
                                bildnummer++;
                                bildnummerNaechsteAnalyse++;
                            } else if (bildnummer < bildnummerNaechsteAnalyse) {
                                bildnummer++;
                            }
                            // die Urgerade wird ins n\u00e4chste Bild \u00fcbernommen

                            arr_klick[bildnummer][0] = arr_klick[0][0];
                            arr_klick[bildnummer][1] = arr_klick[0][1];

                            // Copying the base line into the new row lets paintComponent,
                            // MesswerteSchreiben and BerechneLotlaenge treat that row as
                            // measurable.
                            arr_klick[bildnummer][3] = arr_klick[0][3];
                            arr_klick[bildnummer][4] = arr_klick[0][4];

                        }

                    }
                    AktuelleMausposition(evt.getX(), evt.getY());

                    this.MesswerteSchreiben();

                } else {

                    // Released outside the panel: the saved point comes back, or the row's point
                    // is removed if there was none.
                    if ((XAlt == 0) && (YAlt == 0)) {
                        for (int i = 5; i < 12; i++) arr_klick[bildnummer][i] = 0;

                    } else {
                        arr_klick[bildnummer][5] = 1;
                        arr_klick[bildnummer][6] = XAlt;
                        arr_klick[bildnummer][7] = YAlt;
                        arr_klick[bildnummer][10] = XAlt;
                        arr_klick[bildnummer][11] = YAlt;

                        BerechneLotfusspunkte();
                        this.MesswerteSchreiben();
                        AktuelleMauspositionLoeschen();

                    }

                }
                // This runs for releases inside and outside the panel alike.
                kreismalen = true;
                this.repaint();
            }
        }
    }

    /**
     * Rebuilds two outputs from arr_klick. The first is four column texts for the on-screen table,
     * one line per click including the base-line points. The second is a tab-separated report with
     * one row per measured frame: calibration, time step and base-line coordinates, then per frame
     * the time, point, foot, signed length in pixels and mm, change from the previous row and
     * speed. All y values are flipped upward via 563 - y.
     */
    public void MesswerteSchreiben() {
        // Textausgabe mit Tabs und Zeilenumbr\u00fcchen:

        // Spalten in den Strings, der am Ende \u00fcber viele Tabs als Tabelle ins Fenster geschrieben wird
        String WerteSpalte1 = "";
        String WerteSpalte2 = "";
        String WerteSpalte3 = "";
        String WerteSpalte4 = "";

        String KommentarAblegen = "";
        String bildnummerKommentarAblegen = "";

        int max_bildnummer = 0;
        String s = System.getProperty("line.separator");

        // When every frame is measured, the report runs through bildnummerNaechsteAnalyse.
        // Otherwise it stops one below, because that frame has no point yet, and that frame's
        // comment is held back for a trailing line.
        if ((Klick_Status) == int_GesamtzahlBilder + 2) {
            max_bildnummer = bildnummerNaechsteAnalyse;
        } else {
            max_bildnummer = bildnummerNaechsteAnalyse - 1;
            if (arr_kommentare[bildnummerNaechsteAnalyse] != "") {
                KommentarAblegen = arr_kommentare[bildnummerNaechsteAnalyse];
                bildnummerKommentarAblegen = String.valueOf(bildnummerNaechsteAnalyse + 1);

            }
        }

        // Spalten Nr., Zeit, X und Y f\u00fcr die Tabelle
        for (int i = 0; i < Klick_Status; i++) {
            // Rows 0 and 1 are the base-line points; both are labelled 1 with time 0. Row i from 2
            // on is frame i - 2, labelled i - 1, at (i - 2) times the seconds per frame. Example:
            // Klick_Status 4 yields the labels 1, 1, 1, 2.
            int zk = Math.max(i - 2, 0);

            // Double.parseDouble throws if the option bar's seconds text is not a number, which
            // aborts the whole rebuild.
            intZeitIntervall =
                    zk * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
            Zeitanzeige =
                    textAusgabeBeiClick.richtigGerundet(
                            String.valueOf(intZeitIntervall),
                            textAusgabeBeiClick.gueltigeStellen(
                                    textAusgabeBeiClick.stTpP_in_s));
            if (i == 0) {
                WerteSpalte1 = "1";
                WerteSpalte2 = Zeitanzeige;
                WerteSpalte3 = "" + arr_klick[0][0];
                WerteSpalte4 = "" + (563 - arr_klick[0][1]);
            } else if (i == 1) {
                WerteSpalte1 = WerteSpalte1 + s + "1";
                WerteSpalte2 = WerteSpalte2 + s + Zeitanzeige;
                WerteSpalte3 = WerteSpalte3 + s + arr_klick[0][3];
                WerteSpalte4 = WerteSpalte4 + s + (563 - arr_klick[0][4]);
            } else {
                WerteSpalte1 = WerteSpalte1 + s + String.valueOf(i - 1);
                WerteSpalte2 = WerteSpalte2 + s + Zeitanzeige;
                WerteSpalte3 = WerteSpalte3 + s + arr_klick[(i - 2)][6];
                WerteSpalte4 = WerteSpalte4 + s + (563 - arr_klick[(i - 2)][7]);
            }

        } // for (i)

        // Spalten in den Strings in die GUI-Textarea Spalten setzen
        textAusgabeBeiClick.s1.setText(WerteSpalte1);
        textAusgabeBeiClick.s2.setText(WerteSpalte2);
        textAusgabeBeiClick.s3.setText(WerteSpalte3);
        textAusgabeBeiClick.s4.setText(WerteSpalte4);

        // Der Ausgabetext enth\u00e4lt neben den Werten auch die Kalibrierung und den Messmodus:

        TextAusgabe = " Bildanalyse mit dem Werkzeug \"ein Lot pro Bild zeichnen\"  " + s + "  " + s;




        // Anzeige des Kalibrierungswertes
        TextAusgabe = TextAusgabe + " Kalibrierungsfaktor: " + String.valueOf(textAusgabeBeiClick.KalFakAUSGABE) + s;
        TextAusgabe = TextAusgabe + " ( ungerundeter Kalibrierungsfaktor: " + String.valueOf(textAusgabeBeiClick.doKalFak) + " mm/Pixel )" + s + s;
        TextAusgabe = TextAusgabe + " Zeit zwischen zwei Bildern: " + textAusgabeBeiClick.ZeitAUSGABE + " " + s;
        if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) {
            TextAusgabe = TextAusgabe + " ( Zeitwert in Sekunden: " + textAusgabeBeiClick.stTpP_in_s + " Sekunden [s] ) " + s;
        }


        TextAusgabe = TextAusgabe + s;
        TextAusgabe = TextAusgabe + " Koordinaten des ersten Punktes der Basisgeraden: \t" + "X1 = " + arr_klick[0][0] + " " + "\t Y1 = " + (563 - arr_klick[0][1]) + s;
        TextAusgabe = TextAusgabe + " Koordinaten des zweiten Punktes der Basisgeraden: \t" + "X2 = " + arr_klick[0][3] + " " + "\t Y2 = " + (563 - arr_klick[0][4]) + s + s;
        TextAusgabe = TextAusgabe + " Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tAbstand d\td\tDelta d\t" + "Geschwin-\t" + "Kommentar   " + s;
        TextAusgabe = TextAusgabe + " Nr#\tpunkt T\tLot l\tl\tLotfu\u00dfpunkt\tLotfu\u00dfpunkt\tl-lf\tl-lf\td(n)-d(n-1)\t" + "digkeit\t" + s;
        TextAusgabe = TextAusgabe + " \t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[mm]\t[mm]\t[mm/s]\t" + s + s;

        double abstandVorbild = 0;
        String st_geschw = "";
        String st_delta_abstand = "";

        // bei unvollst\u00e4ndiger Analyse nur bis zum letzten analysierten Bild
        for (int i = 0; i <= max_bildnummer; i++) {

            // Rows without any base-line coordinate are skipped, so only frames that received the
            // copied base line get a report line.
            if ((arr_klick[i][0] != 0) || (arr_klick[i][1] != 0) ||
                    (arr_klick[i][3] != 0) || (arr_klick[i][4] != 0)) {
                intZeitIntervall = i * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
                // Signed length in pixels. Row 0 sets the sign reference, so rows must be
                // processed from 0 upward, as this loop does.
                float lotlaengePixel = BerechneLotlaenge(arr_klick[i][0],
                        arr_klick[i][1],
                        arr_klick[i][3],
                        arr_klick[i][4],
                        arr_klick[i][6],
                        arr_klick[i][7], i);
                String st_lotlaenge = "";


                if (boMessAbst) {
                    st_lotlaenge = String.valueOf(lotlaengePixel);
                }

                // Lotl\u00e4nge mit dem Kalibrierungsfaktor in mm umrechnen
                double nachKorrigiert = Math.round(lotlaengePixel * (textAusgabeBeiClick.doKalFak) * 1E06) / 1E06;
                String st_nachKorrigiert = "";
                if (boMessAbst) {
                    st_nachKorrigiert = String.valueOf(nachKorrigiert);
                }

                if (i > 0) {
                    // Change from the previous listed row, and speed as that change divided by the
                    // seconds per frame. Example: 5.0 mm then 7.0 mm at 0.04 s gives a change of
                    // 2.0 and a speed of 50.0 mm/s. The first row has no predecessor and leaves
                    // both columns empty.
                    double delta_abstand = Math.round((nachKorrigiert - abstandVorbild) * 1E06) / 1E06;
                    double intGeschwrecht = Math.round((delta_abstand / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s)) * 1E06) / 1E06;


                    if (boMessGesch) st_delta_abstand = String.valueOf(delta_abstand);
                    if (boMessGesch) st_geschw = String.valueOf(intGeschwrecht);
                } else {

                    st_delta_abstand = "";
                    st_geschw = "";
                }


                // Kept for the next row's difference, even when the columns are hidden.
                abstandVorbild = nachKorrigiert;

                Zeitanzeige =
                        textAusgabeBeiClick.richtigGerundet(
                                String.valueOf(intZeitIntervall),
                                textAusgabeBeiClick.gueltigeStellen(
                                        textAusgabeBeiClick.stTpP_in_s));

                TextAusgabe = TextAusgabe +
                        " " + String.valueOf(i + 1) + "\t" + Zeitanzeige + "\t" +
                        String.valueOf(arr_klick[i][6]) + "\t" +
                        String.valueOf(563 - arr_klick[i][7]) + "\t" +
                        (arr_klick[i][8]) + "\t" +
                        (563 - arr_klick[i][9]) + "\t" +
                        st_lotlaenge + "\t" +
                        st_nachKorrigiert + "\t" +
                        st_delta_abstand + "\t" +
                        st_geschw + "\t" +
                        arr_kommentare[i] + s;
            }

        }

        // Trailing line with the held-back comment of the frame awaiting analysis. Both its parts
        // are empty when the analysis is complete.
        TextAusgabe = TextAusgabe + " " + bildnummerKommentarAblegen + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + KommentarAblegen + "  " + s;



        // Dezimalpunkt wird zum Komma, '#' wird zum Punkt:
        TextAusgabe = TextAusgabe.replace('.', ',');
        // Order matters: dots become commas first, then '#' becomes a dot, so the header's Nr#
        // ends up as Nr. Every other dot, including those in comments, becomes a comma.
        TextAusgabe = TextAusgabe.replace('#', '.');
        textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
    }

    /**
     * Fills the table footer with the 1-based frame number, its time and the pointer position. y
     * is flipped upward: 563 - y maps the bottom pixel row 563 to 0.
     */
    public void AktuelleMausposition(int eventX, int eventY) {
        double bild = bildnummer;
        intZeitIntervall =
                bild * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
        Zeitanzeige =
                textAusgabeBeiClick.richtigGerundet(
                        String.valueOf(intZeitIntervall),
                        textAusgabeBeiClick.gueltigeStellen(
                                textAusgabeBeiClick.stTpP_in_s));

        textAusgabeBeiClick.tableFooter1.setText("" + (bildnummer + 1));
        textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
        textAusgabeBeiClick.tableFooter3.setText("" + eventX);
        textAusgabeBeiClick.tableFooter4.setText("" + (563 - eventY));

    }

    public void AktuelleMauspositionLoeschen() {
        textAusgabeBeiClick.tableFooter1.setText("");
        textAusgabeBeiClick.tableFooter2.setText("");
        textAusgabeBeiClick.tableFooter3.setText("");
        textAusgabeBeiClick.tableFooter4.setText("");
    }

    /**
     * Computes the foot of the perpendicular from the shown frame's point onto the base line in
     * row 0, and stores it at indices 8,9 of the shown row. The maths runs in an upward y system
     * (hoehe - y), and the result is converted back at the end.
     */
    private void BerechneLotfusspunkte() {
        // Mathematik: Schnittpunkt Lot zur Grundlinie
        int x1 = arr_klick[0][0];
        int y1 = arr_klick[0][1];
        int y1h = hoehe - y1; // Messwertkoordinatensystem
        // Basisgeradenendpunkt 2
        int x2 = arr_klick[0][3];
        int y2 = arr_klick[0][4];
        int y2h = hoehe - y2; // Messwertkoordinatensystem
        // eingeklickter Lot-Symbolmittelpunkt, \u00fcber den das Lot gezeichnet wird
        int x3 = arr_klick[bildnummer][6];
        int y3 = arr_klick[bildnummer][7];
        int y3h = hoehe - y3; // Messwertkoordinatensystem
        // auszurechnender Lotfu\u00dfpunkt
        int x4 = 0;
        int y4h = 0;

        // Achtung x1 und x2 m\u00fcssen sortiert werden
        if (x2 < x1) {
            // Swapping makes x1 the smaller x, so x2 - x1 is never negative. The foot itself does
            // not depend on point order.
            int x2_z = x2;
            int y2h_z = y2h;
            int y2_z = y2;
            x2 = x1;
            y2h = y1h;
            y2 = y1;
            x1 = x2_z;
            y1h = y2h_z;
            y1 = y2_z;
        }

        // \u00dcber die Geradengleichung wird der Lotfu\u00dfpunkt auf der Basisgeraden berechnet:

        if (x2 != x1) {
            double a = 0;
            a = ((double) (y2h - y1h)) / ((double) (x2 - x1));
            // Projection onto the line. With dx = x2 - x1 and dy = y2h - y1h, the foot's x is x1 +
            // dx * (dx*(x3 - x1) + dy*(y3h - y1h)) / (dx*dx + dy*dy), and y follows from the
            // slope. Example: base 0,0 to 10,0 and point 4,5 give the foot 4,0. Both coordinates
            // are truncated to whole pixels.
            float x4f = x1 + (float) ((((double) ((x2 - x1) * (x2 - x1) * (x3 - x1))) + ((y2h - y1h) * (y3h - y1h) * (x2 - x1))) / ((x2 - x1) * (x2 - x1) + (y2h - y1h) * (y2h - y1h)));
            x4 = (int) x4f;
            y4h = y1h + (int) (a * (x4f - x1));
        } else {
            // Basisgerade ist senkrecht
            x4 = x1;
            // For a vertical base line the foot keeps the point's height.
            y4h = y3h;
        }

        // Ergebnis im Array speichern
        arr_klick[bildnummer][8] = x4;
        // Converted back to screen coordinates for drawing.
        arr_klick[bildnummer][9] = hoehe - y4h;

    }

    /**
     * Returns the signed perpendicular length, rounded to 0.1 pixel. The sign is positive on the
     * side where the point lay in the first row (zeile 0, frame 1): that call stores the side in
     * intStandart, and later rows are signed against it, whichever frame is shown.
     */
    private float BerechneLotlaenge(int x1i, int y1i, int x2i, int y2i, int x3i, int y3i, int zeile) {
        // Repeats the foot computation of BerechneLotfusspunkte for whichever row is passed in, so
        // the report uses each row's own point rather than the shown frame's.
        int x1 = x1i;
        int y1 = y1i;
        int y1h = hoehe - y1; // Messwertkoordinatensystem
        // Basisgeradenendpunkt 2
        int x2 = x2i;
        int y2 = y2i;
        int y2h = hoehe - y2; // Messwertkoordinatensystem
        // eingeklickter Lot-Symbolmittelpunkt, \u00fcber den das Lot gezeichnet wird
        int x3 = x3i;
        int y3 = y3i;
        int y3h = hoehe - y3; // Messwertkoordinatensystem
        // auszurechnender Lotfu\u00dfpunkt
        int x4 = 0;
        int y4h = 0;

        // Achtung x1 und x2 m\u00fcssen sortiert werden
        if (x2 < x1) {
            int x2_z = x2;
            int y2h_z = y2h;
            int y2_z = y2;
            x2 = x1;
            y2h = y1h;
            y2 = y1;
            x1 = x2_z;
            y1h = y2h_z;
            y1 = y2_z;
        }

        if (x2 != x1) {
            double a = 0;
            a = ((double) (y2h - y1h)) / ((double) (x2 - x1));
            float x4f = x1 + (float) ((((double) ((x2 - x1) * (x2 - x1) * (x3 - x1))) + ((y2h - y1h) * (y3h - y1h) * (x2 - x1))) / ((x2 - x1) * (x2 - x1) + (y2h - y1h) * (y2h - y1h)));
            x4 = (int) x4f;
            y4h = y1h + (int) (a * (x4f - x1));
        } else {

            x4 = x1;
            y4h = y3h;
        }

        // Distance from point to foot, rounded to one decimal. Example: point 4,5 over foot 4,0
        // gives 5.0.
        float lotlaengeGerundet = (float) (Math.round(Math.sqrt((Math.pow(x4 - x3, 2)) + (Math.pow(y4h - y3h, 2))) * 10) / 10.0);




        // Das Vorzeichen wird relativ zur Lage des Punktes der ersten Messzeile (Bild 1) bestimmt
        if (zeile == 0) {
            // Row 0 chooses its side by height first, and by x only when point and foot share a
            // height, as on a vertical base line.
            if (y3h - y4h > 0) {
                intStandart = 1;
            }
            if (y3h - y4h < 0) {
                intStandart = -1;
            }
            if (y3h == y4h) {


                if (x3 - x4 > 0) {
                    intStandart = 1;
                }
                if (x3 - x4 < 0) {
                    intStandart = -1;
                }
            }
        }


        // The same side test for the current row. If point and foot coincide, neither branch runs
        // and the previous call's sign stays; that cannot matter, because the length is then 0.
        if (y3h - y4h > 0) {
            intVorzeichen = 1;
        }
        if (y3h - y4h < 0) {
            intVorzeichen = -1;
        }
        if (y3h == y4h) {

            if (x3 - x4 > 0) {
                intVorzeichen = 1;
            }
            if (x3 - x4 < 0) {
                intVorzeichen = -1;
            }
        }
        // Example: row 0's point lies above the base line, so intStandart is 1, and a later point
        // 3.2 pixels below returns -3.2. Had row 0's point been below, all signs would flip.
        return (lotlaengeGerundet) * intVorzeichen * intStandart;
    }

    /**
     * Sets the frame count used for range limits, playback and the completion cap. BilderEinlesen
     * derives Klick_Status_Ende from it, so it must be set before that call.
     */
    public void neueFilmlaenge(int laenge) {
        int_GesamtzahlBilder = laenge;
    }

    /**
     * Resets the panel for a newly loaded film. It stops playback, sizes the arrays to
     * DeVe.bilder, clears all values, reads the image size and measurement options from DeVe, and
     * re-enables the overwrite warning. DeVe.bilder must hold an image at index 0, which is read
     * for the size.
     */
    public void BilderEinlesen() {
        // Clearing t ends any running playback loop before the arrays are replaced.
        t = null;

        arr_kommentare = new String[DeVe.bilder.length];
        arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
        alle_werte_loeschen();

        this.repaint();

        bildBreite = DeVe.bilder[0].getWidth(this);
        bildHoehe = DeVe.bilder[0].getHeight(this);
        boKaliKali = DeVe.boKali;
        boMessAbst = DeVe.boAbst;
        boMessAreas = DeVe.boAreas;
        boMessGesch = DeVe.boGesch;
        boKaliLernKali = DeVe.boLernKali;
        x_farbe =
                new Color(
                        helligkeit * 255,
                        helligkeit * 255,
                        helligkeit * 255);
        breite = 680;
        hoehe = 564;
        Klick_Status_Ende = int_GesamtzahlBilder + 2;
        // \u00dcberschreibwarnung wieder aktivieren
        boolUeberschreibwarnung = true;
    }

    /**
     * Starts playback on a new thread. Starting from the last frame loops without end; otherwise
     * the film plays once to its end. The new thread replaces t, so any older loop stops at its
     * next check.
     */
    public void turnOn() {
        t = new Thread(this);

        if (this.bildnummer == int_GesamtzahlBilder - 1) {
            boolLoop = true;

        } else
            boolLoop = false;


        t.start();
    }

    /**
     * Stops playback and rewinds to frame 0.
     */
    public void turnOff() {
        t = null;
        this.first();
        this.repaint();
    }

    /**
     * Stops playback and stays on the current frame.
     */
    public void breaken() {
        t = null;
        this.repaint();
    }

    public void setDelay(int milliseconds) {
        newDelay = milliseconds;
    }

    /**
     * Steps one frame forward, clamped to the last frame.
     */
    public void forward() {
        bildnummer = Math.min(++bildnummer, int_GesamtzahlBilder - 1);
        this.repaint();

    }

    public void first() {
        bildnummer = 0;
        this.repaint();
    }

    public void last() {
        bildnummer = int_GesamtzahlBilder - 1;
        this.repaint();
    }

    /**
     * Steps one frame back, clamped at frame 0.
     */
    public void back() {

        bildnummer = Math.max(--bildnummer, 0);
        this.repaint();
    }

    /**
     * Stops playback and shows the frame awaiting the next point.
     */
    public void aktuelleBildnummer() {
        t = null;
        bildnummer = bildnummerNaechsteAnalyse;
        this.repaint();
    }

    /**
     * Evaluated as (the row has a base-line coordinate and stores its own frame number) or (frame
     * 0 while Klick_Status is below 3). The max keeps the index from going negative.
     */
    public void testAktuelleBildnummer() {
        int index = Math.max(bildnummer, 0);
        if ((arr_klick[index][0] > 0 || arr_klick[index][1] > 0 || arr_klick[index][3] > 0 || arr_klick[index][4] > 0) &&
                arr_klick[bildnummer][2] == bildnummer || bildnummer == 0 && Klick_Status < 3
        ) {
            boolAktuelleBildnummer = true;
        } else {
            boolAktuelleBildnummer = false;
        }
    }

    /**
     * Playback loop that runs while t still refers to this thread, so clearing t or starting a new
     * thread ends it after the current step. Each step advances bildnummer, repaints and sleeps
     * for newDelay milliseconds.
     */
    public void run() {
        Thread me = Thread.currentThread();
        while ((t == me)) {
            // Endlosschleife oder einmaliges Abspielen bis zum letzten Bild
            if (boolLoop)
                bildnummer = (bildnummer + 1) % int_GesamtzahlBilder;
            else if (bildnummer >= int_GesamtzahlBilder - 1) {
                // A single run has reached the last frame: t is cleared, the last frame is shown
                // and DeVe re-enables its buttons.
                t = null;
                last(); // damit der Film am letzten Bild stehen bleibt
                DeVe.ButtonsAktivierenNachEinmaligemSpielen();
                break;
            } else
                bildnummer++;
            this.repaint();
            try {
                Thread.sleep(newDelay);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop goes on while t still matches this thread.
                System.err.println("Error: " + e);
            }
        }
    }
}
