/*
 * Lets a user mark, in each frame of a loaded image sequence, a segment A–B and a third point. It
 * computes the foot of the perpendicular from that third point onto line AB and publishes
 * coordinates and lengths as tab-separated text. Mouse press, drag and release write into a
 * per-frame int table. Klick_Status counts clicks across the whole sequence, three per frame,
 * while Klick_Status_Neu says which of the three points the next click sets on the shown frame.
 * paintComponent redraws the frame from the shared DeVe.bilder array plus the marks of all frames
 * up to the shown one, and MesswerteSchreiben rebuilds the output fields from the table after each
 * change. A background thread started by turnOn steps bildnummer for playback, and clicks are
 * refused while the thread reference t is set.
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
 * Registers itself as its own mouse listener in the constructor and serves as the Runnable for
 * playback, so the event handlers and the playback loop share the same fields; no synchronized
 * blocks are used and only t is volatile.
 */
public class Comp_Lot_dyn extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {
    /**
     * Current playback thread. run keeps going only while this still refers to its own thread, so
     * assigning null (turnOff, breaken, BilderEinlesen, aktuelleBildnummer) stops playback at the
     * next loop check; volatile makes that assignment visible to the playback thread. A non-null
     * value also blocks setting points.
     */
    private volatile Thread t;
    /**
     * Pause in milliseconds between two playback frames, changed through setDelay.
     */
    private int newDelay=60;
    String TextAusgabe;
    public boolean boolLoop=false;
    /**
     * Set on mouse release and cleared on press, so the red ring marking the point to be set next
     * is drawn only while no button is held.
     */
    public boolean kreismalen=false;
    public boolean boolAktuelleBildnummer;
    public boolean boolFalscheDimension=false;
    public boolean boolLeeresBild=true;
    /**
     * Together with Klick_Status_Neu_Aendern this guards AendereBildnummer: when both are cleared
     * (by aktuelleBildnummer or by undoing across a frame boundary), the following
     * AendereBildnummer calls keep Klick_Status_Neu instead of resetting it to 0.
     */
    public boolean WeiterGehts=true;
    public boolean Klick_Status_Neu_Aendern=true;
    /**
     * While true, a click on an already analysed point only shows a warning and sets nothing;
     * after one warning it stays false until BilderEinlesen sets it back.
     */
    public boolean boolUeberschreibwarnung=true;
    public boolean boKaliKali=true;
    public boolean boMessAbst=true;
    public boolean boMessAreas=true;
    public boolean boMessGesch=true;
    public boolean boKaliLernKali=true;
    public int bildnummer;
    /**
     * Index of the first frame that is not yet complete; points can be set only on frames up to
     * this one.
     */
    public int bildnummerNaechsteAnalyse;
    /**
     * Number of frames in use. neueFilmlaenge sets it, and BilderEinlesen derives
     * Klick_Status_Ende from it as three clicks per frame; the default 199 only sizes the initial
     * arrays.
     */
    public int int_GesamtzahlBilder=199;
    public int int_Listeneintraege=12;
    public int AnzahlZusaetzlicherZeilen;
    /**
     * Total clicks counted so far across the sequence, three per frame, so Klick_Status/3 is the
     * number of complete frames and Klick_Status%3 the points already set on the frame being
     * analysed. Example: 7 means two frames done and point A set on the third.
     */
    public int Klick_Status;
    /**
     * Which point the next click on the shown frame sets: 0 for A, 1 for B, 2 for the third point.
     * It can briefly reach 3 in mouseReleased before being wrapped back to 0.
     */
    public int Klick_Status_Neu;
    /**
     * Click count at which the whole sequence is analysed: 3 × frames after BilderEinlesen, 0
     * before that.
     */
    public int Klick_Status_Ende;
    private int laenge;
    private int form;
    private int dicke;
    private int helligkeit;
    private int fuell;
    private int verb;
    private int verb2;
    public String[] arr_kommentare= new String[int_GesamtzahlBilder];
    /**
     * One row per frame: columns 0,1 point A; 2 the frame index; 3,4 point B; 5, 6 and 7 the
     * set-flags for A, B and the third point; 8,9 the third point; 10,11 the foot of the
     * perpendicular. Coordinates are panel pixels with y growing downwards, and 0,0 means not set,
     * which works because clicks on the border row or column are ignored.
     */
    public int[][] arr_klick=  new int[int_GesamtzahlBilder][int_Listeneintraege];
    /**
     * XAlt and YAlt keep the coordinate that mousePressed overwrote, so a drag or release outside
     * the panel can restore it; 0,0 means there was none and the point is removed instead.
     */
    public int XAlt, YAlt, XA, YA, XB, YB, XC, YC, XD, YD;
    /**
     * Signs used by BerechneLotlaenge: intStandart holds the side of the line the third point was
     * on in frame index 1, intVorzeichen the side in the current frame, and their product makes
     * lengths positive on the reference side.
     */
    byte intStandart=1,intVorzeichen=1;
    private Color x_farbe;
    /**
     * Panel size in pixels. The image is centred at (340,282), half of these values, and reported
     * y values are 563 - y so that the bottom row is 0.
     */
    public int breite=680;
    public int hoehe=564;
    public int bildHoehe, bildBreite;
    double intZeitIntervall;
    String Zeitanzeige;
    
    Optionsleiste      textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;
    
    /**
     * Keeps the option bar and status panel that later receive output and status text, and copies
     * marker length, thickness, brightness, form and fill from Optionsleiste's static selections
     * so the first paint uses them.
     */
    public Comp_Lot_dyn(Optionsleiste opt,StatusPanel zeigeStatus) {
        textAusgabeBeiClick = opt;
        ObjektStatusLeisteInKomponente=zeigeStatus;
        setPreferredSize(new Dimension(breite,hoehe));
        // beobachtet Mausereignisse auf sich selbst
        addMouseListener(this);
        addMouseMotionListener(this);
        
        laenge = Optionsleiste.selectedLength;
        dicke = Optionsleiste.selectedDicke;
        helligkeit = Optionsleiste.selectedBrightness;
        form = Optionsleiste.selectedForm;
        fuell = Optionsleiste.selectedFill;
        
    }
    /**
     * Shows another frame. Klick_Status_Neu is normally reset to 0 so the next click sets A. When
     * WeiterGehts and Klick_Status_Neu_Aendern were both cleared, the first call keeps it and
     * restores only WeiterGehts, the second keeps it and restores Klick_Status_Neu_Aendern, and
     * only the third call resets it again.
     */
    public void AendereBildnummer(int neueBildnummer){
        bildnummer=neueBildnummer;
        if (Klick_Status_Neu_Aendern && WeiterGehts)
            Klick_Status_Neu=0;
        if (WeiterGehts) Klick_Status_Neu_Aendern=true;
        WeiterGehts=true; 
        repaint();
    }
    
