import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Comp_Poly extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos {

    private volatile Thread t;
    private int newDelay = 60;
    String TextAusgabe;
    public boolean boolLoop = false;
    public boolean kreismalen = false;
    public boolean boolAktuelleBildnummer;
    /**
    Variable für
    <code>Feststellung des Bildformates und Prüfung, ob es größer als 680x564 Pixel (BxH) ist.<p>
    */
    public boolean boolFalscheDimension=false;
    /**
    Variable für
    <code>Feststellung, ob für die aktuelle Bildnummer kein Bild vorliegt, damit die Fläche eingefärbt wird.<p>
    */
    public boolean boolLeeresBild=true;
    /**
    Steuert zusammen mit Klick_Status_Neu_Aendern, ob Klick_Status_Neu beim Bildwechsel zurückgesetzt wird.
    */
    public boolean WeiterGehts=true;
    /**
    Steuert, ob Klick_Status_Neu beim nächsten Bildwechsel zurückgesetzt wird.
    */
    public boolean Klick_Status_Neu_Aendern=true;
    /**
    Warnung bei Änderung existierender Messdaten?
    <p>
    */    
    public boolean boolUeberschreibwarnung = true;
    /**
    * Information, ob Kalibrierung der Bilder möglich ist - beim Einlesen der Film geschrieben.
    * Wird standardmäßig zu "true" gemacht.
    */
    public boolean boKaliKali = true;
    /**
    * Information, ob Messung von Abstand sinnvoll oder möglich ist - beim Einlesen der Film geschrieben.
    * Wird standardmäßig zu "true" gemacht.
    */
    public boolean boMessAbst = true;
    /**
    * Information, ob Messung von Flächen sinnvoll oder möglich ist - beim Einlesen der Film geschrieben.
    * Wird standardmäßig zu "true" gemacht.
    */
    public boolean boMessAreas = true;
    /**
    * Information, ob Messung von Geschwindigkeiten sinnvoll oder möglich ist - beim Einlesen der Film geschrieben.
    * Wird standardmäßig zu "true" gemacht.
    */
    public boolean boMessGesch = true;
    /**
    * Information, ob das Kalibrator- Werkzeug überhaupt benutzt werden kann/soll bzw. nicht.
    * Wird standardmäßig zu "true" gemacht und beim Einlesen der Bilder gesetzt.
    */
    public boolean boKaliLernKali = true;
    /**
    Aktuell angezeigte Bildnummer und Nummer des nächsten zu analysierenden Bildes.
    <p>
    */
    public int bildnummer, bildnummerNaechsteAnalyse;
    /**
    Anzahl der Bilder
    */
    public int int_GesamtzahlBilder = 199;
    /**
    Anzahl der Listeneinträge pro Punkt (X, Y, Bildnummer, gesetzt, Anzahl der Punkte im Bild).
    */
    public int int_Listeneintraege = 5;
    /**
    Anzahl der Zeilen, die bei der Formatierung für die Ausgabe des Messtextes dazu kommen.
    */
    public int AnzahlZusaetzlicherZeilen;
    /**
    Anzahl der von Hand gesetzten Punkte.
    */
    public int Klick_Status;
    /**
    Index des nächsten zu setzenden Punktes im aktuellen Bild.
    */
    public int Klick_Status_Neu;
    /**
    Halbe Länge des Fadenkreuzes (des Messcursors).
    */
    private int l; 
    /**
    Form des Fadenkreuzes (1: schräges Kreuz, 2: gerades Kreuz, 3: beides).
    */
    private int a;
    /**
    Dicke des Fadenkreuzes (des Messcursors).
    */
    private int d;
    /**
    Die Farbe des Fadenkreuzes (des Messcursors) relativ zur Farbe des Hintergrundes (des Bildes).
    */
    private int f;
    private int fuell;
    /**
    Verbinde Messergebnisse mit gleicher Punktnummer in aufeinanderfolgenden Bildern
    */
    private int verb;
    /**
    Verbinde Messergebnisse jedes Bildes in entsprechender Reihenfolge (Punkt 1, Punkt 2, Punkt 3 ...)
    */
    private int verb2;

    /**
    * String-Array, das für jedes Bild der Bilderfolge einen Kommentar-text enthält.
    */
    public String [] arr_kommentare = new String [int_GesamtzahlBilder];

    /**
    Anzahl der möglichen Klicks pro Bild - für jeden besteht eine Deklaration des
    * Ortes der einzelnen Messobjekte (zeichne Punkt 1, Punkt 2, Punkt 3 ...)
    */
    int int_KlicksProBild = 100;
    /**
     * Indexed [image][entry][point]. Entries 0..3 hold X, Y, image number and a set flag for each
     * point, and entry 4 slot 0 holds how many points the image has. A point at (0,0) counts as
     * unset everywhere.
     */
    public int[][][] arr_klick = new int [int_GesamtzahlBilder][int_Listeneintraege][int_KlicksProBild];
    /**
    x-Koordinate alter Punkt
    */
    public int XAlt;
    /**
    y-Koordinate alter Punkt
    */
    public int YAlt;
    /**
    Farbe des Fadenkreuzes (Marker) im Hauptbild
    */
    private Color x_farbe; 
    /**
    Farbe des Vektors im Hauptbild
    */
    private Color s_farbe;
    /**
    Breite (in Pixel) des Hauptbildes
    */
    public int breite =680;
    /**
    Höhe (in Pixel) des Hauptbildes
    */
    public int hoehe =564;
    public int bildHoehe, bildBreite;
    double intZeitIntervall;
    String Zeitanzeige;
    Optionsleiste textAusgabeBeiClick;
    StatusPanel ObjektStatusLeisteInKomponente;

//  Konstruktor
    
    public Comp_Poly(Optionsleiste optionsleiste, StatusPanel statusleiste) {

        textAusgabeBeiClick = optionsleiste;
        ObjektStatusLeisteInKomponente=statusleiste;
        setPreferredSize(new Dimension(breite, hoehe)); // Größe der Fläche, auf die gezeichnet wird
        addMouseListener(this);
        addMouseMotionListener(this);

        l = Optionsleiste.selectedLength;
        d = Optionsleiste.selectedDicke;
        f = Optionsleiste.selectedBrightness;
        a = Optionsleiste.selectedForm;
        verb = Optionsleiste.selectedVerb;
        verb2 = Optionsleiste.selectedVerb2;
    
    } // Ende des Konstruktors

public void AendereBildnummer(int Bnum) {
  //  Aendert die Bildnummer und sorgt in der Variablen Klick_Status_Neu dafür, dass 
  //  dasjenige Tabellenfeld angesteuert wird, das für das aktuelle Bild genutzt wird.

  bildnummer = Bnum;
  
  
  // The counter is reset only when neither flag was cleared beforehand. aktuelleBildnummer and
  // letzten_wert_loeschen clear both flags so that the next image change keeps Klick_Status_Neu.
  if (Klick_Status_Neu_Aendern == true && WeiterGehts == true) {Klick_Status_Neu = 0;}
  // Both flags are re-armed at this point, so a cleared flag suppresses exactly one reset.
  if (WeiterGehts==true) {Klick_Status_Neu_Aendern=true;}
  WeiterGehts=true;
  repaint();
    
} // Ende der Änderung der Bildnummer

public void ChangeMovie() {
  //  Mithilfe des Dialogfensters wird eine neue Bildfolge (Film) gesucht und geladen.

  String filmName = DiaChangeMovie.showDialog(this, "Film wechseln"); 
  String versuchsbeschreibung= DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln"); 
  // This compares references, not contents, so it relies on the dialog returning the same
  // empty-string object on cancel.
  if (filmName!="") {  // dann ungleich Abbruch/Cancel und deshalb korrekt geöffnet!
    textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
		DeVe.NeueBilderEinlesen(filmName, this);
	} // Ausgabetext i.O.
  
} // Ende vom Change Movie zum nächsten Film

/**
 * Zeroes every point and comment of the current film and returns to image 0. The virtual editor is
 * cleared inside the innermost loop, so it is set to "" once per array cell.
 */
public void alle_werte_loeschen() {

    for (int z=0; z<int_GesamtzahlBilder; z++) { // durchzählen nach Zeilen (jeder Zeile eines Bildes)
      for (int s=0; s<int_Listeneintraege; s++) { // durchzählen nach Spalten (X- oder Y-Werte in der Zeile)
        for (int h=0; h<int_KlicksProBild; h++) { // durchzählen nach mehreren Punkten innerhalb einer Spalte
          arr_klick[z][s][h] = 0;
          textAusgabeBeiClick.virtualEditor.setText("");
        } // h (mehrere Punkte)
      } // s (Spalte X oder Y)
        arr_kommentare[z]="";
    } // z (Zeile)
    bildnummer=0;
    bildnummerNaechsteAnalyse=0;
    Klick_Status=0;
    Klick_Status_Neu=0;
    MesswerteSchreiben();
    repaint();
}

public void letzten_wert_loeschen() {
    // Deleting is only allowed on the image that is being analysed next. On any other image a hint
    // dialog is shown instead.
    if (bildnummerNaechsteAnalyse==bildnummer) {
      // With fewer than two clicks in total, deleting the last value is the same as starting over.
      if (Klick_Status<2) {alle_werte_loeschen();}
      else if (arr_klick[int_GesamtzahlBilder-1][4][0] != int_KlicksProBild) { // letztes Bild noch nicht vollständig analysiert
        // No point has been set on this image yet, so the step goes back to the previous image and
        // removes its last point. Both flags are cleared so that the following AendereBildnummer
        // does not reset the index just restored.
        if (arr_klick[bildnummer][4][0]==0) {
          bildnummerNaechsteAnalyse=bildnummerNaechsteAnalyse-1;
          bildnummer=bildnummer-1;
          arr_klick[bildnummer][4][0]=arr_klick[bildnummer][4][0]-1;
          Klick_Status_Neu=arr_klick[bildnummer][4][0];
          Klick_Status_Neu_Aendern=false;
          WeiterGehts=false;
          arr_klick[bildnummer][0][Klick_Status_Neu]=0;
          arr_klick[bildnummer][1][Klick_Status_Neu]=0;
          arr_klick[bildnummer][2][Klick_Status_Neu]=0;
          arr_klick[bildnummer][3][Klick_Status_Neu]=0;
        }
          else {
            // Nach Bildwechseln steht Klick_Status_Neu auf 0; es zählt die Punktzahl des Bildes.
            Klick_Status_Neu=arr_klick[bildnummer][4][0];
            arr_klick[bildnummer][0][Klick_Status_Neu-1]=0;
            arr_klick[bildnummer][1][Klick_Status_Neu-1]=0;
            arr_klick[bildnummer][2][Klick_Status_Neu-1]=0;
            arr_klick[bildnummer][3][Klick_Status_Neu-1]=0;
            Klick_Status_Neu=Klick_Status_Neu-1;
            arr_klick[bildnummer][4][0]=arr_klick[bildnummer][4][0]-1;
          }
      } 
      else { // Hier wird der letzte Wert im allerletzten Bild gelöscht!
        // The full last image has Klick_Status_Neu == int_KlicksProBild, so its last slot is index
        // int_KlicksProBild-1.
        arr_klick[bildnummer][0][int_KlicksProBild-1]=0;
        arr_klick[bildnummer][1][int_KlicksProBild-1]=0;
        arr_klick[bildnummer][2][int_KlicksProBild-1]=0;
        arr_klick[bildnummer][3][int_KlicksProBild-1]=0;
        Klick_Status_Neu=Klick_Status_Neu-1;
        arr_klick[bildnummer][4][0]=arr_klick[bildnummer][4][0]-1;
      }
      // The total count never drops below zero.
      Klick_Status=Math.max(0, Klick_Status-1);
      repaint();
      MesswerteSchreiben();
    }
    else {
      JOptionPane.showMessageDialog(this, 
        "Um den letzten Wert löschen zu können, \n"+
        "muss das nächste zu analysierende Bild angezeigt werden. \n\n"+
        "Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
    }
}

public void design_aendern(int neueL, 
                           int neuesD, 
                           int neuesA, 
                           int neuesF,
                           int neuesFuell, 
                           int neuesVerb, 
                           int neuesVerb2) {

    l = neueL;
    d = neuesD;
    a = neuesA;
    f = neuesF;
    verb = neuesVerb;
    verb2 = neuesVerb2;

    // f is expected to be 0 or 1, which gives a black or white crosshair.
    x_farbe = new Color(f*255, f*255, f*255);
    repaint();
}

public void OeffneMesswertDialog() {
  DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+ AnzahlZusaetzlicherZeilen, int_Listeneintraege);
}

public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder) {
  DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
}

