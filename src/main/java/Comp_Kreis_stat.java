/*
 * Displays one frame of an image sequence from DeVe.bilder on a fixed 680 by 564 pixel panel and
 * records, by mouse, one circle per frame around a centre that is set once in frame 0. On frame 0
 * the first committed release stores a point on the circle and the second stores the centre. Each
 * later release stores the circle point of the shown frame, copies the centre into it and moves to
 * the next frame. Klick_Status, bildnummer and bildnummerNaechsteAnalyse are shared by the mouse
 * handlers, the painter, the undo and the table writer, which turns arr_klick into radius, area,
 * area increase and rate per frame for the option bar. A worker thread started by turnOn plays the
 * frames, and each handler that stores points first checks that this thread is stopped.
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

public class Comp_Kreis_stat extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

    /**
     * Playback thread, null while stopped. run keeps looping only while this field still refers to
     * the running thread, so writing null from any method ends playback after the current sleep;
     * volatile makes that write visible to the worker.
     */
    private volatile Thread t;
    /**
     * Pause between two frames during playback, in milliseconds; changed by setDelay and read
     * before every sleep in run.
     */
    private int newDelay = 60; // Verzögerung in ms
    /**
     * Last table text built by MesswerteSchreiben and shown by OeffneMesswertDialog; it stays null
     * until the first build.
     */
    String TextAusgabe;
    /**
     * Column switches copied from DeVe in BilderEinlesen; MesswerteSchreiben leaves the radius,
     * area or increase and rate columns empty when boMessAbst, boMessAreas or boMessGesch is
     * false.
     */
    public boolean boKaliKali=true, boMessAbst=true, boMessAreas=true, boMessGesch=true, boKaliLernKali=true;
    /**
     * boolLoop selects wrap-around playback in run. kreismalen is set on release and cleared on
     * press, so the red ring around the last point is drawn only between a release and the next
     * press.
     */
    public boolean boolLoop = false, kreismalen=false;
    /**
     * boolFalscheDimension and boolLeeresBild are recomputed on every paint, and
     * boolAktuelleBildnummer by testAktuelleBildnummer. boolUeberschreibwarnung lets mousePressed
     * show its overwrite warning once, until BilderEinlesen sets it again.
     */
    public boolean boolAktuelleBildnummer, boolFalscheDimension=false, boolLeeresBild=true, boolUeberschreibwarnung=true;
    /**
     * Marker colour, rebuilt from f in design_aendern, BilderEinlesen and while painting; the
     * constructor does not set it.
     */
    private Color x_farbe;
    private int XUA, YUA, XUE, YUE;
    /**
     * bildnummer is the displayed frame. bildnummerNaechsteAnalyse is the first frame still
     * waiting for its circle point; it rises by one only on a release while both are equal, falls
     * by one on undo and is reset to 0 by alle_werte_loeschen. The default count of 199 sizes the
     * arrays until BilderEinlesen reallocates them.
     */
    public int bildnummer, bildnummerNaechsteAnalyse, 
               int_GesamtzahlBilder=199, int_Listeneintraege=6;
    /**
     * Klick_Status counts committed releases on the frame awaiting analysis. 0 and 1 select the
     * circle point and the centre of frame 0, and after that frame k waits at Klick_Status k + 1.
     * The last release caps it at int_GesamtzahlBilder + 1, which BilderEinlesen stores as
     * Klick_Status_Ende to recognise a finished sequence. breite and hoehe are the panel size and
     * bound the accepted mouse area.
     */
    public int Klick_Status, breite=680, hoehe=564,bildHoehe,bildBreite,Klick_Status_Ende;

    /**
     * Marker style. l is the half length of a cross arm, d the number of strokes and so the
     * thickness, f the brightness, a the shape and fuell the fill switch. f must be 0 or 1,
     * because colours are built as f * 255 and 60 + f * 160, and Color rejects channels outside 0
     * to 255.
     */
    private int l, a, d, f, fuell, verb, verb2;
    /**
     * One comment per frame. Elements stay null until alle_werte_loeschen fills them with empty
     * text.
     */
    public String[] arr_kommentare = new String[int_GesamtzahlBilder];
    /**
     * Six slots per frame. Slots 0 and 1 hold the clicked circle point and slot 2 the frame index.
     * Slots 3 and 4 hold the centre, which is set in frame 0 and copied into later frames. Slot 5
     * is 1 once the frame holds a point. In paint a coordinate pair of 0,0 counts as unset.
     */
    public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];
    /**
     * Point of the current frame, saved on press so that a drag or release outside the panel can
     * put it back. 0,0 means the frame had no point, and then slots 3 to 5 are cleared instead.
     */
    public int XAlt, YAlt;

    /**
     * Scratch time value and its formatted text, shared by MesswerteSchreiben and
     * AktuelleMausposition.
     */
    double intZeitIntervall;
    String Zeitanzeige;
    Optionsleiste textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;

    /**
     * Keeps the option bar and the status panel for all later output, registers this panel for its
     * own mouse events and takes the initial marker style from the option bar.
     */
    public Comp_Kreis_stat(Optionsleiste TextAusgabeBeiClick,StatusPanel ObjektStatusleiste) {
        textAusgabeBeiClick = TextAusgabeBeiClick;
        ObjektStatusLeisteInKomponente = ObjektStatusleiste;
        setPreferredSize(new Dimension(breite, hoehe));
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        l = textAusgabeBeiClick.selectedLength;
        d = textAusgabeBeiClick.selectedDicke;
        f = textAusgabeBeiClick.selectedBrightness;
        a = textAusgabeBeiClick.selectedForm;
        fuell = textAusgabeBeiClick.selectedFill;  
    }
    
    
    /**
     * B must lie within the loaded frames, because paint indexes DeVe.bilder and arr_klick with it
     * without a range check.
     */
    public void AendereBildnummer(int B){ bildnummer = B;repaint(); }
    
    public void ChangeMovie() {
        // Asks for an image path and an experiment description. The description goes to the option
        // bar, and DeVe.NeueBilderEinlesen loads the frames from the path for this panel.
        String PfadBilder = DiaChangeMovie.showDialog(this, "Film wechseln");
        String Versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
        if (PfadBilder != ""){
            textAusgabeBeiClick.taVersuchsbeschreibung.setText(Versuchsbeschreibung);
            DeVe.NeueBilderEinlesen(PfadBilder, this);
        }
    }

    /**
     * Zeroes every slot of every frame, empties all comments and the editor, returns to frame 0
     * with no clicks and rebuilds the output from the now empty data.
     */
    public void alle_werte_loeschen() {
        for (int v = 0; v < int_GesamtzahlBilder; v++) {
            for (int h = 0; h < int_Listeneintraege; h++) {
                arr_klick[v][h] = 0;
                textAusgabeBeiClick.virtualEditor.setText("");
            }
            arr_kommentare[v] = "";
        }
        bildnummer = 0;
        bildnummerNaechsteAnalyse = 0;
        Klick_Status = 0;
        MesswerteSchreiben();
        repaint();
    }

    /**
     * Undoes the latest release, which is allowed only while the frame awaiting analysis is shown.
     * In a finished sequence it clears that frame's index, centre and flag. On a later frame it
     * clears those slots of the previous frame and steps both frame counters back, and on frame 0
     * it resets everything. Example: after both frame-0 points, Klick_Status is 2 and frame 1 is
     * shown. Undo clears frame 0's centre, sets its flag again, shows frame 0 and leaves
     * Klick_Status 1, so the next release sets the centre again.
     */
    public void letzten_wert_loeschen() {
  if(bildnummerNaechsteAnalyse == bildnummer){
	
        if(Klick_Status == int_GesamtzahlBilder + 1){    
            arr_klick[bildnummer][2] = 0;
            for (int i = 3; i < int_Listeneintraege; i++) {
                arr_klick[bildnummer][i] = 0;
            }
        } else if (bildnummer > 0) {
            arr_klick[bildnummer - 1][2] = 0;
            for (int i = 3; i < int_Listeneintraege; i++) {
                    arr_klick[bildnummer - 1][i] = 0;
                }
            // Im ersten Bild geht nur der Mittelpunkt; der Kreislinienpunkt bleibt gesetzt.
            if (bildnummer == 1) {
                arr_klick[0][5] = 1;
            }
            bildnummerNaechsteAnalyse --;
            bildnummer = bildnummerNaechsteAnalyse;
        } else {
        alle_werte_loeschen();
        }
        
        
        // Never below 0; after the full reset above it already is 0.
        Klick_Status = Math.max(0, Klick_Status - 1);
        repaint();   
        MesswerteSchreiben();
  } else{
  JOptionPane.showMessageDialog(this, "Um den letzten Wert l\u00f6schen zu k\u00f6nnen, \n"
                        + "muss das n\u00e4chste zu analysierende Bild angezeigt werden. \n\n"
                        + "Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
                        "Achtung!", JOptionPane.INFORMATION_MESSAGE);
  }         
    }

    public void design_aendern(int L, int D, int A, int F, int Fuell, int verb,  int verb2) {

        l = L; // Länge der Messzeichen
        d = D; // Dicke der Messzeichen
        f = F; // Helligkeit (*255)
        a = A; // Form der Messzeichen
        fuell = Fuell; // gefüllte Kreise (1 -> JA)
        // The colour of the current frame's markers follows the new brightness at once; earlier
        // frames get their dimmer shade while painting.
        x_farbe = new Color(f * 255, f * 255, f * 255);
        repaint();
    }

    public void OeffneMesswertDialog() {

        // Shows the table text from the last MesswerteSchreiben call.
        DiaShowMess.showDialog(this, TextAusgabe, "Messwerte",int_GesamtzahlBilder+11,int_Listeneintraege);
    }
    
    public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {

        // The image size comes from the first frame, as read in BilderEinlesen.
        DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder,bildBreite,bildHoehe);

    }   

    public void OeffneKommentarDialog() {
        // Edits the comment of the displayed frame and stores whatever the dialog returns. The
        // table is then rebuilt so that the comment column updates.
        String kommentar = DiaKommentar.showDialog(this, "Kommentar hinzuf\u00fcgen", arr_kommentare[bildnummer], bildnummer);
        arr_kommentare[bildnummer] = kommentar; MesswerteSchreiben();
    }

    /**
     * Builds the status bar hint from the click progress and returns empty text during playback.
     * The parameter hides the field of the same name; paint passes the field. Example: parameter 3
     * with Klick_Status 4 in a 10-frame film reports 3 defined circles and asks for the circle
     * point of the 4th.
     */
    public String StatusVon(int bildnummerNaechsteAnalyse) {
        String Status="";
                if (t == null) {
                if (bildnummerNaechsteAnalyse == 0 ){
                if (Klick_Status == 0) {
                    Status = "Bitte setzen Sie einen Kreislinienpunkt des 1. Kreises!";
                } else if (Klick_Status == 1){
                    Status = "Krislinienpunkt des 1. Kreises definiert - Mittelpunkt setzen!";
                } else if (int_GesamtzahlBilder == 1){
                    Status = "Das einzige Bild des Filmes wurde analysiert!";
                } else {
                    Status = "Fehler! Gehen Sie zum n\u00e4chsten zu analysierenden Bild!";
                }
                }else{
                 // Finished once the last frame is the next to analyse and Klick_Status has
                 // reached its cap of int_GesamtzahlBilder + 1.
                 if (bildnummerNaechsteAnalyse >= int_GesamtzahlBilder - 1 && Klick_Status >= int_GesamtzahlBilder + 1){
                    Status = "Kreise in allen Bildern wurden erfasst!";              
                } else {
                Status = ""
                        + bildnummerNaechsteAnalyse
                        + " Kreise wurden definiert - Kreislinienpunkt des "+(bildnummerNaechsteAnalyse+1)+". Kreises setzen!";
                }
                }
            } else {
                Status = "";
            }
                
        return Status;
    }    
    
    /**
     * Draws the frame, then the marks and circles of frames 0 to bildnummer, and last covers
     * everything outside the image with the background colour. Because the cover comes last, no
     * mark stays visible outside a centred image.
     */
    protected void paintComponent(Graphics g) {
        
        int i = 0;
        int Integer_Kreis=0, X_wert_Kreis=0, Y_wert_Kreis=0, X_Kreis_Mittelpunkt=0, Y_Kreis_Mittelpunkt=0, strich;
        // Half the image size, 0 when the frame slot is empty. The image is centred on the panel
        // midpoint 340,282. Example: a 600 by 400 image gives Breite 300 and Hoehe 200 and is
        // drawn at 40,82.
        int Hoehe = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
        int Breite = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;
        
        // Half sizes above 340 or 282 mean the image does not fit. It is then drawn at the top
        // left and no cover is painted. Example: width 700 gives 350, which is more than 340.
        if (Hoehe > 282 || Breite > 340){
            boolFalscheDimension=true;
        }else{boolFalscheDimension=false;}
            
        if(DeVe.bilder[bildnummer]!=null){
            boolLeeresBild=false;
                 // The status bar gets the 1-based frame number and the current hint, only when
                 // the frame has an image.
                 ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
                 ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));
            // zu große Bilder oben links, sonst zentriert zeichnen
            if(boolFalscheDimension){
            g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
            }else{
            g.drawImage(DeVe.bilder[bildnummer], (340-Breite), (282-Hoehe), this);
            }
        } else {boolLeeresBild=true;}        
        
        g.setColor(this.x_farbe);

        // Runs at most once, and only after a click or when the frame holds a point. It marks the
        // centre in slots 3 and 4 of the shown frame with a diagonal cross, and with shape 1 or 2
        // also an upright cross.
        for (i = 0; i < Math.min(1, Klick_Status + arr_klick[bildnummer][5]); i++) {

            X_Kreis_Mittelpunkt = arr_klick[bildnummer][3];
            Y_Kreis_Mittelpunkt = arr_klick[bildnummer][4];

            // 0,0 is the unset centre, so a frame without a copied centre gets no centre mark.
            if (!(X_Kreis_Mittelpunkt == 0 && Y_Kreis_Mittelpunkt == 0)) {
                for (strich = 0; strich < d; strich++) {
                    // Each of the d passes shifts the diagonal by strich / 2 and strich % 2
                    // pixels, so the strokes build a line about d pixels wide. (d + 1) % 2 is 1
                    // for even d and 0 for odd d, and it moves even widths by one pixel. Example d
                    // = 3: passes 0, 1 and 2 use strich / 2 = 0, 0, 1 and strich % 2 = 0, 1, 0.
                    g.drawLine(X_Kreis_Mittelpunkt - l + (strich % 2) - ((strich % 2) * ((d + 1) % 2)) - ((d + 1) % 2), Y_Kreis_Mittelpunkt - l + strich / 2 - (strich % 2) * ((d + 1) % 2), X_Kreis_Mittelpunkt + l - strich / 2, Y_Kreis_Mittelpunkt + l - (strich % 2));
                    g.drawLine(X_Kreis_Mittelpunkt - l + strich / 2 - ((d + 1) % 2), Y_Kreis_Mittelpunkt + l - (strich % 2), X_Kreis_Mittelpunkt + l - (strich % 2) + ((strich % 2) * ((d + 1) % 2)), Y_Kreis_Mittelpunkt - l + strich / 2 - (strich % 2) * ((d + 1) % 2));
                                    if (a == 1 || a == 2) {
                    // 1 / (1 + strich) is integer division, so it is 1 only for the first stroke
                    // (strich == 0). Only that stroke is lengthened by d / 3.
                    g.drawLine(X_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), Y_Kreis_Mittelpunkt - l - (d / 3) * (1 / (1 + strich)) - 2 * ((d + 1) % 2), X_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), Y_Kreis_Mittelpunkt + l + (d / 3) * (1 / (1 + strich)) + 1 * ((d + 1) % 2));
                    g.drawLine(X_Kreis_Mittelpunkt - l - (d / 3) * (1 / (1 + strich)) - 2 * ((d + 1) % 2), Y_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), X_Kreis_Mittelpunkt + l + (d / 3) * (1 / (1 + strich)) + 1 * ((d + 1) % 2), Y_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2));
                    }
                }
            }
        }

        // hier werden alle Kreise gezeichnet und ihre Kreislinienpunkte markiert
        for (i = 0; i < bildnummer + 1; i++) {
            // Frames after the displayed one are not drawn, and frames whose circle point is 0,0
            // are skipped.
            if (arr_klick[i][0] != 0 || arr_klick[i][1] != 0) {
                // Earlier frames are drawn dimmer than the current one. With f = 0 they are grey
                // 60 against black, and with f = 1 grey 220 against white.
                if (!(bildnummer == i)) {
                    x_farbe = new Color((60 + f * 160), (60 + f * 160), (60 + f * 160));
                } else {
                    x_farbe = new Color((f * 255), (f * 255), (f * 255));
                }

                g.setColor(this.x_farbe);

                X_Kreis_Mittelpunkt = arr_klick[i][0];
                Y_Kreis_Mittelpunkt = arr_klick[i][1];

                X_wert_Kreis = arr_klick[i][3];
                Y_wert_Kreis = arr_klick[i][4];

                // A circle needs the set flag, at least one click and both points set. Its radius
                // is the integer part of the distance between slots 0/1 and 3/4, and the oval is
                // centred on slots 3/4. Example: point 110,100 and centre 100,100 give radius 10
                // and a bounding box at 90,90 that is 20 by 20.
                if (!(arr_klick[i][5] == 0) && Klick_Status > 0 && !(X_Kreis_Mittelpunkt == 0 && Y_Kreis_Mittelpunkt == 0) && !(X_wert_Kreis == 0 && Y_wert_Kreis == 0)) {
                    Integer_Kreis = (int) Math.sqrt((X_Kreis_Mittelpunkt - X_wert_Kreis) * (X_Kreis_Mittelpunkt - X_wert_Kreis) + (Y_Kreis_Mittelpunkt - Y_wert_Kreis) * (Y_Kreis_Mittelpunkt - Y_wert_Kreis));
                    // halbtransparente Füllung des Kreises
                    if (fuell == 1) {
                    // Alpha 25 of 255 gives a faint fill; the opaque colour is set again so the
                    // outline stays solid.
                    g.setColor(new Color(x_farbe.getRed(), x_farbe.getGreen(), x_farbe.getBlue(), 25));
                    g.fillOval((X_wert_Kreis - Integer_Kreis), (Y_wert_Kreis - Integer_Kreis), 2 * Integer_Kreis, 2 * Integer_Kreis);
                    g.setColor(this.x_farbe); 
                    }
                    g.drawOval((X_wert_Kreis - Integer_Kreis), (Y_wert_Kreis - Integer_Kreis), 2 * Integer_Kreis, 2 * Integer_Kreis);
                }

                // Marks the circle point in slots 0/1. Shape 1 draws a diagonal cross, 2 an
                // upright cross and 3 both; any other value draws no mark.
                if (!(arr_klick[i][5] == 0) && !(X_Kreis_Mittelpunkt == 0 && Y_Kreis_Mittelpunkt == 0)) {
                    for (strich = 0; strich < d; strich++) {
                        
                        if ((a == 1 || a == 3)) {
                            g.drawLine(X_Kreis_Mittelpunkt - l + (strich % 2) - ((strich % 2) * ((d + 1) % 2)) - ((d + 1) % 2), Y_Kreis_Mittelpunkt - l + strich / 2 - (strich % 2) * ((d + 1) % 2), X_Kreis_Mittelpunkt + l - strich / 2, Y_Kreis_Mittelpunkt + l - (strich % 2));
                            g.drawLine(X_Kreis_Mittelpunkt - l + strich / 2 - ((d + 1) % 2), Y_Kreis_Mittelpunkt + l - (strich % 2), X_Kreis_Mittelpunkt + l - (strich % 2) + ((strich % 2) * ((d + 1) % 2)), Y_Kreis_Mittelpunkt - l + strich / 2 - (strich % 2) * ((d + 1) % 2));
                        }
                        if ((a == 2 || a == 3)) {
                            g.drawLine(X_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), Y_Kreis_Mittelpunkt - l - (d / 3) * (1 / (1 + strich)) - 2 * ((d + 1) % 2), X_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), Y_Kreis_Mittelpunkt + l + (d / 3) * (1 / (1 + strich)) + 1 * ((d + 1) % 2));
                            g.drawLine(X_Kreis_Mittelpunkt - l - (d / 3) * (1 / (1 + strich)) - 2 * ((d + 1) % 2), Y_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2), X_Kreis_Mittelpunkt + l + (d / 3) * (1 / (1 + strich)) + 1 * ((d + 1) % 2), Y_Kreis_Mittelpunkt + ((strich + 1) % 3) - 1 - ((d + 1) % 2));
                        }
                                                                            
                    }

                    // The ring appears only on the displayed frame after a release, once the
                    // frame-0 centre is set, and never during playback.
                    if(kreismalen==true){if (i == bildnummer && Klick_Status>1 && t == null) {

      // roter Ring um den zuletzt gesetzten Messpunkt
      g.setColor(new Color(215, 20, 40));
      // Four ovals, each offset by one pixel, form a ring about two pixels thick. Its radius is l
      // times the square root of two, which is the distance to the tip of a diagonal arm. Example
      // l = 5: round(7.071) = 7, so the first oval starts 9 pixels left of the point and is 16
      // pixels wide.
      g.drawOval(X_Kreis_Mittelpunkt-2 - (int) Math.round(1.4142 * l), Y_Kreis_Mittelpunkt-2 - (int) Math.round(1.4142* l), 2 * (int) Math.round(1.4142 * l)+2, 2* (int) Math.round(1.4142 * l)+2);
      g.drawOval(X_Kreis_Mittelpunkt-1 - (int) Math.round(1.4142 * l), Y_Kreis_Mittelpunkt-2 - (int) Math.round(1.4142 * l), 2 * (int) Math.round(1.4142 * l)+2, 2* (int) Math.round(1.4142 * l)+2);
      g.drawOval(X_Kreis_Mittelpunkt-1 - (int) Math.round(1.4142 * l), Y_Kreis_Mittelpunkt-1 - (int) Math.round(1.4142 * l), 2 * (int) Math.round(1.4142 * l)+2, 2* (int) Math.round(1.4142 * l)+2);
      g.drawOval(X_Kreis_Mittelpunkt-2 - (int) Math.round(1.4142 * l), Y_Kreis_Mittelpunkt-1 - (int) Math.round(1.4142 * l), 2 * (int) Math.round(1.4142 * l)+2, 2* (int) Math.round(1.4142 * l)+2);
      g.setColor(this.x_farbe);
    
    }}
                }
            }
        }
        // An empty frame slot gets a grey panel, and the background colour is set again for the
        // cover below.
        if(boolLeeresBild==true){
            x_farbe = new Color((f * 255), (f * 255), (f * 255));
            g.setColor(new Color(127, 127, 127));
            g.fillRect(0,0,680,564);
            g.setColor(x_farbe);
        } 
        // übermalt die Bereiche außerhalb des Bildes:
        if(boolFalscheDimension == false){
        // Four rectangles cover the areas above, below, left and right of the centred image. Their
        // sizes run past the panel edge, and the graphics clip them. With an empty slot Hoehe and
        // Breite are 0, and the four rectangles cover the whole panel.
        g.setColor(new Color((f * 255), (f * 255), (f * 255)));
        g.fillRect(0,0,680,282-Hoehe);
        g.fillRect(0,282+Hoehe,680,564);
        g.fillRect(0,282-Hoehe,340-Breite,282+Hoehe);
        g.fillRect(340+Breite,282-Hoehe,680,282+Hoehe);
        } else{
            // The size error appears only on frame 0. Copies offset by one pixel are drawn in the
            // marker colour, and a top copy in the opposite brightness follows, which gives a
            // shadow.
            if(bildnummer==0){
            Font fontalt = g.getFont();
            Font fontneu = new Font(fontalt.getName(), 
        java.awt.Font.BOLD,(fontalt.getSize()+4));
            g.setFont(fontneu); 
            g.setColor(x_farbe);
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 18, 48);
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 19, 49);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 18, 98);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 19, 99);
            g.drawString("680 Pixel breit und", 38, 123);
            g.drawString("680 Pixel breit und", 39, 124);
            g.drawString("564 Pixel hoch sind!", 38, 148);
            g.drawString("564 Pixel hoch sind!", 39, 149);
            g.setColor(new Color((((f+1)%2)*255), (((f+1)%2) * 255), (((f+1)%2) * 255)));
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 20, 50);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 20, 100);
            g.drawString("680 Pixel breit und", 40, 125);
            g.drawString("564 Pixel hoch sind!", 40, 150);

            // Restores the original font so that later painting is not affected.
            g.setFont(fontalt);
            }
        }
        
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

       public void mouseExited(MouseEvent e) {
        // Clears the pointer readout in the footer once the pointer leaves the panel.
        AktuelleMauspositionLoeschen();
        repaint();
    }

    /**
     * Checks the conditions for setting a point and stores the position of the press; the release
     * later decides whether the frame advances. During playback, or while a frame past the next
     * one to analyse is shown, it only shows a message.
     */
    public void mousePressed(MouseEvent e) {

        if (t == null) {
            
           // Shows the overwrite warning once: first for a finished sequence on its last frame,
           // otherwise for an already analysed earlier frame. A press that shows the warning
           // stores no point.
           if(boolUeberschreibwarnung==true && bildnummerNaechsteAnalyse == bildnummer && Klick_Status == Klick_Status_Ende){ 
            JOptionPane.showMessageDialog(this, "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n"
                        + "jetzt in das Bild klicken, wird der gespeicherte Wert des \n"
                        + "eingekreisten Messpunktes \u00fcberschrieben. \n\n"
                        + "(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n"
                        + "Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
            boolUeberschreibwarnung=false;
            } else if(boolUeberschreibwarnung==true && bildnummerNaechsteAnalyse > bildnummer){
            JOptionPane.showMessageDialog(this, "Dieses Bild wurde bereits analysiert! \n"
                        + "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"
                        + "des eingekreisten Messpunktes \u00fcberschrieben. Um dasjenige Bild \n"
                        + "anzuzeigen, das als n\u00e4chstes analysiert werden muss, klicken \n"
                        + "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"
                        + "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \n"
                        + "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
            boolUeberschreibwarnung=false;
            }else if (bildnummerNaechsteAnalyse >= bildnummer) {
            // Hides the red ring while the point moves, and saves this frame's stored point for a
            // restore if the pointer is dragged or released outside.
            kreismalen=false;
          XAlt = arr_klick[bildnummer][0];
         YAlt = arr_klick[bildnummer][1];
            // Only x from 1 to breite - 2 and y from 1 to hoehe - 2 count. Move, drag and release
            // use the same bounds.
            if (!(e.getX() >= breite - 1 || e.getY() >= hoehe - 1 || e.getX() <= 0 || e.getY() <= 0)) {

                // Fall 1: nur der Kreislinienpunkt des ERSTEN Kreises wird definiert!
                if (Klick_Status == 0) {
                    arr_klick[0][0] = e.getX();
                    arr_klick[0][1] = e.getY();
                }else if (Klick_Status == 1) {

                    // Fall 2: nur der Mittelpunkt des ERSTEN Kreises wird definiert!
                    arr_klick[0][3] = e.getX();
                    arr_klick[0][4] = e.getY();
                } else {

                    // Fall 3: die Kreislinienpunkte der Kreise 2 bis int_GesamtzahlBilder werden definiert!
                    arr_klick[bildnummer][0] = e.getX();
                    arr_klick[bildnummer][1] = e.getY();
                    // Later frames reuse the centre of frame 0.
                    arr_klick[bildnummer][3] = arr_klick[0][3];
                    arr_klick[bildnummer][4] = arr_klick[0][4];
                }

                // Slot 2 records the index, and slot 5 marks the frame as set so that paint draws
                // it.
                arr_klick[bildnummer][2] = bildnummer;
                arr_klick[bildnummer][5] = 1;
                AktuelleMausposition(e.getX(), e.getY());

            }
   } else { 
   JOptionPane.showMessageDialog(this, "Um einen Messpunkt setzen zu k\u00f6nnen, \n"
                        + "muss das n\u00e4chste zu analysierende Bild, \n"
                        + "oder ein bereits analysiertes Bild angezeigt werden. \n\n"
                        + "Bitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
                        "Achtung!", JOptionPane.INFORMATION_MESSAGE);
        }
                
        } else { 
    JOptionPane.showMessageDialog(this, "Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"
                        + "bevor Sie einen Messpunkt setzen!\n",
                        "Achtung!", JOptionPane.INFORMATION_MESSAGE);
        }
        repaint();
    }

    public void mouseMoved(MouseEvent e) { 

        if (!(e.getX() >= breite - 1 || e.getY() >= hoehe - 1 || e.getX() <= 0 || e.getY() <= 0)) {

            // Moving stores no point. It only records the frame index, which
            // testAktuelleBildnummer reads, and updates the readout.
            arr_klick[bildnummer][2] = bildnummer;
            AktuelleMausposition(e.getX(), e.getY());

        } else {  
            AktuelleMauspositionLoeschen();
        }    
    }
    
    /**
     * Moves the point with the pointer under the same rules as a press, but shows no warnings.
     * Dragging outside the panel puts back the point saved on press, or clears slots 3 to 5 if
     * there was none.
     */
    public void mouseDragged(MouseEvent e) {
        if (bildnummerNaechsteAnalyse >= bildnummer) {
            if (t == null) {
                if (!(e.getX() >= breite - 1 || e.getY() >= hoehe - 1 || e.getX() <= 0 || e.getY() <= 0)) {
                    // Fall 1: nur der Kreislinienpunkt des ERSTEN Kreises wird definiert!
                    if (Klick_Status == 0) {
                        arr_klick[0][0] = e.getX();
                        arr_klick[0][1] = e.getY();
                    } else if (Klick_Status == 1) {
                        // Fall 2: nur der Mittelpunkt des ERSTEN Kreises wird definiert!
                        arr_klick[0][3] = e.getX();
                        arr_klick[0][4] = e.getY();
                    } else {
                        // Fall 3: die Kreislinienpunkte der Kreise 2 bis int_GesamtzahlBilder werden definiert!
                        arr_klick[bildnummer][0] = e.getX();
                        arr_klick[bildnummer][1] = e.getY();
                        arr_klick[bildnummer][3] = arr_klick[0][3];
                        arr_klick[bildnummer][4] = arr_klick[0][4];
                    }

                    arr_klick[bildnummer][2] = bildnummer;
                    arr_klick[bildnummer][5] = 1;
                    AktuelleMausposition(e.getX(), e.getY());
                } else {   // falls der Mauszeiger außerhalb des Bildbereiches gedraggt wird
                    if (!(XAlt == 0 && YAlt == 0)){
                    arr_klick[bildnummer][5] = 1;
                    arr_klick[bildnummer][0] = XAlt; arr_klick[bildnummer][1] = YAlt;
                    } else{
                    for (int i = 3; i < 6; i++) {arr_klick[bildnummer][i] = 0;}    
                    }
                    AktuelleMauspositionLoeschen();
                }
            }
        }
        repaint();
    }

    /**
     * Commits the point. The position is written once more, and Klick_Status rises only on the
     * frame awaiting analysis, capped at int_GesamtzahlBilder + 1.
     */
    public void mouseReleased(MouseEvent e) {
        if (bildnummerNaechsteAnalyse >= bildnummer) {
            if (t == null) {
                if (!(e.getX() >= breite - 1 || e.getY() >= hoehe - 1 || e.getX() <= 0 || e.getY() <= 0)) {
                    
                    // Fall 1: nur der Kreislinienpunkt des ERSTEN Kreises wird definiert!
                    if (Klick_Status == 0) {
                        arr_klick[0][0] = e.getX();
                        arr_klick[0][1] = e.getY();
                    }

                    // Fall 2: nur der Mittelpunkt des ERSTEN Kreises wird definiert!
                    if (Klick_Status == 1) {
                        arr_klick[0][3] = e.getX();
                        arr_klick[0][4] = e.getY();
                    }

                    // Fall 3: die Kreislinienpunkte der Kreise 2 bis int_GesamtzahlBilder werden definiert!
                    if (Klick_Status > 1 && Klick_Status <= int_GesamtzahlBilder + 1) {
                        arr_klick[bildnummer][0] = e.getX();
                        arr_klick[bildnummer][1] = e.getY();
                        arr_klick[bildnummer][3] = arr_klick[0][3];
                        arr_klick[bildnummer][4] = arr_klick[0][4];
                    }

                    arr_klick[bildnummer][2] = bildnummer;
                    arr_klick[bildnummer][5] = 1;

                    if (bildnummer == bildnummerNaechsteAnalyse) {
                        Klick_Status = Math.min(int_GesamtzahlBilder + 1, Klick_Status + 1);
                    }

                    // Once the frame-0 centre is set and before the last frame, a release moves on
                    // one frame. On the frame awaiting analysis both counters advance; on an
                    // earlier frame only the display does. The new frame gets the frame-0 centre
                    // at once, so its centre mark appears. Example: the second release on frame 0
                    // raises Klick_Status to 2 and shows frame 1 as the next to analyse.
                    if (bildnummer < int_GesamtzahlBilder - 1 && Klick_Status > 1) {

                        if (bildnummer == bildnummerNaechsteAnalyse) {
                            bildnummer++;
                            bildnummerNaechsteAnalyse++;

                        } else if (bildnummer < bildnummerNaechsteAnalyse) {
                            bildnummer++;
                        }

                        arr_klick[bildnummer][3] = arr_klick[0][3];
                        arr_klick[bildnummer][4] = arr_klick[0][4];
                        }
                    AktuelleMausposition(e.getX(), e.getY());              
                    MesswerteSchreiben();
                } else {    // Maus außerhalb des Bildbereiches losgelassen
                    // Released outside: the point saved on press is put back and the table is
                    // rebuilt, or slots 3 to 5 are cleared if the frame had no point. Klick_Status
                    // and the frame stay as they are.
                    if (!(XAlt == 0 && YAlt == 0)) {
                        arr_klick[bildnummer][5] = 1;
                        arr_klick[bildnummer][0] = XAlt;
                        arr_klick[bildnummer][1] = YAlt;
                        MesswerteSchreiben();
                        AktuelleMauspositionLoeschen();
                    } else {
                        for (int i = 3; i < 6; i++) {
                            arr_klick[bildnummer][i] = 0;
                        }
                    }
                }
           // Lets paint draw the red ring around the committed point again.
           kreismalen=true; 
             repaint();
            }     
        }
    }
    

    /**
     * Rebuilds both outputs from arr_klick: the four short columns s1 to s4 of clicked points and
     * the full text table for the editor. Every y is written as 563 - y, so that 0 is the panel's
     * bottom row and values grow upward.
     */
    public void MesswerteSchreiben() {
        String s11 = "", s22 = "", s33 = "", s44 = "";
        double r_Kreis;
        float r_Kreis_gerundet;
        int Marker = 0;
        String KOMMENTAR_Zwischenlager = "";
        String KOMMENTAR_speicher = "";
        String Zeitintervall;
        String r1 = "", r2 = "", A = "", DeltaA = "", Geschwindigkeit = "";
        
        int i = 0;

           // Separator of the platform, used between all rows.
           String delimiter4= System.getProperty("line.separator");
            
            // Marker is the last frame to list. A finished sequence lists all frames. Otherwise
            // only the frames before the one awaiting analysis are listed, and that frame's
            // comment is added alone as a closing row with its 1-based number.
            if(Klick_Status==int_GesamtzahlBilder + 1){
               Marker = bildnummerNaechsteAnalyse;
               i++;
            } else{
            Marker = bildnummerNaechsteAnalyse - 1; 
            //Das Kommentarfeld des letzten Bildes wird nur dann ausgegeben, wenn im letzten Bild noch nicht geklickt wurde!
            if(!(arr_kommentare[bildnummerNaechsteAnalyse] =="")){
              KOMMENTAR_Zwischenlager = arr_kommentare[bildnummerNaechsteAnalyse];
              KOMMENTAR_speicher = String.valueOf(bildnummerNaechsteAnalyse+1);
            }
            }

            
            // This builds the short point list. Entries 0 and 1 are the two points of frame 0, and
            // entry i ≥ 2 is the line point of frame index i - 1, that is frame number i.
            for (i = 0; i < Klick_Status; i++) {

                // The time is zero for the first two entries and then counts up one frame
                // interval each. For example, entry 4 is 3 × stTpP_in_s.
                intZeitIntervall = Math.max(i-1,0) * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
                
                // The time text comes from the option bar's richtigGerundet, with the digit count
                // that gueltigeStellen derives from the time step text.
                Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

                if (i == 0) {
                    s11 = "1";
                    s22 = Zeitanzeige;
                    s33 = "" + arr_klick[0][0];
                    s44 = "" + (563 - arr_klick[0][1]); // Y-Achse nach oben

                } else if (i == 1) {
                    
                    s11 = s11 + delimiter4 + "1";
                    s22 = s22 + delimiter4 + Zeitanzeige;
                    s33 = s33 + delimiter4 + arr_klick[0][3];
                    s44 = s44 + delimiter4 + (563 - arr_klick[0][4]);

                } else {
                    
                    s11 = s11 + delimiter4 + String.valueOf(i);
                    s22 = s22 + delimiter4 + Zeitanzeige;
                    s33 = s33 + delimiter4 + arr_klick[i - 1][0];
                    s44 = s44 + delimiter4 + (563 - arr_klick[i - 1][1]);

                }
            }
            textAusgabeBeiClick.s1.setText(s11); textAusgabeBeiClick.s2.setText(s22); 
            textAusgabeBeiClick.s3.setText(s33); textAusgabeBeiClick.s4.setText(s44); 

            // With index 1 in the unit selector, the line giving the time step in seconds is left
            // out.
            if(textAusgabeBeiClick.cbEinheiten.getSelectedIndex()==1){
            Zeitintervall="";
            } else{
            Zeitintervall=" ( Zeitwert in Sekunden: "+textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) " + delimiter4;
            }          
                
                TextAusgabe = " Bildanalyse mit dem Werkzeug \"einen Kreis pro Bild bei vorgegebenem Mittelpunkt zeichnen\"  " + delimiter4 + "  " + delimiter4;
                
                TextAusgabe = TextAusgabe+" Kalibrierungsfaktor: "+ textAusgabeBeiClick.KalFakAUSGABE + delimiter4;
                TextAusgabe = TextAusgabe+" ( ungerundeter Kalibrierungsfaktor: "+ textAusgabeBeiClick.doKalFak + " mm/Pixel )" + delimiter4+ delimiter4;
                TextAusgabe = TextAusgabe+" Zeit zwischen zwei Bildern: " + textAusgabeBeiClick.ZeitAUSGABE +" " + delimiter4;
                TextAusgabe = TextAusgabe+Zeitintervall ;
                TextAusgabe = TextAusgabe + delimiter4;
                // The frame-0 centre is listed once, since every frame shares it.
                TextAusgabe = TextAusgabe + " Koordinaten des Kreismittelpunktes: \t" + "X1 = " + arr_klick[0][3] + " \t Y1 = " + (563 - arr_klick[0][4]) + delimiter4+delimiter4;
                TextAusgabe = TextAusgabe + " Bild-\tZeit-\tX-Wert Kreis-\tY-Wert Kreis-\tRadius r\tr\tFl\u00e4che\tZuwachs\tGeschwin-\tKommentar   " + delimiter4;
                TextAusgabe = TextAusgabe + " Nr#\tpunkt T\tlinienpunkt\tlinienpunkt\t\t\tr\u00b2 \u00b7 \u03c0\tDelta A\tdigkeit\t\t" + delimiter4;
                TextAusgabe = TextAusgabe + "\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[ mm ]\t[ mm\u00b2 ]\t[ mm\u00b2 ]\t[ mm\u00b2 / s ]\t\t" + delimiter4+ delimiter4;
           
                double Flaeche = 0, FlaecheAlt = 0, DA, V;
                
                // Rows skip frames whose four coordinates are all zero. The frame number is i + 1
                // and the time is i times the step.
                for (i = 0; i <= Marker; i++) {
                    if (!(arr_klick[i][0] == 0 && arr_klick[i][1] == 0 && arr_klick[i][3] == 0 && arr_klick[i][4] == 0)) {
                        
                        // parseDouble throws NumberFormatException when the time step text is not
                        // a number, and that ends the rebuild.
                        intZeitIntervall = i * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
                        
                        if (i >= 0) {
                            // The pixel radius is the distance between the circle point and the
                            // centre, rounded to two decimals for the pixel column. The factor
                            // doKalFak converts it to millimetres, rounded to five decimals.
                            // Example: 10 pixels at 0.5 mm per pixel give 5.0 mm and an area of
                            // 78.53982 mm².
                            r_Kreis = Math.sqrt(Math.pow((arr_klick[i][0] - arr_klick[i][3]), 2) + Math.pow((arr_klick[i][1] - arr_klick[i][4]), 2));
                            r_Kreis_gerundet = (float) (Math.round((r_Kreis) * 100) / 100.0);
                            if(boMessAbst==true){r1 = String.valueOf(r_Kreis_gerundet);}
                            r_Kreis = Math.round(r_Kreis * textAusgabeBeiClick.doKalFak * 100000) / 100000.0;
                            if(boMessAbst==true){r2 = String.valueOf(r_Kreis);}

                            Flaeche = Math.round(r_Kreis * r_Kreis * Math.PI * 100000) / 100000.0;
                            if(boMessAreas==true){A = String.valueOf(Flaeche);}

                            // The first row has empty increase and rate. In later rows the
                            // increase is the difference to the area of the previous listed row,
                            // and the rate divides it by a single time step.
                            if(i > 0){
                            // Zuwachs gegenüber der zuletzt ausgegebenen Fläche
                            DA = Math.round((Flaeche - FlaecheAlt) * 100000) / 100000.0;
                            if(boMessGesch==true){DeltaA = String.valueOf(DA);}
                            V = Math.round(DA / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s) * 100000) / 100000.0;
                            if(boMessGesch==true){Geschwindigkeit = String.valueOf(V);}
                            }

                        }
                        FlaecheAlt = Flaeche;
                        Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
                        
                        TextAusgabe = TextAusgabe +" "+ (String.valueOf(i+1)) + "\t" +Zeitanzeige +
                        "\t" + String.valueOf(arr_klick[i][0]) +
                        "\t" + String.valueOf(563-arr_klick[i][1]) +
                        "\t" + r1 + "\t" + r2 +
                        "\t" + A + "\t" + DeltaA + "\t"+Geschwindigkeit+
                        "\t" + arr_kommentare[i] + delimiter4;
                        }
                } 
                          
                        // The closing row puts the 1-based number and the comment of the frame
                        // awaiting analysis into the comment column after its run of tabs. Both
                        // stay empty when the sequence is finished or that frame has no comment.
                        TextAusgabe = TextAusgabe + " " + KOMMENTAR_speicher + "\t" +
                        "\t" +
                        "\t" +
                        "\t" +
                        "\t" +
                        "\t" +
                        "\t" +
                        "\t" +
                        "\t" + KOMMENTAR_Zwischenlager + "  "+delimiter4;

                        // Decimal points become commas first, and only then does '#' become a
                        // period. The header 'Nr#' thus ends as 'Nr.' while all numbers use
                        // commas; comment text is converted too.
                        TextAusgabe=TextAusgabe.replace('.', ',');
                        TextAusgabe=TextAusgabe.replace('#', '.');

             textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);        
        
    }
    
  public void AktuelleMausposition(int x, int y){
            // The footer shows the 1-based frame number, the frame's time, x and the flipped y of
            // the pointer.
            intZeitIntervall = bildnummer * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
          Zeitanzeige = textAusgabeBeiClick.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));     
          textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));    
          textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
          textAusgabeBeiClick.tableFooter3.setText(""+x);
          textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
    }  
    
  public void AktuelleMauspositionLoeschen(){
                // Empties the four footer fields that AktuelleMausposition fills.
                textAusgabeBeiClick.tableFooter1.setText("");    
          textAusgabeBeiClick.tableFooter2.setText("");
          textAusgabeBeiClick.tableFooter3.setText("");
          textAusgabeBeiClick.tableFooter4.setText("");
    }  
  
    /**
     * Sets the frame count used by navigation, playback, clicks and Klick_Status_Ende. It must not
     * exceed the array length, which BilderEinlesen takes from DeVe.bilder.
     */
    public void neueFilmlaenge(int Filmlänge) {
        int_GesamtzahlBilder = Filmlänge;
    }

    public void BilderEinlesen() {
        // Prepares for a newly loaded sequence. It stops playback, sizes the arrays to the number
        // of images, clears all data, reads the size from the first image, which must be present,
        // and copies DeVe's column switches.
        t = null;
        
        arr_kommentare = new String[DeVe.bilder.length];
        arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
        
        alle_werte_loeschen();
        repaint();
                
        bildBreite = DeVe.bilder[0].getWidth(this);
        bildHoehe = DeVe.bilder[0].getHeight(this);
        
        boKaliKali = DeVe.boKali;
        boMessAbst=DeVe.boAbst;
        boMessAreas=DeVe.boAreas;
        boMessGesch=DeVe.boGesch;
        boKaliLernKali=DeVe.boLernKali;
        x_farbe = new Color((f * 255), (f * 255), (f * 255));
        
        breite = 680;
        hoehe = 564;
        
        /* für die Überprüfung vor Neuanalysevorgängen */
        Klick_Status_Ende = int_GesamtzahlBilder+1;
        boolUeberschreibwarnung = true;
    }

    public void turnOn() {
        // Starting from the last frame, playback loops endlessly; starting from any other frame it
        // plays once to the end.
        t = new Thread(this);
        if (bildnummer == int_GesamtzahlBilder - 1) {
            boolLoop = true;
        } else {
            boolLoop = false;}
        t.start();
    }

    // Anhalten des Threads
    public void turnOff() {
        // Clearing t makes run leave its loop, and playback then returns to frame 0.
        t = null;
        
        first();
        repaint();
    }
    
    // Anhalten des Threads
    public void breaken() {
        // Stops playback like turnOff, but keeps the current frame.
        t = null;

        repaint();
    }

    // Verändern der Verzögerung zwischen 2 Bildern
    public void setDelay(int ms) {
        newDelay = ms;
    }

    public void forward() {
        // Increments first and then clamps, so forward on the last frame stays there.
        bildnummer = Math.min(++bildnummer, int_GesamtzahlBilder - 1);
        repaint();
    }

    public void first() {
        bildnummer = 0;
        repaint();
    }

    public void last() {
        bildnummer = int_GesamtzahlBilder - 1;
        repaint();
    }

    public void back() {
        // Decrements first and then clamps, so back on frame 0 stays there.
        bildnummer = Math.max(--bildnummer, 0);
        repaint();
    }

    public void aktuelleBildnummer() {
        t = null;
        // Stops playback and jumps to the frame that awaits the next click.
        bildnummer = bildnummerNaechsteAnalyse;
        repaint();
    }


    public void testAktuelleBildnummer() {
        // Sets the flag to false when the shown frame has no positive coordinate in slots 0, 1, 3
        // and 4, or when its slot 2 differs from its index. Frame 0 always counts as current while
        // Klick_Status is below 3. Example: frame 5 with all four slots zero gives false.
        int bg=Math.max(bildnummer,0);
        if(((!(arr_klick[bg][0]>0||arr_klick[bg][1]>0||arr_klick[bg][3]>0||arr_klick[bg][4]>0))||arr_klick[bildnummer][2]!=bildnummer)&&(bildnummer!=0||Klick_Status>=3)){
            boolAktuelleBildnummer = false;
        } else {
            boolAktuelleBildnummer = true;
        }
    }

    public void run() {
        // Each pass shows the next frame and sleeps newDelay ms, until t no longer refers to this
        // thread. In loop mode the index wraps to 0 after the last frame. Otherwise reaching the
        // last frame clears t, shows that frame and lets DeVe enable its buttons again before the
        // thread ends.
        Thread myThread = Thread.currentThread();
        while (t == myThread) { 
            if (boolLoop) {
                bildnummer = (bildnummer + 1) % int_GesamtzahlBilder;
            } else {

                if (bildnummer >= int_GesamtzahlBilder - 1) { 
                    t = null; 
                    last(); 
                    
                    DeVe.ButtonsAktivierenNachEinmaligemSpielen();
                    
                    return; 
                    
                } else {
                    bildnummer++;}
            }
            repaint();
            try {
                Thread.sleep(newDelay);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop goes on while t still matches.
                System.err.println("Error: " + e);
            }
        }
    }

}