    /**
     * Asks for a film and its description through two dialogs, then writes the description into
     * the option bar and hands loading of the new images to DeVe.
     */
    public void ChangeMovie() {
        String filmName = DiaChangeMovie.showDialog(this,"Film wechseln");
        String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
        if (filmName!="") {
            Optionsleiste.taVersuchsbeschreibung.setText(versuchsbeschreibung);
            DeVe.NeueBilderEinlesen(filmName, this);
        }
    }
    /**
     * Clears every click row and comment for the first int_GesamtzahlBilder frames, resets both
     * frame indices and both click counters, then rebuilds the output, which after the reset holds
     * only the report header. int_GesamtzahlBilder must not exceed the array length.
     */
    public void alle_werte_loeschen() {
        for (int i=0;i<int_GesamtzahlBilder;i++) {
            for (int j=0;j<int_Listeneintraege;j++){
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
     * Undoes the most recent counted click, but only while the shown frame is the one being
     * analysed; otherwise a dialog explains how to get there.
     */
    public void letzten_wert_loeschen() {
        if (bildnummerNaechsteAnalyse==bildnummer) {
            
            // With 0 or 1 clicks counted, undoing means starting over, so everything is cleared.
            if (Klick_Status<2) {
                alle_werte_loeschen();
            }
            
            else if (Klick_Status<Klick_Status_Ende){
                // A count divisible by 3 means the last click completed a frame and already moved
                // on. The new frame's set-flag and frame index are cleared, the previous frame's
                // third point and foot (columns 7–11) are erased, both frame indices step back,
                // and the third point is expected again. Clearing both guard flags keeps
                // AendereBildnummer from resetting that. Example: count 6 on frame index 2 returns
                // to frame 1 with count 5.
                if (Klick_Status%3==0) {
                    //WENN: es sich um einen Messpunkt der 3. einzutragenden Art (Spitze des Lotes) handelt, eine Zeile weiter oben
                    Klick_Status_Neu=2;
                    Klick_Status_Neu_Aendern=false;
                    WeiterGehts=false;
                    arr_klick[bildnummer][2]=0;
                    arr_klick[bildnummer][5]=0;
                    for (int i=7;i<12;i++){                     
                        arr_klick[bildnummer-1][i]=0;
                    }
                    bildnummer--;
                    bildnummerNaechsteAnalyse--;
                    
                }
                else if (Klick_Status%3==1) {
                    // Only A was set on this frame (count%3 == 1), so A and its flag are erased
                    // and A is expected next.
                    Klick_Status_Neu=0;
                    arr_klick[bildnummer][0]=0;
                    arr_klick[bildnummer][1]=0;
                    arr_klick[bildnummer][5]=0;
                }
                else {
                    // A and B were set (count%3 == 2), so B and its flag, which also controls
                    // drawing the A–B segment, are erased and B is expected next.
                    Klick_Status_Neu=1;
                    arr_klick[bildnummer][3]=0;
                    arr_klick[bildnummer][4]=0;
                    arr_klick[bildnummer][6]=0;
                }
            }
            else if (Klick_Status==Klick_Status_Ende) {
                // At the end count the last frame did not advance, so only its third point, foot
                // and their flag are erased and the third point is expected next.
                Klick_Status_Neu=2;
                for (int i=7;i<12;i++){
                    arr_klick[bildnummer][i]=0;
                }
            }
            // The count never goes below 0; the report is rebuilt to match the shortened data.
            Klick_Status=Math.max(0,Klick_Status-1);
            repaint();
            MesswerteSchreiben();
        }
        else {
            JOptionPane.showMessageDialog(this, "Um den letzten Wert löschen zu können, \n" +
                    "muss das nächste zu analysierende Bild angezeigt werden. \n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    
    /**
     * Stores new marker settings and repaints. helligkeit is multiplied by 255 for each colour
     * channel, so only 0 (black) and 1 (white) give valid values; anything else makes the Color
     * constructor throw IllegalArgumentException.
     */
    public void design_aendern(int laenge, int dicke,int form, int helle,int fuell,int verb, int verb2) {
        this.laenge=laenge;
        this.dicke=dicke;
        this.form=form;
        helligkeit=helle;
        this.fuell=fuell;
        x_farbe= new Color(helligkeit*255, helligkeit*255,helligkeit*255);
        repaint();
    }
    /**
     * Shows the tab-separated report built by MesswerteSchreiben; the row count passed is the
     * frame count plus the extra lines counted in AnzahlZusaetzlicherZeilen.
     */
    public void OeffneMesswertDialog() {
        DiaShowMess.showDialog(this,TextAusgabe,"Messwerte",int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen,int_Listeneintraege);
    }
    public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
        DiaFilmInfo.showDialog(this,nameErstesBild, nameLetztesBild,anzahlBilder, bildBreite, bildHoehe);
    }
    public void OeffneKommentarDialog() {
        // The dialog receives the stored comment of the shown frame and its result replaces it;
        // the report is then rebuilt so the comment appears there.
        String kommentar = DiaKommentar.showDialog(this,"Kommentar hinzufügen",arr_kommentare[bildnummer],bildnummer);
        arr_kommentare[bildnummer]=kommentar;
        MesswerteSchreiben();
    }
    
    /**
     * Builds the status-bar hint from Klick_Status alone; called from paintComponent, it returns
     * an empty text while playback runs. Frame numbers are 1-based: count 7 gives 7%3 == 1 and
     * (7-1)/3+1 = 3, "start point of frame 3 defined"; count 9 reports 3 frames complete and asks
     * for frame 4.
     */
    public String StatusVon(int i ) {
        //Wird beim zeichnen mit aufgerufen !
        if ((t==null)){
            if (Klick_Status==Klick_Status_Ende) {
                return "Alle Bilder wurden komplett analysiert!";
            }
            else if (Klick_Status==0) {
                return "Bitte setzen Sie den Anfangspunkt der Strecke im ersten Bild!";
            }
            else if (Klick_Status==1) {
                return "Anfangspunkt der Strecke im 1. Bild definiert - Endpunkt setzen!";
            }
            else if (Klick_Status==2) {
                return "Strecke im 1. Bild definiert - Punkt auf Lot dem setzen!";
            }
            else if (Klick_Status==3) {
                return "1. Bild komplett - Anfangspunkt der Strecke im 2. Bild setzen!";
            }
            else if (Klick_Status%3==1) {
                return "Anfangspunkt der Strecke im "+((Klick_Status-1)/3+1)+". Bild definiert - Endpunkt setzen!";
            }
            else if (Klick_Status%3==2) {
                return "Strecke im "+((Klick_Status-2)/3+1)+". Bild definiert - Punkt auf dem Lot setzen!";
            }
            else if (Klick_Status%3==0) {
                return "" + Klick_Status/3+ " Bilder komplett - Anfangspunkt der Strecke im "+(Klick_Status/3+1)+". Bild setzen!";
            }
            else {
                return "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";
            }
        }
        return "";
    }
    
    /**
     * Draws the shown frame centred in the 680×564 panel, then markers for every frame from 0 up
     * to the shown one, then covers everything outside the image in the background shade. Images
     * that are too large are drawn at the origin without that cover, and on frame 0 a warning is
     * written over them.
     */
    protected void paintComponent(Graphics g){
        int a,b,halbeHoehe,halbeBreite,Vers_Strecke_X,Vers_Strecke_Y,dPlus,ungerade;
        a=0;b=0;
        // Ohne Bild (null) zählen die halben Maße als 0.
        halbeHoehe=DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
        halbeBreite=DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;
        // An image counts as too large when half its height exceeds 282 or half its width exceeds
        // 340, using integer halves, so an image 565 pixels high still gives 282 and fits.
        if (halbeHoehe>282 || halbeBreite>340) {
            boolFalscheDimension=true;
        }
        else {
            boolFalscheDimension=false;
        }
        if ( DeVe.bilder[bildnummer]!=null ) {//Bild vorhanden
            boolLeeresBild=false;
            // Updating the status bar here keeps the frame number and hint current after every
            // repaint, including those triggered by playback.
            ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
            ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));
            if (boolFalscheDimension) {
                g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
            }
            else {
                // Centres the image: a 400×300 image has halves 200 and 150, so its top-left
                // corner goes to (140,132).
                g.drawImage(DeVe.bilder[bildnummer], 340-halbeBreite, 282-halbeHoehe, this);
            }
        }
        else {
            boolLeeresBild=true;
        }
        // Earlier frames are drawn as well, so the user sees the track of all previous marks.
        for (int i=0; i<(bildnummer+1); i++) {
            // Rows whose point A is still 0,0 are skipped entirely.
            if ( (arr_klick[i][0]!=0) || (arr_klick[i][1]!=0)) { // prüfe,ob Wert vorhanden
                if (bildnummer==i) {
                    // The shown frame uses the full brightness colour; earlier frames use grey 60
                    // or 220 so they stand back.
                    x_farbe= new Color(helligkeit*255, helligkeit*255,helligkeit*255);
                }
                else {
                    x_farbe= new Color((60+(helligkeit*160)),(60+(helligkeit*160)),(60+(helligkeit*160)));
                }
                g.setColor(x_farbe);
                // Column 6 (B set) decides whether the A–B segment is drawn, column 7 (third point
                // set) whether the line from the third point to its foot is drawn.
                if (arr_klick[i][6]==1) {
                    g.drawLine(arr_klick[i][0],arr_klick[i][1],arr_klick[i][3],arr_klick[i][4]);
                }
                if (arr_klick[i][7]==1) {
                    g.drawLine(arr_klick[i][8],arr_klick[i][9],arr_klick[i][10],arr_klick[i][11]);
                }
                for (int jj=0; jj<3; jj++) { //Jetzt wirklich alle Kreise malen
                    
                    g.setColor(x_farbe);
                    // Picks the x,y columns of point jj: jj=0 gives 0,1 (A), jj=1 gives 3,4 (B),
                    // jj=2 gives 3·2+2 = 8 and 9 (third point); the matching set-flag is column
                    // 5+jj.
                    a=arr_klick[i][jj*3+2*Math.max(jj-1,0)];
                    b=arr_klick[i][jj*3+1+2*Math.max(jj-1,0)];
                    
                    if ((arr_klick[i][5+jj]!=0) && ((a!=0) || (b!=0))) {
                        // Thickness is built from dicke offset lines: iH/2 and iH%2 shift each
                        // pass by one pixel, and dPlus corrects the centre for even
                        // thickness. Example dicke=3: offsets (0,0),(0,1),(1,0).
                        for (int iH=0; iH<dicke; iH++) {
                            Vers_Strecke_X=iH/2;
                            Vers_Strecke_Y=iH%2;
                            // ungerade applies the even-thickness correction only on passes that
                            // have a y offset, i.e. odd iH.
                            dPlus=(dicke+1)%2;
                            ungerade=Vers_Strecke_Y*dPlus;
                            // form 1 draws a diagonal cross, form 2 an upright one and form 3
                            // both; each arm reaches laenge pixels from the point in x and y.
                            if ((form==1) || (form==3)) { //Kreuz ist ausgewählt
                                g.drawLine(a-laenge+Vers_Strecke_Y-ungerade-dPlus,b-laenge+Vers_Strecke_X-ungerade,a+laenge-Vers_Strecke_X,b+laenge-Vers_Strecke_Y);  //malt die Diagonale von links oben nach rechts unten
                                g.drawLine(a-laenge+Vers_Strecke_X-dPlus,b+laenge-Vers_Strecke_Y,a+laenge-Vers_Strecke_Y+ungerade,b-laenge+Vers_Strecke_X-ungerade);     //malt die Diagonale von links unten nach rechts oben
                            }
                            if ((form==2) || (form==3)) { //senkrechtes Kreuz ist ausgewählt
                                Vers_Strecke_Y=((iH+1)%3)-1;                 //Vers_Strecke_Y ergibt 0,1,-1,0,1,-1..
                                Vers_Strecke_X=(dicke/3)*(1/(1+iH));         //Vers_Strecke_X ist nur im ersten Durchlauf dicke/3, sonst 0
                                g.drawLine(a+Vers_Strecke_Y-dPlus,b-laenge-Vers_Strecke_X-2*dPlus,a+Vers_Strecke_Y-dPlus,b+laenge+Vers_Strecke_X+dPlus);
                                g.drawLine(a-laenge-Vers_Strecke_X-2*dPlus,b+Vers_Strecke_Y-dPlus,a+laenge+Vers_Strecke_X+dPlus,b+Vers_Strecke_Y-dPlus);
                            }
                        }
                        // The ring marks the point that the next click will set, on the shown
                        // frame only, while playback is stopped and no button is held.
                        if ((kreismalen) && (i==bildnummer) && (Klick_Status_Neu==jj) && (t==null)){
                            //malt Kreis um aktuelle Analysestelle (bei der Bildfolge)
                            g.setColor(new Color(215,20,40));
                            // The radius is laenge·√2 rounded, the distance from the centre to the
                            // tips of the diagonal cross, plus a pixel margin; four ovals shifted
                            // by one pixel give a ring two pixels thick. Example laenge 5: radius
                            // 7, each oval 16 pixels wide.
                            g.drawOval(a-2-(int)Math.round(1.4142*laenge), b-2-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge) + 2, 2*(int)Math.round(1.4142*laenge) + 2);
                            g.drawOval(a-1-(int)Math.round(1.4142*laenge), b-2-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge) + 2, 2*(int)Math.round(1.4142*laenge) + 2);
                            g.drawOval(a-1-(int)Math.round(1.4142*laenge), b-1-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge) + 2, 2*(int)Math.round(1.4142*laenge) + 2);
                            g.drawOval(a-2-(int)Math.round(1.4142*laenge), b-1-(int)Math.round(1.4142*laenge), 2*(int)Math.round(1.4142*laenge) + 2, 2*(int)Math.round(1.4142*laenge) + 2);
                            g.setColor(x_farbe);
                        }
                    }
                }
            }
        }
        
        // Without an image the whole panel is filled grey; this is painted after the markers.
        if (boolLeeresBild) {
            x_farbe= new Color(helligkeit*255, helligkeit*255,helligkeit*255);
            //malt den Ursprünglichen HIntergrund übermalen, falls da was war
            g.setColor(new Color(127,127,127));
            g.fillRect(0,0,680,564);
            g.setColor(x_farbe);
        }
        
        
        // Four bands cover the areas above, below, left and right of the centred image in the
        // background shade; painted last, they also hide markers placed outside the image.
        if (!boolFalscheDimension) {
            //Ränder um das Bild werden übermalt
            g.setColor(new Color(helligkeit*255, helligkeit*255,helligkeit*255));
            g.fillRect(0,      0       ,680         ,282-halbeHoehe);
            g.fillRect(0,      282+halbeHoehe       ,680         ,564);
            g.fillRect(0,      282-halbeHoehe       ,340-halbeBreite         ,282+halbeHoehe);
            g.fillRect(340+halbeBreite,      282-halbeHoehe       ,680         ,282+halbeHoehe);
        }
        else if (bildnummer==0) {
            //Text wird ausgegeben, falls Bilder zu groß ...
            Font currentFont = g.getFont();
            // The warning uses a bold font 4 points larger. Each line is drawn twice with
            // one-pixel offsets in the marker colour as a shadow, then on top in the opposite
            // shade, where (helligkeit+1)%2 turns 0 into 1 and 1 into 0; the original font is
            // restored afterwards.
            Font newFont = new Font(currentFont.getName(),Font.BOLD,currentFont.getSize()+4);
            g.setFont(newFont);
            g.setColor(x_farbe);
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",18,48);
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",19,49);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",18,98);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",19,99);
            g.drawString("680 Pixel breit und",38,123);
            g.drawString("680 Pixel breit und",39,124);
            g.drawString("564 Pixel hoch sind!",38,148);
            g.drawString("564 Pixel hoch sind!",39,149);
            g.setColor(new Color(  (  (helligkeit+1)%2  )*255  ,  (  (helligkeit+1)%2  )*255  ,  (  (helligkeit+1)%2  )*255  ));
            g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",20,50);
            g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",20,100);
            g.drawString("680 Pixel breit und",40,125);
            g.drawString("564 Pixel hoch sind!",40,150);
            g.setFont(currentFont);
        }
    }
    
    
    /**
     * Computes the foot of the perpendicular from the third point C onto the line through A and B
     * of the shown frame and stores it in columns 10 and 11. y values are turned into an upward
     * axis (hoehe - y) for the maths and turned back when storing. The mouse handlers call it
     * after moving any point once the needed points exist.
     */
    private void BerechneLotfusspunkte() {
        int r,xA,xB,xC,yA,yB,yC,yAi,yBi,yCi;
        double m = 0.0;
        
        xA = arr_klick[bildnummer][0];
        yA = arr_klick[bildnummer][1];
        yAi = hoehe-yA;
        xB = arr_klick[bildnummer][3];
        yB = arr_klick[bildnummer][4];
        yBi = hoehe-yB;
        xC = arr_klick[bildnummer][8];
        yC = arr_klick[bildnummer][9];
        yCi = hoehe-yC;
        
        int Lotfusspunktx=0;
        int Lotfusspunkty=0;
        float zLF=0.0f;
        
        // Swaps A and B so that A has the smaller x; the foot does not depend on the order, but
        // the slope below is then taken from left to right.
        if (xB<xA) {
            r=xB;
            xB=xA;
            xA=r;
            r=yBi;
            yBi=yAi;
            yAi=r;
            r=yB;
            yB=yA;
            yA=r;
        }
        
        if (xB!=xA) {
            m=(yBi-yAi)/((double)xB-xA);
            // Projects C onto AB: with dx = xB-xA and dy = yBi-yAi, the foot x is xA +
            // dx·(dx·(xC-xA) + dy·(yCi-yAi))/(dx²+dy²), and its y follows from the slope m.
            // Example A=(0,0), B=(10,10), C=(0,10): 1000/200 = 5, foot (5,5). The int products
            // stay below 680³ ≈ 3.1e8 because coordinates are panel pixels.
            zLF=(float)xA+(float)( ( (double)((xB-xA)*(xB-xA)*(xC-xA)) + (yBi-yAi)*(yCi-yAi)*(xB-xA) ) / ( (xB-xA)*(xB-xA) + (yBi-yAi)*(yBi-yAi) ) );
            // Both foot values are truncated toward zero, so the stored foot can lie up to one
            // pixel from the exact projection.
            Lotfusspunktx=(int)zLF;
            Lotfusspunkty=yAi+(int)(m*(zLF-xA));            
        }
        else {
            // Equal x for A and B (a vertical line, or A on B) avoids the division: the foot lies
            // straight across from C at xA.
            Lotfusspunktx=xA;
            Lotfusspunkty=yCi;
        }
        arr_klick[bildnummer][10]=Lotfusspunktx;
        arr_klick[bildnummer][11]=hoehe-Lotfusspunkty;
    }
    /**
     * Repeats the foot computation for the three given points and returns the distance from the
     * third point to the foot, rounded to one decimal and signed positive when the point lies on
     * the same side as in frame index 1. Side means above or below the foot, or left or right of
     * it when level. Example foot (5,5), point (0,10): √50 = 7.07, returned 7.1 times the sign
     * product.
     */
    private double BerechneLotlaenge(int x1,int y1,int x2,int y2,int x3,int y3) {
        int r,xA,xB,xC,yA,yB,yC,yAi,yBi,yCi;
        double m = 0.0;
        
        xA = x1;
        yA = y1;
        yAi = hoehe-yA;
        xB = x2;
        yB = y2;
        yBi = hoehe-yB;
        xC = x3;
        yC = y3;
        yCi = hoehe-yC;
        
        int Lotfusspunktx=0;
        int Lotfusspunkty=0;
        float zLF=0.0f;
        
        if (xB<xA) {
            r=xB;
            xB=xA;
            xA=r;
            r=yBi;
            yBi=yAi;
            yAi=r;
            r=yB;
            yB=yA;
            yA=r;
        }
        
        if (xB!=xA) {
            m=(yBi-yAi)/((double)xB-xA);
            zLF=(float)xA+(float)( ( (double)((xB-xA)*(xB-xA)*(xC-xA)) + (yBi-yAi)*(yCi-yAi)*(xB-xA) ) / ( (xB-xA)*(xB-xA) + (yBi-yAi)*(yBi-yAi) ) );
            Lotfusspunktx=(int)zLF;
            Lotfusspunkty=yAi+(int)(m*(zLF-xA));
        }
        else {
            Lotfusspunktx=xA;
            Lotfusspunkty=yCi;
        }
        
        // This local laenge hides the marker-length field of the same name inside this method.
        float   laenge =(float)((Math.round(Math.sqrt(  ((   Math.pow(    (Lotfusspunktx-xC),2))   +    (Math.pow(((Lotfusspunkty)-yCi),2)))   )*10   ))/10.0);
        // Frame index 1 fixes the reference side; every frame from 1 on updates the current side,
        // so on frame 1 itself the product is +1. When the point coincides with the foot neither
        // sign is assigned and earlier values remain.
        if (bildnummer==1) {  //auf das Vorzeichen speichern ...
            if ((  yCi-Lotfusspunkty  )>0) {
                intStandart=1;
            }
            if ((  yCi-Lotfusspunkty  )<0) {
                intStandart=-1;
            }
            if (yCi==Lotfusspunkty) {
                if ((  xC-Lotfusspunktx  )>0) {
                    intStandart=1;
                }
                if ((  xC-Lotfusspunktx  )<0) {
                    intStandart=-1;
                }
            }
        }
        if (bildnummer>=1) {
            if ((  yCi-Lotfusspunkty  )>0) {
                intVorzeichen=1;
            }
            if ((  yCi-Lotfusspunkty  )<0) {
                intVorzeichen=-1;
            }
            if (yCi==Lotfusspunkty) {
                if ((  xC-Lotfusspunktx  )>0) {
                    intVorzeichen=1;
                }
                if ((  xC-Lotfusspunktx  )<0) {
                    intVorzeichen=-1;
                }
            }
        }
        return intVorzeichen*laenge*intStandart;
    }
    
    
    public void mouseClicked(MouseEvent e){
    }

    public void mouseEntered(MouseEvent e){
    }

    /**
     * Leaving the panel clears the coordinate readout in the option bar.
     */
    public void mouseExited(MouseEvent e){
        AktuelleMauspositionLoeschen();
        repaint();
    }        

    public void mousePressed(MouseEvent e){
        // Clicks are handled only while playback is stopped; at most one of the three overwrite
        // warnings is shown per press, and a press that shows one sets no point.
        if (t==null) {
            // First warning: the shown frame is already complete because it lies before the frame
            // being analysed.
            if (  (boolUeberschreibwarnung) && (bildnummerNaechsteAnalyse>bildnummer)  ) {
                
                JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits komplett analysiert! \n" +
                "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n" +
                "des eingekreisten Messpunktes überschrieben. Um dasjenige Bild \n" +
                "anzuzeigen, das als nächstes analysiert werden muss, klicken \n" +
                "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
                "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n" +
                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
                boolUeberschreibwarnung=false;
            }
            else if( (boolUeberschreibwarnung) &&(bildnummerNaechsteAnalyse==bildnummer) &&(Klick_Status%3>Klick_Status_Neu) && (Klick_Status%3>0) ) {   
                JOptionPane.showMessageDialog(this,"Dieses Bild wurde bereits zum Teil analysiert! \n" +
                "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n" +
                "des eingekreisten Messpunktes überschrieben. Um den nächsten \n" +
                "regulären Wert des aktuellen Bildes zu analysieren, klicken \n" +
                "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
                "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n" +
                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
                boolUeberschreibwarnung=false;
            }
            else if( (boolUeberschreibwarnung )&&(bildnummerNaechsteAnalyse==bildnummer) && (Klick_Status==Klick_Status_Ende) ) {  // Fall analysieter Werte
                JOptionPane.showMessageDialog(this,"Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \n"+
                "jetzt in das Bild klicken, wird der gespeicherte Wert des \n"+
                "eingekreisten Messpunktes überschrieben. \n\n(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
                "Mal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
                boolUeberschreibwarnung=false;
            }
            else if (bildnummerNaechsteAnalyse>=bildnummer ) {
                kreismalen=false;
                if (  (e.getX()<(breite-1)) && (e.getY()<(hoehe-1)) && (e.getX()>0) && (e.getY()>0)  ) {
                    // The old coordinate is saved before overwriting. Moving A or B recomputes the
                    // foot only when B and the third point already exist; moving the third point
                    // always recomputes it.
                    if (Klick_Status_Neu==0) {
                        XAlt=arr_klick[bildnummer][0];
                        YAlt=arr_klick[bildnummer][1];
                        arr_klick[bildnummer][0]=e.getX();
                        arr_klick[bildnummer][1]=e.getY();
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) {
                            BerechneLotfusspunkte();
                        }
                    }
                    else if (Klick_Status_Neu==1) {
                        XAlt=arr_klick[bildnummer][3];
                        YAlt=arr_klick[bildnummer][4];
                        arr_klick[bildnummer][3]=e.getX();
                        arr_klick[bildnummer][4]=e.getY();
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) {
                            BerechneLotfusspunkte();
                        }
                    }
                    else {
                        XAlt=arr_klick[bildnummer][8];
                        YAlt=arr_klick[bildnummer][9];
                        arr_klick[bildnummer][8]=e.getX();
                        arr_klick[bildnummer][9]=e.getY();
                        BerechneLotfusspunkte();
                    }
                    // Marks the row with its frame index and sets the flag of the point just
                    // placed; Math.min caps the flag column at 7.
                    arr_klick[bildnummer][2]=bildnummer;
                    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=1;
                    AktuelleMausposition(e.getX(), e.getY());
                }
            }
            else { //Fall eines Bildes nach dem nächsten zu analysierenden Bild
                JOptionPane.showMessageDialog(this, "Um einen Messpunkt setzen zu können, \n" +
                "muss das nächste zu analysierende Bild, \n" +
                "oder ein bereits analysiertes Bild angezeigt werden. \n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
            }
            
        }
        else {
            JOptionPane.showMessageDialog(this, "Bitte unterbrechen Sie die Wiedergabe des Filmes, \n" +
            "bevor Sie einen Messpunkt setzen!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
        }   
        repaint();
    }  
    
    public void mouseMoved(MouseEvent e){
        // Only shows the pointer position; it writes the frame index into column 2 but stores no
        // coordinate.
        if (  (e.getX()<(breite-1)) && (e.getY()<(hoehe-1)) && (e.getX()>0) && (e.getY()>0)  ) {
            arr_klick[bildnummer][2]=bildnummer;
            AktuelleMausposition(e.getX(), e.getY());
        }
        else { //wenn außerhalb des Bildes 
            AktuelleMauspositionLoeschen();
        }
    }
    
    
    /**
     * Moves the point chosen by Klick_Status_Neu with the pointer, on frames up to the one being
     * analysed and only while playback is stopped; counters change only on release.
     */
    public void mouseDragged(MouseEvent e){
        // Malt Kreise:
        if ((bildnummerNaechsteAnalyse>=bildnummer) && (t==null)) {
            
            if (  (e.getX()<(breite-1)) && (e.getY()<(hoehe-1)) && (e.getX()>0) && (e.getY()>0)   ) {
                //setzt den aktuellen Wert :
                if (Klick_Status_Neu==0) {
                    arr_klick[bildnummer][0]=e.getX();
                    arr_klick[bildnummer][1]=e.getY();
                    if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                }
                else if (Klick_Status_Neu==1) {
                    arr_klick[bildnummer][3]=e.getX();
                    arr_klick[bildnummer][4]=e.getY();
                    if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                }
                else  {
                    arr_klick[bildnummer][8]=e.getX();
                    arr_klick[bildnummer][9]=e.getY();
                    BerechneLotfusspunkte();
                }
                arr_klick[bildnummer][2]=bildnummer;
                arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=1;
                AktuelleMausposition(e.getX(), e.getY());
            }
            else {
                // Pointer outside the panel: when the press found no earlier coordinate, the point
                // being placed and its flag are removed, for the third point including the foot;
                // otherwise the saved coordinate is put back and the foot recomputed.
                if ( (XAlt==0) && (YAlt==0) ) {
                    if (Klick_Status_Neu==0) {
                        arr_klick[bildnummer][0]=0;
                        arr_klick[bildnummer][1]=0;
                    }
                    else if (Klick_Status_Neu==1) {
                        arr_klick[bildnummer][3]=0;
                        arr_klick[bildnummer][4]=0;
                    }
                    else {
                        for (int i=7;i<12;i++){
                            arr_klick[bildnummer][i]=0;
                        }
                    }
                    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=0;
                    AktuelleMauspositionLoeschen();
                }
                else {
                    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=1;
                    if (Klick_Status_Neu==0) {
                        arr_klick[bildnummer][0]=XAlt;
                        arr_klick[bildnummer][1]=YAlt;
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                    }
                    else if (Klick_Status_Neu==1) {
                        arr_klick[bildnummer][3]=XAlt;
                        arr_klick[bildnummer][4]=YAlt;
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                    }
                    else {
                        arr_klick[bildnummer][8]=XAlt;
                        arr_klick[bildnummer][9]=YAlt;
                        BerechneLotfusspunkte();
                    }
                    AktuelleMauspositionLoeschen();
                }
            }
        }
        repaint();
    }

    /**
     * Finalises the point like a drag, then advances the counters, possibly moves to the next
     * frame, rebuilds the report and re-enables the ring.
     */
    public void mouseReleased(MouseEvent e){
        // Malt Kreise:
        if ((bildnummerNaechsteAnalyse>=bildnummer) && (t==null)) { // damit während der bildfolge nicht gemalt werden kann
            if (  (e.getX()<(breite-1)) && (e.getY()<(hoehe-1)) && (e.getX()>0) && (e.getY()>0)  ) {
                //setzt den aktuellen Wert :
                if (Klick_Status_Neu==0) {
                    arr_klick[bildnummer][0]=e.getX();
                    arr_klick[bildnummer][1]=e.getY();
                    if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                }
                else if (Klick_Status_Neu==1) {
                    arr_klick[bildnummer][3]=e.getX();
                    arr_klick[bildnummer][4]=e.getY();
                    if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                }
                else  {
                    arr_klick[bildnummer][8]=e.getX();
                    arr_klick[bildnummer][9]=e.getY();
                    BerechneLotfusspunkte();
                }
                arr_klick[bildnummer][2]=bildnummer;
                arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=1;
                AktuelleMausposition(e.getX(), e.getY());
                if (bildnummer<=bildnummerNaechsteAnalyse) {
                    // Only a click that sets the next expected point of the frame being analysed
                    // raises the global count, capped at Klick_Status_Ende; re-placing an existing
                    // point leaves it unchanged. Klick_Status_Neu moves on to the next point
                    // either way.
                    if ((bildnummer==bildnummerNaechsteAnalyse) && (Klick_Status%3==Klick_Status_Neu)) {   // Weiterzählen bis...
                        Klick_Status = Math.min(Klick_Status_Ende,Klick_Status+1);
                    }
                    Klick_Status_Neu++;
                }
                // Example: count 5 on frame index 1 with Klick_Status_Neu 2 becomes count 6 and
                // Klick_Status_Neu 3; 6%3 == 0 and the frame was the one being analysed, so both
                // indices move to 2 and A is expected there. On an earlier complete frame only the
                // shown frame moves on after its third point. The last frame is never left.
                if  ((bildnummer < (int_GesamtzahlBilder-1)) && ( Klick_Status%3==0 ) )  {       //Falls ein Bild komplett ist und es nicht das letzte Bild ist
                    // ... bildnummer erhöhen ...
                    if (bildnummer==bildnummerNaechsteAnalyse) {
                        bildnummer++;
                        bildnummerNaechsteAnalyse++;
                        Klick_Status_Neu=0;
                    }
                    
                    else if ( (bildnummer<bildnummerNaechsteAnalyse) && (Klick_Status_Neu%3 ==0) ) {
                        // ... bildnummer erhoehen
                        bildnummer++;
                        Klick_Status_Neu=0;
                    }
                }
                else if  (     ( (bildnummer<(int_GesamtzahlBilder-1)))   && (Klick_Status_Neu%3 ==0 ) ) {
                    // ... bildnummer erhoehen
                    bildnummer++;
                    // Reached when the third point of the shown frame was just placed while
                    // Klick_Status%3 is not 0, as on an earlier frame while the current one is
                    // partly set; the shown frame still advances and A is expected next.
                    Klick_Status_Neu=0;
                }
                // Klick_Status_Neu is still 3 only when no frame change happened, as on the last
                // frame; the third point is written again and the cycle wraps back to A.
                if (Klick_Status_Neu==3) {
                    arr_klick[bildnummer][8]=e.getX();
                    arr_klick[bildnummer][9]=e.getY();
                    Klick_Status_Neu=0;
                }
                AktuelleMausposition(e.getX(), e.getY());
                // The report is rebuilt after every release inside the panel.
                MesswerteSchreiben();
            }
            else {          //lösche Messpunkte, die außerhalb dieses Bereiches liegen !
                // As in mouseDragged, a release outside the panel restores or removes the point,
                // and the count is not advanced.
                if ( (XAlt==0) && (YAlt==0) ) {
                    if (Klick_Status_Neu==0) {
                        arr_klick[bildnummer][0]=0;
                        arr_klick[bildnummer][1]=0;
                    }
                    else if (Klick_Status_Neu==1) {
                        arr_klick[bildnummer][3]=0;
                        arr_klick[bildnummer][4]=0;
                    }
                    else {
                        for (int i=7;i<12;i++){
                            arr_klick[bildnummer][i]=0;
                        }
                    }
                    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=0;
                    AktuelleMauspositionLoeschen();
                }
                else {
                    arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,2)]=1;
                    if (Klick_Status_Neu==0) {
                        arr_klick[bildnummer][0]=XAlt;
                        arr_klick[bildnummer][1]=YAlt;
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                    }
                    else if (Klick_Status_Neu==1) {
                        arr_klick[bildnummer][3]=XAlt;
                        arr_klick[bildnummer][4]=YAlt;
                        if ((arr_klick[bildnummer][6]==1) && (arr_klick[bildnummer][7]==1)) BerechneLotfusspunkte();
                    }
                    else {
                        arr_klick[bildnummer][8]=XAlt;
                        arr_klick[bildnummer][9]=YAlt;
                        BerechneLotfusspunkte();
                    }
                    MesswerteSchreiben();
                    AktuelleMauspositionLoeschen();
                }
            }
            // Runs after both branches, so the ring shows again once the button is up.
            kreismalen=true;
            repaint();
        }
    }
    /**
     * Rebuilds all output from arr_klick and arr_kommentare: four newline-separated columns
     * (frame, time, x, y of every counted click) for the option bar, and the full tab-separated
     * report in TextAusgabe, copied into the virtual editor with decimal commas.
     */
    public void MesswerteSchreiben() {
        String s1="",s2="",s3="",s4="";
        String LineSeperator= System.getProperty("line.separator");
        String Kom="";
        String KomNumm="";
        int bildLaenge;
        // When everything is analysed the report also includes the frame being analysed; otherwise
        // that frame is incomplete and only its comment is added as a separate last line.
        if (Klick_Status ==Klick_Status_Ende) {
            bildLaenge=bildnummerNaechsteAnalyse;
        }
        else {
            bildLaenge=bildnummerNaechsteAnalyse-1; //eins weniger, da erst bei ++ gespeichert wird 
            if (arr_kommentare[bildnummerNaechsteAnalyse]!="") {
                Kom=arr_kommentare[bildnummerNaechsteAnalyse];
                KomNumm=String.valueOf(bildnummerNaechsteAnalyse+1);
            }
        }
        // One line per counted click: click i belongs to frame i/3 and sets A, B or the third
        // point for i%3 = 0, 1, 2. Example i=5: frame 2 (1-based), time 1·interval, coordinates
        // from columns 8 and 9 of row 1. y is flipped as 563 - y.
        for (int i=0; i<Klick_Status; i++) {
            double dZaehl = i/3; //damit hier integer division entsteht - wichtig!
            intZeitIntervall=dZaehl*Double.parseDouble(Optionsleiste.stTpP_in_s);
            
            Zeitanzeige= Optionsleiste.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s) );
            // The first line starts the strings without a leading separator; every later one
            // appends a separator first.
            if (i==0) {
                s1 = "1";
                s2 = Zeitanzeige;
                s3 = ""+arr_klick[0][0];
                s4 = ""+(563-arr_klick[0][1]);
            }
            else if (i%3==1) {
                s1 = s1 +LineSeperator + ((i/3)+1);
                s2 = s2 +LineSeperator + Zeitanzeige;
                s3 = s3+LineSeperator+arr_klick[(i/3)][3];
                s4 = s4+LineSeperator+(563-arr_klick[(i/3)][4]);
            }
            else if (i%3==2) {
                s1 = s1 +LineSeperator + ((i/3)+1);
                s2 = s2 +LineSeperator + Zeitanzeige;
                s3 = s3+LineSeperator+arr_klick[(i/3)][8];
                s4 = s4+LineSeperator+(563-arr_klick[(i/3)][9]);
            }
            else if (i%3==0) {
                s1 = s1 +LineSeperator + ((i/3)+1);
                s2 = s2 +LineSeperator + Zeitanzeige;
                s3 = s3+LineSeperator+arr_klick[(i/3)][0];
                s4 = s4+LineSeperator+(563-arr_klick[(i/3)][1]);
            }
        }  // Übernimmt Zeitintervallwerte und Messpunktwerte in Felder zur Anzeige in dem Optionsleiste-Panel                
        textAusgabeBeiClick.s1.setText(s1);
        textAusgabeBeiClick.s2.setText(s2);
        textAusgabeBeiClick.s3.setText(s3);
        textAusgabeBeiClick.s4.setText(s4);        
        
        TextAusgabe=" Bildanalyse mit dem Werkzeug \"eine Strecke und ein Lot darauf pro Bild zeichnen\"  "+LineSeperator+"  "+ LineSeperator;
        
        TextAusgabe+=" Kalibrierungsfaktor: "+ textAusgabeBeiClick.KalFakAUSGABE+ LineSeperator;
        TextAusgabe+=" ( ungerundeter Kalibrierungsfaktor: "+ textAusgabeBeiClick.doKalFak+ " mm/Pixel )" +LineSeperator+LineSeperator;
        
        TextAusgabe+=" Zeit zwischen zwei Bildern: "+ textAusgabeBeiClick.ZeitAUSGABE +" " +LineSeperator;
        if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) TextAusgabe+=  " ( Zeitwert in Sekunden: " + textAusgabeBeiClick.stTpP_in_s+ " Sekunden [s] ) " + LineSeperator;
        TextAusgabe+=LineSeperator ;

        TextAusgabe+=" Bild-\tZeit-\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tX-Wert\tY-Wert\tStrecke\tStrecke\tLotlänge\tLotlänge\tKommentar   " +LineSeperator;
        TextAusgabe+=" Nr#\tpunkt T\t1# Punkt A\t1# Punkt A\t2# Punkt B\t2# Punkt B\t3# Punkt\t3# Punkt\tLotfußpunkt\tLotfußpunkt\tAB\tAB\t\t\t\t" +LineSeperator;
        TextAusgabe+="\t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[Pixel]\t[ mm ]\t[Pixel]\t[ mm ]\t\t" +LineSeperator+LineSeperator;
        String SAB="",SLot="",KalAB="",KalLot="";
        double laengeAB=0.0d,laengeLot=0.0d;
        float f1=0.0f,f2=0.0f;
        
        for (int i=0; i<=bildLaenge; i++) {
            if( (arr_klick[i][0]!=0) || (arr_klick[i][1]!=0) || (arr_klick[i][3]!=0) || (arr_klick[i][4]!=0)  ) {
                //Werte werden nur dann übernommen, wenn Messpunkt A oder B wirklich gesetzt wurde,
                // d.h. nicht mehr den vorbelegten Wert 0 hat, da ansonsten ein 3. Punkt eingetragen werden würde, obwohl noch gar kein A oder B gesetzt wurde.
                intZeitIntervall=(i)*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
                // mit den ersten zwei Messpunkte:
                    if (i>=0)   {
                        //Streckenlaenge AB
                        laengeAB=(Math.sqrt(   ( Math.pow((arr_klick[i][3]-arr_klick[i][0]),2) + ( Math.pow((arr_klick[i][4]-arr_klick[i][1]),2) )    ) ));
                        // laengeAB is the pixel distance A–B, laengeLot the distance from the
                        // third point to its foot. Both are rounded to two decimals for the pixel
                        // columns and, multiplied by doKalFak, to five decimals for the mm
                        // columns. Example A=(0,0), B=(3,4): 5.0 pixels, and with factor 0.5
                        // mm/pixel 2.5 mm.
                        laengeLot=(Math.sqrt(   ( Math.pow((arr_klick[i][10]-arr_klick[i][8]),2) + ( Math.pow((arr_klick[i][11]-arr_klick[i][9]),2) )    ) )) ;       //LOTLAENGE
                            f1 =(float)((Math.round(laengeAB*100))/100.0);
                            f2 =(float)((Math.round(laengeLot*100))/100.0);
                            //stellt die Länge AB als String zusammen - falls dieser ausgegeben werden soll:
                            if(boMessAbst==true){
                                SAB=String.valueOf(f1);
                            }
                            //Lotlaenge als String zusammenstellen
                            if(boMessAbst==true){
                                SLot=String.valueOf(f2);
                            }
                                        //berechnet den Kalibrierten Abstand: mit Achtung vor dem Komma
                            laengeAB=(Math.round(textAusgabeBeiClick.doKalFak*laengeAB*100000)/100000.0);
                            laengeLot=(Math.round(textAusgabeBeiClick.doKalFak*laengeLot   *100000)/100000.0);
                            //stellt die Kalibrierten Länge AB als String zusammen - falls dieser ausgegeben werden soll:
                            if(boMessAbst==true){
                                KalAB=String.valueOf(laengeAB);
                            }
                            //Kalibrierte Lotlaenge als String zusammen
                            if(boMessAbst==true){
                                KalLot=String.valueOf(laengeLot);
                            }
                    }
                    else {
                        SAB="";
                        SLot="";
                        KalAB="";
                        KalLot="";
                    }
                
                //Zeile des Messpunktes: Nummer, Zeit, Punkte A, B, 3. Punkt, Lotfußpunkt, Längen und Kommentar
                Zeitanzeige= Optionsleiste.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s) );            
                    // Each row holds frame number, time, A, B, third point and foot with y flipped
                    // to 563 - y, then the pixel and calibrated lengths and the frame's comment.
                    TextAusgabe+=(" "+String.valueOf(i+1)+"\t"+Zeitanzeige+"\t"+ String.valueOf(arr_klick[i][0])+"\t"+String.valueOf(563-arr_klick[i][1])+"\t"+String.valueOf(arr_klick[i][3])+"\t"+String.valueOf(563-arr_klick[i][4])+"\t"+String.valueOf(arr_klick[i][8])+"\t"+String.valueOf(563-arr_klick[i][9])+"\t"+String.valueOf(arr_klick[i][10])+"\t"+String.valueOf(563-arr_klick[i][11])+"\t"+SAB+"\t"+KalAB+"\t"+SLot+"\t"+KalLot+"\t"+arr_kommentare[i]+ LineSeperator);
                }
                
            }
            // Hier die letzte Zeile mit dem Kommentar, der evtl. eingegeben wurde
            TextAusgabe=TextAusgabe+(" "+KomNumm+ "\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+Kom+"  "+ LineSeperator);
            // Order matters: dots become decimal commas first, then each # in the header becomes a
            // dot, so "1# Punkt A" reads "1. Punkt A"; swapping the two calls would turn those
            // dots into commas too.
            TextAusgabe=TextAusgabe.replace('.',',');
            TextAusgabe=TextAusgabe.replace('#','.');
            textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
                    // Counts the lines the report adds beyond one row per frame;
                    // OeffneMesswertDialog adds it to the frame count.
                    AnzahlZusaetzlicherZeilen=13;
            }
            
            /**
             * Shows the shown frame (1-based), its time and the pointer position with y flipped in
             * the option bar footer. Example: frame index 4 with 0.04 s per frame shows 5 and 4 ×
             * 0.04 = 0.16 s before rounding by richtigGerundet.
             */
            public void AktuelleMausposition(int x, int y) {
                //bringt die aktuelle Mausposition in den Werkzeugleistenpanel:
                intZeitIntervall=bildnummer*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
                Zeitanzeige= Optionsleiste.richtigGerundet(String.valueOf(intZeitIntervall),textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s) );
                textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
                textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
                textAusgabeBeiClick.tableFooter3.setText(""+(x));
                textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
            }   
            
            public void AktuelleMauspositionLoeschen() {
                //leert die Anzeige der Mausposition im Werkzeugleistenpanel:
                textAusgabeBeiClick.tableFooter1.setText("");
                textAusgabeBeiClick.tableFooter2.setText("");
                textAusgabeBeiClick.tableFooter3.setText("");
                textAusgabeBeiClick.tableFooter4.setText("");
            }
            
            /**
             * Sets the frame count; Klick_Status_Ende and the clearing loop in BilderEinlesen use
             * whatever value this holds when that method runs.
             */
            public void neueFilmlaenge(int intFilmlaenge) {
                int_GesamtzahlBilder=intFilmlaenge;
            }
            
            //////////////////
            //Bild-Funktionen
            //////////////////
            
            public void BilderEinlesen() {
                t=null;      //Unterbricht ggf. eine gerade laufende Bildfolge
                // New arrays sized to the loaded images replace the old ones, then everything is
                // cleared; the clearing loop runs to int_GesamtzahlBilder, which therefore must
                // not exceed DeVe.bilder.length.
                arr_kommentare= new String[DeVe.bilder.length];
                arr_klick=  new int[DeVe.bilder.length][int_Listeneintraege];
                alle_werte_loeschen();
                repaint();
                // The size is read from the first image, which must be present; zeigeBilderInfo
                // reports these values.
                bildBreite=DeVe.bilder[0].getWidth(this);
                bildHoehe=DeVe.bilder[0].getHeight(this);
                boKaliKali=DeVe.boKali;
                boMessAbst=DeVe.boAbst;
                boMessAreas=DeVe.boAreas;
                boMessGesch=DeVe.boGesch;
                boKaliLernKali=DeVe.boLernKali;
                x_farbe= new Color(helligkeit*255, helligkeit*255,helligkeit*255);
                breite=680;
                hoehe=564;
                // Three clicks per frame: with 199 frames the sequence is complete at count 597.
                Klick_Status_Ende=int_GesamtzahlBilder*3;
                // A new sequence shows the overwrite warnings again.
                boolUeberschreibwarnung=true;
            }
            
            //Ab hier Bildfolge-Funktionen
            ///////////////////////////
            
            // Als run-Methode der Bildfolge wird ja automatisch die Methode run ausgeführt:
            public void turnOn() {
                // Playback loops endlessly when started from the last frame and otherwise runs
                // once up to the last frame.
                t = new Thread(this);
                if (bildnummer==int_GesamtzahlBilder-1) {
                    boolLoop=true;
                }
                else {
                    boolLoop=false;
                }
                t.start();
            }
            
            /**
             * Stops playback and returns to the first frame.
             */
            public void turnOff() {
                t = null;
                first();
            }
            /**
             * Stops playback but stays on the current frame, expecting A on the next click.
             */
            public void breaken() {  //unterbricht die Bildfolge
                t = null;
                Klick_Status_Neu=0;
                repaint();
            }

            public void setDelay(int newDelay) {
                this.newDelay=newDelay;
            }
            
    // ab hier zum einmaligen bildweise vor- und zurück ...

            public void forward() {
                // Steps one frame, never past the last; A is expected next.
                bildnummer= Math.min(bildnummer+1,int_GesamtzahlBilder-1);
                Klick_Status_Neu=0;
                repaint();
            }
            public void first() {
                bildnummer=0;
                Klick_Status_Neu=0;
                repaint();
            }
            public void last() {
                bildnummer=int_GesamtzahlBilder-1;
                Klick_Status_Neu=0;
                repaint();
            }
            public void back() {
                bildnummer=Math.max(bildnummer-1,0);
                Klick_Status_Neu=0;
                repaint();
            }
            
            /**
             * Jumps to the frame being analysed and sets Klick_Status_Neu to the number of points
             * already set there, so the next click sets the missing one; clearing both guard flags
             * keeps the following AendereBildnummer calls from resetting it. Example: count 8
             * gives 8%3 = 2, so the third point comes next.
             */
            public void aktuelleBildnummer() {
                t=null;      //Unterbricht ggf. eine gerade laufende Bildfolge
                Klick_Status_Neu_Aendern=false;
                WeiterGehts=false;
                bildnummer=bildnummerNaechsteAnalyse;    
                Klick_Status_Neu=Klick_Status%3;
                repaint();
            }

            // Als run-Methode wird die Methode run benutzt, sie wird durch start in einem eigenen Thread gestartet, hier nun die Bildfolge:

            public void run() {
                
                // The loop ends as soon as another method replaces or clears t. In loop mode the
                // index wraps, e.g. 198 → 0 with 199 frames.
                Thread thisThread = Thread.currentThread();
                while (t == thisThread) {
                    if (boolLoop) {
                        bildnummer= (bildnummer+1) % int_GesamtzahlBilder;
                    }
                    else {
                        // Once-through mode stops on the last frame by clearing t itself, shows
                        // that frame and lets DeVe re-enable its buttons.
                        if (bildnummer>=(int_GesamtzahlBilder-1)) {   //letztes Bild erreicht, Bildfolge fertig
                            t=null;      //Unterbricht ggf. eine gerade laufende Bildfolge
                            last();
                            DeVe.ButtonsAktivierenNachEinmaligemSpielen();
                            return;
                        }
                        else {
                            bildnummer++;
                        }
                    }
                    repaint();
                    try {
                        // An interrupt only prints the exception; the loop goes on with the next
                        // frame while t is unchanged.
                        Thread.sleep(newDelay);
                    }
                    catch (InterruptedException e) {
                        System.err.println("Error: " + e);
                    }
                }
            }
    
}