public void OeffneKommentarDialog() {
    // Aufruf des extra Dialogs für den Kommentartext
    String kommentar = DiaKommentar.showDialog(this, "Kommentar hinzufügen", arr_kommentare[bildnummer], bildnummer);
    arr_kommentare[bildnummer]=kommentar;
    MesswerteSchreiben();
}

/**
 * The BildNr argument is not read. The text is built from bildnummer and the click counters, and
 * it stays empty while playback runs.
 */
public String StatusVon (int BildNr) {
    String StatusText;
    if (t == null) {
      // The last image is full, which means the whole film has been analysed.
      if (arr_klick[int_GesamtzahlBilder-1][4][0] == int_KlicksProBild) {
        StatusText="Alle Bilder wurden analysiert!";
      }
      else if (arr_klick[bildnummer][4][0] == int_KlicksProBild) {
        StatusText=""+int_KlicksProBild+" Punkte im "+(bildnummer+1)+". Bild analysiert - Nächstes Bild ansteuern!";
      }
      else {
        if (Klick_Status == 0) StatusText="Bitte setzen Sie den ersten Punkt im ersten Bild!";
        else if (Klick_Status_Neu == 0) {StatusText=""+(bildnummer)+" Bilder analysiert - 1. Punkt im "+(bildnummer+1)+". Bild setzen!";}
        else StatusText=""+(Klick_Status_Neu)+" Punkte im "+(bildnummer+1)+". Bild analysiert - "+(Klick_Status_Neu+1)+". Punkt setzen!";
      }
    }
  else StatusText="";
  return StatusText;
}

protected void paintComponent(Graphics g) {

//    Lokale Variablen
        

//    Beginn der Malroutine für die Bildanzeige im Hintergrund


int Hq = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;
// Half sizes are used to centre the image on the 680x564 panel, whose centre is (340, 282).
int Bq = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;

// Images larger than 680x564 are flagged and drawn at the origin without centring.
if((Hq > 282) || (Bq > 340)) {
  boolFalscheDimension = true;
} 
else {
  boolFalscheDimension = false;
}

if (DeVe.bilder[bildnummer] != null ) { 
   // Bild mit der passenden Nummer vorhanden, es kann also angezeigt werden.
  boolLeeresBild = false;
  ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);
  ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse)); 
  
  if (boolFalscheDimension == true) {
    g.drawImage(DeVe.bilder[bildnummer], 0, 0, this);
  }
  else {
    // Centres the image. For example, a 400x300 image gives Bq=200 and Hq=150 and is drawn at
    // (140, 132).
    g.drawImage(DeVe.bilder[bildnummer], 340-Bq, 282-Hq, this);
  }
  
} else {
  boolLeeresBild = true;
} // Ende des ersten IF

  g.setColor(x_farbe);
//   ...vom Hauptbild

  for (int z=0; z<bildnummer+1; z++) {  // Erstes FOR (Zeilen=BILDNUMMERN)
      // An image whose first point is unset is skipped entirely.
      if (arr_klick[z][0][0] != 0 || arr_klick[z][1][0] != 0) {  
        // Earlier images get mid-grey markers, so the current image stands out in pure black or
        // white.
        if (bildnummer !=z) {
          x_farbe=new Color(60+f*160,60+f*160,60+f*160);
          s_farbe=new Color(80+f*115,80+f*115,80+f*115);
        }
        else {
          x_farbe=new Color(f*255,f*255,f*255);
          s_farbe=new Color(43+f*168,43+f*168,43+f*168);
        }
        g.setColor(x_farbe);
        for (int i=0; i<int_KlicksProBild; i++) {  //  Zweite FOR (Spalten=Punkte pro Bild)
          int l1=arr_klick[z][0][i]; // selbe Bildnummer in der Mitte
          int l2=arr_klick[z][1][i];  

          if (arr_klick[z][0][i] != 0 || arr_klick[z][1][i] != 0) {
            // d passes are drawn, shifting the lines by one pixel in alternation to make the cross
            // thicker. raender is 1 for an even d, which shifts the lines so they stay centred.
            for (int p=0; p<d; p++) { // Menge der Striche, die das Kreuz ausmachen.
            
              int fuell = p/2;
              
              int marker = p%2;
              int raender = (d+1)%2;
              int fuellrand = marker*raender;
              if (a == 1 || a == 3) {
                g.drawLine(l1-l+marker-fuellrand-raender, l2-l+fuell-fuellrand, l1+l-fuell, l2+l-marker);
                g.drawLine(l1-l+fuell-raender, l2+l-marker, l1+l-marker+fuellrand, l2-l+fuell-fuellrand);
              }
              if (a == 2 || a == 3) {
                int ax1=(p+1)%3-1;
                // The integer term 1/(1+p) is 1 only for p=0. The first stroke is therefore
                // lengthened by d/3, for example 1 pixel when d=3.
                int ay1=d/3*(1/(1+p));
                g.drawLine(l1+ax1-raender, l2-l-ay1-2*raender, l1+ax1-raender, l2+l+ay1+raender); //Vertikal
                g.drawLine(l1-l-ay1-2*raender, l2+ax1-raender, l1+l+ay1+raender, l2+ax1-raender); //Horizontal
              }
            } // Ende des Malroutine des Fadenkreuzes
            
                // Malroutine des Vektors, wenn er aktiviert ist.
                
                if (i > 0 && verb2 == 1) {
                  g.setColor(s_farbe);
                  g.drawLine(l1,l2,arr_klick[z][0][i-1],arr_klick[z][1][i-1]);
                  // With a thickness of 3 the line is doubled by offset copies.
                  if (d==3) {
                    g.drawLine(l1,l2,arr_klick[z][0][i-1],arr_klick[z][1][i-1]);
                    g.drawLine(l1-1,l2-1,arr_klick[z][0][i-1]-1,arr_klick[z][1][i-1]-1);
                    g.drawLine(l1-1,l2,arr_klick[z][0][i-1]-1,arr_klick[z][1][i-1]);
                    g.drawLine(l1,l2-1,arr_klick[z][0][i-1],arr_klick[z][1][i-1]-1);
                  }
                  g.setColor(x_farbe);
                }

                // Malroutine der Vektoren, die Zeitgleichheit darstellen.
                
                if (z>0 && verb==1 
                            && (arr_klick[z-1][0][i]!=0 
                                || arr_klick[z-1][1][i]!=0)) {											
                                    g.drawLine(arr_klick[z][0][i], arr_klick[z][1][i], 
                                               arr_klick[z-1][0][i], arr_klick[z-1][1][i]);
                                    if (d==3) {
                                      g.drawLine(arr_klick[z][0][i]-1,arr_klick[z][1][i]-1,arr_klick[z-1][0][i]-1,arr_klick[z-1][1][i]-1);
                                      g.drawLine(arr_klick[z][0][i]-1,arr_klick[z][1][i],arr_klick[z-1][0][i]-1,arr_klick[z-1][1][i]);
                                      g.drawLine(arr_klick[z][0][i],arr_klick[z][1][i]-1,arr_klick[z-1][0][i],arr_klick[z-1][1][i]-1);
                                    }
                } //
                // Highlights the point that the next click will overwrite, using a circle that
                // encloses the crosshair (radius about l times the square root of 2). It is drawn
                // four times at one-pixel offsets to make it thicker.
                if (kreismalen == true && z==bildnummer && Klick_Status_Neu == i && t == null) {
                  g.setColor (new Color(215, 20, 40));
                  g.drawOval(l1-2-(int)Math.round(1.4142*l), l2-2-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
                  g.drawOval(l1-1-(int)Math.round(1.4142*l), l2-2-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
                  g.drawOval(l1-1-(int)Math.round(1.4142*l), l2-1-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
                  g.drawOval(l1-2-(int)Math.round(1.4142*l), l2-1-(int)Math.round(1.4142*l), 2*(int)Math.round(1.4142*l)+2, 2*(int)Math.round(1.4142*l)+2);
                  
                  g.setColor(x_farbe);
                }
              } // Ende if (arr_klick[z][0][i] != 0 || arr_klick[z][1][i] != 0)
            } // ENDE zweites FOR
          } //  ENDE of FIRST IF "XWert/Ywert" <>0 für die Bildnummer
        } // if XWert/YWert <>0
        // Because of the order, the grey fill covers all markers drawn above it.
        if (boolLeeresBild == true) { // wenn kein Bild vorliegt, dann die Fläche grau einfärben.
          x_farbe=new Color(f*255,f*255,f*255);
          g.setColor(new Color(127, 127, 127));
          g.fillRect(0, 0, 680, 564);
          g.setColor(x_farbe);
        }
        
      // Paints over the panel area around the centred image in the background colour, so that
      // markers outside the image are hidden.
      if (boolFalscheDimension == false) {
//    Unsichtbarmachen/Zudecken der Hintergrundbildanzeigen außerhalb des eigentlichen Bildes.
        g.setColor(new Color(f*255, f*255, f*255));
        g.fillRect(0,0,680,282-Hq);
        g.fillRect(0,282+Hq,680,564);
        g.fillRect(0,282-Hq,340-Bq,282+Hq);
        g.fillRect(340+Bq,282-Hq,680,282+Hq);
      }
      else if (bildnummer == 0) {
        
        Font bisherFont = g.getFont();
        g.setFont(new Font(bisherFont.getName(), Font.BOLD, bisherFont.getSize()+4));
        g.setColor(x_farbe);
        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 18, 48);
        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 19, 49);
        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 18, 98);
        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 19, 99);
        g.drawString("680 Pixel breit und", 38, 123);
        g.drawString("680 Pixel breit und", 39, 124);
        g.drawString("564 Pixel hoch sind!", 38, 148);
        g.drawString("564 Pixel hoch sind!", 39, 149);
        g.setColor(new Color((f+1)%2*255, (f+1)%2*255, (f+1)%2*255));
        g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ", 20, 50);
        g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ", 20, 100);
        g.drawString("680 Pixel breit und", 40, 125);
        g.drawString("564 Pixel hoch sind!", 40, 150);
        g.setFont(bisherFont);
      }
  
// Ende der Malroutine für Hauptbild
} // Ende von paintComponent(Graphics g) 

public void mouseClicked(MouseEvent e)  {};

public void mouseEntered(MouseEvent e) {};

// Maus hat die Zeichenfläche verlassen > Positionsanzeige löschen.
public void mouseExited(MouseEvent e) {
  AktuelleMauspositionLoeschen();
  repaint();
};

public void mousePressed(MouseEvent e) { // Messpunkt setzen (nicht: komplett verschieben.)
  if (t == null) { // Bilder-Display nicht angeschaltet
    // Each warning fires once and then disarms itself until BilderEinlesen sets
    // boolUeberschreibwarnung again. The click that triggers the warning is not recorded.
    if (boolUeberschreibwarnung == true && bildnummerNaechsteAnalyse > bildnummer) {
      JOptionPane.showMessageDialog(this, 
        "Dieses Bild wurde bereits komplett analysiert! \n"+
        "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
        "des eingekreisten Messpunktes überschrieben. Um dasjenige Bild \n"+
        "anzuzeigen, das als nächstes analysiert werden muss, klicken \n"+
        "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
        "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
        "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
      boolUeberschreibwarnung=false;
    } 
    else if (boolUeberschreibwarnung == true && 
              bildnummerNaechsteAnalyse==bildnummer && 
              Klick_Status_Neu<arr_klick[bildnummer][4][0] ) {
      JOptionPane.showMessageDialog(this, 
        "Dieses Bild wurde bereits zum Teil analysiert! \n"+
        "Wenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \n"+
        "des eingekreisten Messpunktes überschrieben. Um den nächsten \n"+
        "regulären Wert des aktuellen Bildes zu analysieren, klicken \n"+
        "Sie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n"+
        "( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste \n"+
        "Mal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
      boolUeberschreibwarnung=false;
    } // ende der neuen Warnung
    else if (bildnummerNaechsteAnalyse >= bildnummer) { // nötige Bildnummer erreicht? ()       
      kreismalen=false; // Einkreisen des Punktes entfernen, bis erneut definiert wird.
      // Clicks on the outermost one-pixel border are ignored.
      if (e.getX() < breite-1 && 
          e.getY() < hoehe-1 && 
          e.getX() > 0 && 
          e.getY() > 0) {
        if (Klick_Status_Neu<int_KlicksProBild) {
          // The old coordinates are kept so that a drag or release outside the panel can restore
          // them, or clear the point if they were (0,0).
          XAlt=arr_klick[bildnummer][0][Klick_Status_Neu]; // Abspeicherung alter Koordinaten
          YAlt=arr_klick[bildnummer][1][Klick_Status_Neu];
          arr_klick[bildnummer][0][Klick_Status_Neu]=e.getX(); // Abspeicherung neuer Koordinaten
          arr_klick[bildnummer][1][Klick_Status_Neu]=e.getY();
          arr_klick[bildnummer][2][Klick_Status_Neu]=bildnummer;
          arr_klick[bildnummer][3][Klick_Status_Neu]=1;
          AktuelleMausposition(e.getX(),e.getY());
        }
        else { 
          XAlt=arr_klick[bildnummer][0][Klick_Status_Neu-1];
          YAlt=arr_klick[bildnummer][1][Klick_Status_Neu-1];
          AktuelleMausposition(e.getX(),e.getY());
          if (bildnummer<int_GesamtzahlBilder-1) {
            JOptionPane.showMessageDialog(this, 
              "Die Höchstzahl der Punkte pro Bild wurde erreicht!\n\n"+
              "Bitte springen Sie mit Hilfe des Buttons \"nächstes Bild\" in der \n"+
              "unteren Steuerungsleiste ins nächsten Bild, um es zu analysieren!", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
            kreismalen=true;
          }
          else {
            JOptionPane.showMessageDialog(this, 
              "Alle Bilder wurden analysiert. \n\n"+
              "Sie können nun durch Klick auf den Button \"Messwerte anzeigen\"\n"+
              "in der rechten Optionsleiste die Messwerte betrachten - oder mit Hilfe der\n"+
              "Steuerungsbuttons unten ein Bild anzeigen lassen und es erneut analysieren!", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
            kreismalen=true;
          } // Ende if bildnummer<ZaehlBild
        } // Ende if Zaehlvariable
      } // Ende if Maus im Bild
    } // Ende if Bildwechsel
    else { 
      JOptionPane.showMessageDialog(this, 
      "Um einen Messpunkt setzen zu können, \n"+
      "muss das nächste zu analysierende Bild, \n"+
      "oder ein bereits analysiertes Bild angezeigt werden. \n\n"+
      "Bitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
    } // Bildnummer ungleich
  } // Ende if Thread == null 
  else {
    JOptionPane.showMessageDialog(this, 
      "Bitte unterbrechen Sie die Wiedergabe des Filmes, \n"+
      "bevor Sie einen Messpunkt setzen!\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
  } // Thread == null
  repaint();
} // Ende von mousePressed

/**
 * Positions inside the panel only update the readout and the image-number entry. Positions outside
 * clear the readout.
 */
public void mouseMoved(MouseEvent e) { // Wenn Cursor über Bild bewegt wird.
  if (e.getX() < breite-1 && e.getY() < hoehe-1 && e.getX() > 0 && e.getY() > 0) {
    if (Klick_Status_Neu<int_KlicksProBild) {
      arr_klick[bildnummer][2][Klick_Status_Neu]=bildnummer;
    }
    else { 
      // When the image is full, the index equals int_KlicksProBild, so the last valid slot is
      // used.
      arr_klick[bildnummer][2][Klick_Status_Neu-1]=bildnummer;
    }
    AktuelleMausposition(e.getX(),e.getY());
  } // Ende des Cursorbewegungsbildraumes
  else {
    AktuelleMauspositionLoeschen();
  } // Ende Bewegungsarten des Cursors
} // Ende von public void mouseMoved(MouseEvent e)

/**
 * The point follows the mouse while it stays inside. Leaving the panel restores the point saved on
 * press, or removes it if none was set before.
 */
public void mouseDragged(MouseEvent e) {
  // Messpunkt wird nur bei angehaltener Wiedergabe verschoben.
  if (bildnummerNaechsteAnalyse >= bildnummer && t==null){ // Punkt wird tatsächlich umgesetzt.
    if (e.getX() < breite-1 && e.getY() < hoehe-1 && e.getX() > 0 && e.getY() > 0) {
      if (Klick_Status_Neu<int_KlicksProBild) {
        arr_klick[bildnummer][0][Klick_Status_Neu]=e.getX();
        arr_klick[bildnummer][1][Klick_Status_Neu]=e.getY();
        arr_klick[bildnummer][2][Klick_Status_Neu]=bildnummer;
        arr_klick[bildnummer][3][Klick_Status_Neu]=1;
      }
      else {
        arr_klick[bildnummer][0][Klick_Status_Neu-1]=e.getX();
        arr_klick[bildnummer][1][Klick_Status_Neu-1]=e.getY();
        arr_klick[bildnummer][2][Klick_Status_Neu-1]=bildnummer;
        arr_klick[bildnummer][3][Klick_Status_Neu-1]=1;
      } 
      AktuelleMausposition(e.getX(),e.getY());
    } // Ende des Cursorbewegungsbildraumes
    else if (XAlt==0 && YAlt==0){
      if (Klick_Status_Neu<int_KlicksProBild) {
        arr_klick[bildnummer][0][Klick_Status_Neu]=0;
        arr_klick[bildnummer][1][Klick_Status_Neu]=0;
        arr_klick[bildnummer][3][Klick_Status_Neu]=0;
      }
      else {
        arr_klick[bildnummer][0][Klick_Status_Neu-1]=0;
        arr_klick[bildnummer][1][Klick_Status_Neu-1]=0;
        arr_klick[bildnummer][3][Klick_Status_Neu-1]=0;
      }
      AktuelleMauspositionLoeschen();
    } // Ende der Überprüfung, ob 0
    else {
      if (Klick_Status_Neu<int_KlicksProBild) {
        arr_klick[bildnummer][0][Klick_Status_Neu]=XAlt;
        arr_klick[bildnummer][1][Klick_Status_Neu]=YAlt;
        arr_klick[bildnummer][3][Klick_Status_Neu]=1;
      } // Ende der Überprüfung, ob obere Grenze Neu_Klick
      else {
        arr_klick[bildnummer][0][Klick_Status_Neu-1]=XAlt;
        arr_klick[bildnummer][1][Klick_Status_Neu-1]=YAlt;
        arr_klick[bildnummer][3][Klick_Status_Neu-1]=1;
      }
    AktuelleMauspositionLoeschen();
    } // Ende beide unwahr
  } 
  repaint();
} // Ende von public void mouseDragged(MouseEvent e)

/**
 * Finishes a placement. Only a point placed at the next free index increases the counters;
 * overwriting an earlier point leaves them unchanged.
 */
public void mouseReleased(MouseEvent e) {
// Plaziert und kopiert den Messpunkt auf die Oberfläche.

  if (bildnummerNaechsteAnalyse >= bildnummer && t==null) {
      if (e.getX() < breite-1 && e.getY() < hoehe-1 && e.getX() > 0 && e.getY() > 0) {
        // Maus ist im Gültigkeitsbereich (auf dem Bild, nicht daneben).
        if (Klick_Status_Neu<int_KlicksProBild) {
          arr_klick[bildnummer][0][Klick_Status_Neu]=e.getX();
          arr_klick[bildnummer][1][Klick_Status_Neu]=e.getY();
          arr_klick[bildnummer][2][Klick_Status_Neu]=bildnummer;
          arr_klick[bildnummer][3][Klick_Status_Neu]=1;
        }
        else {
          arr_klick[bildnummer][0][Klick_Status_Neu-1]=e.getX();
          arr_klick[bildnummer][1][Klick_Status_Neu-1]=e.getY();
          arr_klick[bildnummer][2][Klick_Status_Neu-1]=bildnummer;
          arr_klick[bildnummer][3][Klick_Status_Neu-1]=1;  
        } 
        AktuelleMausposition(e.getX(),e.getY());
        // erhöhe Zaehlvariablen, aber nur wenn letzter Punkt gesetzt war.
        if (bildnummer <= bildnummerNaechsteAnalyse) {
          // Beim Berichtigen auf dem alten Bild soll bildnummerNaechsteAnalyse nicht erhöht werden!
          if ( Klick_Status_Neu==arr_klick[bildnummer][4][0] && arr_klick[bildnummer][4][0]<int_KlicksProBild ) {
            Klick_Status=Klick_Status+1;
            arr_klick[bildnummer][4][0]=arr_klick[bildnummer][4][0]+1;}
            // This line is outside the inner if, so the index also advances after a correction,
            // capped at int_KlicksProBild.
            Klick_Status_Neu=Math.min(Klick_Status_Neu+1, int_KlicksProBild);
        } 
        AktuelleMausposition(e.getX(),e.getY());
        MesswerteSchreiben();
      } // ENDE if (x < breite && y < hoehe)    
      // Maus außerhalb des Bildes: war vorher kein Punkt gesetzt, wird er wieder entfernt,
      // ansonsten werden die alten Koordinaten wiederhergestellt.
      else if (XAlt==0 && YAlt==0){
        if (Klick_Status_Neu<int_KlicksProBild) {
          arr_klick[bildnummer][0][Klick_Status_Neu]=0;
          arr_klick[bildnummer][1][Klick_Status_Neu]=0;
          arr_klick[bildnummer][3][Klick_Status_Neu]=0;
        }
        else {
          arr_klick[bildnummer][0][Klick_Status_Neu-1]=0;
          arr_klick[bildnummer][1][Klick_Status_Neu-1]=0;
          arr_klick[bildnummer][3][Klick_Status_Neu-1]=0;
        } 
        AktuelleMauspositionLoeschen();
      } 
      else {
        if (Klick_Status_Neu<int_KlicksProBild) {
          arr_klick[bildnummer][0][Klick_Status_Neu]=XAlt;
          arr_klick[bildnummer][1][Klick_Status_Neu]=YAlt;
          arr_klick[bildnummer][3][Klick_Status_Neu]=1;
        } 
        else {
          arr_klick[bildnummer][0][Klick_Status_Neu-1]=XAlt;
          arr_klick[bildnummer][1][Klick_Status_Neu-1]=YAlt;
          arr_klick[bildnummer][3][Klick_Status_Neu-1]=1;
        } // Ende überprüfung alt_Klick
        AktuelleMauspositionLoeschen();
      }
      // Circles the slot that will be used next.
      kreismalen=true;
      repaint();
    } //Ende der Überprüfung, ob bildnummer größer als bildnummerNaechsteAnalyse
// Ende der Methode public void mouseReleased(MouseEvent e)
}

/**
 * Rebuilds the four column texts and the measurement table for all images up to
 * bildnummerNaechsteAnalyse. Y is flipped with 563-y so that it grows upward; for example, y=63 is
 * shown as 500.
 */
public void MesswerteSchreiben() {
  String s1,s2,s3,s4;
  s1=""; s2=""; s3=""; s4="";
  String zeile = System.getProperty("line.separator");


  int maxPunkte = 0;

  for (int z=0; z<bildnummerNaechsteAnalyse+1; z++) { // durchzählen nach Zeilen
    for(int i=0; i<arr_klick[z][4][0]; i++) { // durchzählen nach Spalten
      // maxPunkte is the largest point count of any image so far and sets the number of X/Y column
      // pairs.
      maxPunkte=Math.max(maxPunkte, arr_klick[z][4][0]);
      // The time of image z is z times the interval in seconds. For example, z=3 with an interval
      // of 0.04 gives about 0.12 before rounding.
      intZeitIntervall=z*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
      String IntZeit = String.valueOf(intZeitIntervall);
      Zeitanzeige= textAusgabeBeiClick.richtigGerundet(IntZeit, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

      // The first row starts each column without a leading line separator.
      if (z==0 && i==0) {
        s1="1";
        s2=Zeitanzeige;
        s3=""+arr_klick[0][0][0];
        s4=""+(563-arr_klick[0][1][0]);
      }
      
      else {
        s1=s1+zeile+(z+1);
        s2=s2+zeile+Zeitanzeige;
        s3=s3+zeile+arr_klick[z][0][i];
        s4=s4+zeile+(563-arr_klick[z][1][i]);
          }

      } // Schließendes FOR
    } // Ende erstes FOR

  textAusgabeBeiClick.s1.setText(s1);
  textAusgabeBeiClick.s2.setText(s2);
  textAusgabeBeiClick.s3.setText(s3);
  textAusgabeBeiClick.s4.setText(s4);

// Text für den Messdialog ermitteln.
    
  TextAusgabe = " Bildanalyse mit dem Werkzeug \"mehrere Punkte pro Bild zeichnen\"  "+zeile+"  "+zeile;
  TextAusgabe=TextAusgabe+" Kalibrierungsfaktor: "+textAusgabeBeiClick.KalFakAUSGABE+zeile;
  TextAusgabe=TextAusgabe+" ( ungerundeter Kalibrierungsfaktor: "+textAusgabeBeiClick.doKalFak+" mm/Pixel )"+zeile+zeile;
  TextAusgabe=TextAusgabe+" Zeit zwischen zwei Bildern: "+textAusgabeBeiClick.ZeitAUSGABE+" "+zeile;
  if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) TextAusgabe=TextAusgabe+" ( Zeitwert in Sekunden: "+textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+zeile; // Achtung, falls in der richtigen Einheit angezeigt wurde,
  TextAusgabe=TextAusgabe+zeile; // muss dieser Text entfallen, um gleich in die Legende zu springen.

// Ende des TextAusgabebegins

/**
  Punkte im folgenden Text werden am Ende durch Kommata ersetzt (deutsche Zahlendarstellung).
  Rauten (#) werden danach in Punkte umgewandelt, die so im Text erhalten bleiben.
*/

//  Legende für Eigenschaften der Messwerte

 TextAusgabe=TextAusgabe+" Bild-\tZeit-\t";

  for (int i=0; i<maxPunkte; i++) {
      TextAusgabe=TextAusgabe+"X-Wert\tY-Wert\t";
  }  
 
 TextAusgabe=TextAusgabe+"Kommentar   "+zeile;

 // A # in the header is turned into a period after the decimal conversion below, so "1#" is shown
 // as "1.".
 TextAusgabe=TextAusgabe+" Nr#\tpunkt T\t";

 for (int i=0; i<maxPunkte; i++) {
      TextAusgabe=TextAusgabe+""+(i+1)+"# Punkt\t"+(i+1)+"# Punkt\t";
  }   

  TextAusgabe=TextAusgabe+"\t"+zeile;
  TextAusgabe=TextAusgabe+"\t[s]\t";
  
  for (int i=0; i<maxPunkte; i++) {
   TextAusgabe=TextAusgabe+"[Pixel]\t[Pixel]\t";
  } 
  
    TextAusgabe=TextAusgabe+"\t"+zeile+zeile;

// Hierher kommt nun das Einkopieren

  for (int z=0; z<bildnummerNaechsteAnalyse+1; z++) { // durchzählen nach Zeilen
      intZeitIntervall=z*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
      String IntZeit = String.valueOf(intZeitIntervall);
      Zeitanzeige= textAusgabeBeiClick.richtigGerundet(IntZeit, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
      
      TextAusgabe=TextAusgabe+" "+String.valueOf(z+1)+"\t"+Zeitanzeige+"\t";
      for(int i=0; i<maxPunkte; i++) {
        // Unset slots produce empty cells so that the columns stay aligned.
        if (arr_klick[z][0][i]==0 && arr_klick[z][1][i]==0) { // Leerzeichen, falls ein Bild weniger Punkte enthält!
          TextAusgabe=TextAusgabe+"\t\t";
        } 
        else {
          TextAusgabe=TextAusgabe+arr_klick[z][0][i]+"\t"+(563-arr_klick[z][1][i])+"\t";
        }
      }
      TextAusgabe=TextAusgabe+arr_kommentare[z]+zeile;
  } // Schließendes FOR
  
/**
  Deutsche Zahlendarstellung:
  Letzte Behandlung des finalen Ausgabetextes.
*/

  TextAusgabe=TextAusgabe.replace('.', ',');
  TextAusgabe=TextAusgabe.replace('#', '.');

// Virtual über Messwerte Bescheid geben!

      textAusgabeBeiClick.virtualEditor.setText(TextAusgabe); 
      // The number of extra lines in the table beyond one per image, passed to the measurement
      // dialog.
      AnzahlZusaetzlicherZeilen=13;
   
} // Ende von public void MesswerteSchreiben


// Fadenkreuzkoordinaten des Vollzeichencursors bei Mausbewegung darstellen.
public void AktuelleMausposition(int x, int y) { 

    // Shows the time of the current image, not of the mouse event.
    double ZaehlungMB=bildnummer;
    intZeitIntervall=ZaehlungMB*Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
    String IntZeit = String.valueOf(intZeitIntervall);
    Zeitanzeige= textAusgabeBeiClick.richtigGerundet(IntZeit, textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));

    textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
    textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
    textAusgabeBeiClick.tableFooter3.setText(""+x);
    textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
}

public void AktuelleMauspositionLoeschen() {
    textAusgabeBeiClick.tableFooter1.setText("");
    textAusgabeBeiClick.tableFooter2.setText("");
    textAusgabeBeiClick.tableFooter3.setText("");
    textAusgabeBeiClick.tableFooter4.setText("");
    
}

/**
 * Changes the count only. The arrays keep their size until BilderEinlesen.
 */
public void neueFilmlaenge(int aktuelleAnzahl) {
  int_GesamtzahlBilder=aktuelleAnzahl;
}

/**
 * Resizes the storage to the newly loaded film and resets everything. This requires DeVe.bilder to
 * have at least one element.
 */
public void BilderEinlesen() {
  t = null;
  arr_kommentare = new String [DeVe.bilder.length];
  arr_klick = new int [DeVe.bilder.length][int_Listeneintraege][int_KlicksProBild];
  alle_werte_loeschen();
  repaint();
  bildBreite = DeVe.bilder[0].getWidth(this);
  bildHoehe = DeVe.bilder[0].getHeight(this);
  boKaliKali = DeVe.boKali;
  boMessAbst = DeVe.boAbst;
  boMessAreas = DeVe.boAreas;
  boMessGesch = DeVe.boGesch;
  boKaliLernKali = DeVe.boLernKali;
  x_farbe = new Color(f*255, f*255, f*255);
  breite=680;
  hoehe=564;
  boolUeberschreibwarnung=true;

}

public void firstContact() {
  JOptionPane.showMessageDialog(this, "Sie können pro Bild maximal "+int_KlicksProBild+" Punkte setzen. \n\n"+
    "Wenn Sie die Analyse eines Bildes abschließen möchten,\n"+
    "klicken Sie bitte auf den Button \"nächstes Bild\" in der \n"+
    "unteren Steuerungsleiste\n", "Bedienung des Werkzeugs", JOptionPane.INFORMATION_MESSAGE);
}

public void turnOn(){
	t = new Thread(this);
    // Starting on the last image makes playback loop; otherwise it stops at the end.
    if (bildnummer==int_GesamtzahlBilder-1) {boolLoop = true;} else {boolLoop = false;}
	t.start();
}
		
public void turnOff(){	
	t = null;
    first();
}

public void breaken()
{
    t = null;   
    Klick_Status_Neu=0;
    repaint();  
}

public void setDelay(int d){
	newDelay = d;
}
		
/**
 * Moving ahead requires at least one point on the current image. The analysis frontier moves only
 * when stepping off the frontier image itself.
 */
public void forward(){
    if (arr_klick[this.bildnummer][4][0] > 0) {
    int ehemBildnum = this.bildnummer;
    this.bildnummer = Math.min(this.bildnummer + 1, int_GesamtzahlBilder-1);    
    Klick_Status_Neu = 0;
    if (arr_klick[bildnummerNaechsteAnalyse][4][0]>0 && ehemBildnum==bildnummerNaechsteAnalyse) {
      bildnummerNaechsteAnalyse = Math.min(bildnummerNaechsteAnalyse+1, int_GesamtzahlBilder-1);
    }
}
    else {
      JOptionPane.showMessageDialog(this, "Bitte definieren Sie mindestens einen Punkt pro Bild!");
    }
  repaint();   
}

public void first() {
    bildnummer = 0;
    Klick_Status_Neu=0;
    repaint(); 
}

public void last() {
    bildnummer = int_GesamtzahlBilder-1;
    Klick_Status_Neu=0;
    repaint(); 
}

public void back() {
    bildnummer = Math.max(bildnummer-1, 0);
    Klick_Status_Neu=0;
    repaint(); 
}

public void aktuelleBildnummer() {
    t = null;
    // A full frontier image moves the frontier by one, except at the last image.
    if (arr_klick[bildnummerNaechsteAnalyse][4][0] == int_KlicksProBild && bildnummerNaechsteAnalyse < int_GesamtzahlBilder-1) {
      bildnummerNaechsteAnalyse = bildnummerNaechsteAnalyse+1;
}
    Klick_Status_Neu_Aendern=false; // bei Rückkehr zum letzten Bild wird der Counter nicht gleich resettet
    WeiterGehts=false;  // Anzahl der Klicks bleibt
    bildnummer = this.bildnummerNaechsteAnalyse;
    // Resumes at the next free slot of the frontier image.
    Klick_Status_Neu=arr_klick[bildnummer][4][0];
    repaint(); 
}

// main der Bilderschleife

public void run(){
	Thread aktuell = Thread.currentThread();

	// The loop runs until t is replaced or set to null, which is how turnOff, breaken and the
	// others stop playback.
	while (t == aktuell) {

     if (boolLoop) {
       // In loop mode playback wraps from the last image back to 0.
       bildnummer = ((bildnummer + 1) % int_GesamtzahlBilder);
     }
     
     else if (bildnummer>= (int_GesamtzahlBilder-1) ) {
			// Without looping, playback stops on the last image and re-enables the controls.
			t = null;

                last();
                DeVe.ButtonsAktivierenNachEinmaligemSpielen();     
                return;

		} else {
     			bildnummer+=1; 
       }
		repaint();  

		try {
			Thread.sleep(newDelay);
		} 
        catch (InterruptedException e) {
			System.err.println("Error: " + e);

		}
  	}
}

} // ENDE VON COMP_POLY
