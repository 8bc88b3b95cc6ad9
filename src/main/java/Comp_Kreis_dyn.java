import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

//in dieser Komponente werden sowohl die Bilder angezeigt als auch die bei Mausklicks gesetzten Punkte gespeichert
//außerdem enthält dieses Programm Methoden, die die Wiedergabe der einzelnen Bilder steuern

public class Comp_Kreis_dyn extends JPanel implements MouseListener, MouseMotionListener, Runnable, Compos{

  private volatile Thread t;//Thread
  private int newDelay = 60;

  String TextAusgabe;

  //Booleans - speichern verschiedene Zustände (wahr oder falsch):
  public boolean boolLoop = false;//Film in einer Schleife abspielen
  public boolean kreismalen = false;//Kreis zeichnen
  public boolean boolAktuelleBildnummer;
  public boolean boolFalscheDimension = false;//das Bild ist zu groß für die Komponente
  public boolean boolLeeresBild = true;//kein Bild eingelesen
  public boolean WeiterGehts = true;//weiter analysieren
  public boolean Klick_Status_Neu_Aendern = true;//neue Bildeinteilung wird erstellt
  public boolean boolUeberschreibwarnung = true;//Warnung ausgeben -> Wert kann überschrieben werden
  public boolean boKaliKali = true;//Kalibrieren
  public boolean boMessAbst = true;//Messen Abstand
  public boolean boMessAreas = true;//Messen Areas
  public boolean boMessGesch = true;//Messen Geschwindigkeit
  public boolean boKaliLernKali = true;//Kalibrieren

  //Zahlen - Anzahlen, etc.
  public int bildnummer;//aktuelle Bildnummer
  public int bildnummerNaechsteAnalyse;//Nummer des als nächstes zu analysierenden Bildes
  public int int_GesamtzahlBilder = 199;//Anzahl der Bilder
  public int int_Listeneintraege = 7;//Anzahl der Listeneinträge = Anzahl der Messwerte bzw. Messpunkte
  public int AnzahlZusaetzlicherZeilen;//Anzahl der Zeilen (für das Schreiben der Messwerte in die Messpunktetabelle)
  public int Klick_Status;//bei jedem Klick wird der aktuelle Zustand in dieser Variablen gespeichert
  public int Klick_Status_Neu;//neuer Zustandsspeicher
  public int Klick_Status_Ende;//dieser Zustand entspricht dem Ende der Bildfolge

  private int l;//Länge der Hilfslinien
  private int a;//Kreuz oder Fadenkreuz oder beides
  private int d;//Dicke der Hilfslinien
  private int f;//Farben mit hoher (= 1) oder niedriger (= 0) Helligkeit
  private int fuell;
  private int verb;
  private int verb2;

  public String[] arr_kommentare = new String[int_GesamtzahlBilder];//Hier wird der zum aktuellen Bild gehörige Kommentar gespeichert
  public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];//Hier werden die Messergebnisse gespeichert

  /*der Inhalt des int-Arrays ist wie folgt definiert: 1. Array-Element = x-Position des Messpunktes, 2. Array-Element =
  y-Position des Messpunktes, 3. Array-Element = aktuelle Bildnummer, 4. Array-Element = x-Position des Kreismittelpunktes
  , 5. Array-Element = y-Position des Kreismittelpunktes, 6. Array-Element enthält eine 1, falls der Punkt auf der
  Kreislinie gesetzt ist, 7. Array-Element enthält eine 1, falls der Kreismittelpunkt gesetzt ist, ansonsten jeweils eine 0*/

  public int XAlt;//dient zum Speichern der x- und y-Position an welcher der Messpunkt alternativ gesetzt werden
  public int YAlt;//kann

  private Color x_farbe;//die Farbe, in welcher das Fadenkreuz usw. gezeichnet wird
  private int XUA;//Speichert die x-Koordinate der Position Unter dem Mauszeiger Aktuell
  private int YUA;//Speichert die y-Koordinate der Position Unter dem Mauszeiger Aktuell
  private int XUE;//Speichert die x-Koordinate der Position Unter dem Mauszeiger End
  private int YUE;//Speichert die y-Koordinate der Position Unter dem Mauszeiger End
  public int breite = 680;//aktuelle Komponentenbreite
  public int hoehe = 564;//aktuelle Komponentenhöhe
  public int bildHoehe;//Bildhöhe
  public int bildBreite;//Bildbreite
  byte intStandart = 1;
  byte intVorzeichen = 1;
  double intZeitIntervall;
  String Zeitanzeige;

  Optionsleiste textAusgabeBeiClick;//Objekt der Klasse Optionsleiste
  StatusPanel ObjektStatusLeisteInKomponente;//Objekt der Klasse StatusPanel


  public Comp_Kreis_dyn(Optionsleiste MeineTextAusgabe, StatusPanel MStatusLeiste){
    textAusgabeBeiClick = MeineTextAusgabe;//referenziert MeineTextAusgabe
    ObjektStatusLeisteInKomponente = MStatusLeiste;//referenziert MStatusLeiste
    // The 680 x 564 start size is also assumed by paintComponent, which centres on 340/282, and by
    // the y flip 563-y elsewhere.
    setPreferredSize(new Dimension(breite, hoehe));//Komponente wird mit Startgröße der Breite (=680) und Höhe (=564) gesetzt
    addMouseListener(this);//Mouseevents werden behandelt
    addMouseMotionListener(this);//Mousemotionevents werden behandelt
    //aktuelle Einstellungen werden übernommen
    l = Optionsleiste.selectedLength;
    d = Optionsleiste.selectedDicke;
    f = Optionsleiste.selectedBrightness;
    a = Optionsleiste.selectedForm;
    fuell = Optionsleiste.selectedFill;
  }

  public void AendereBildnummer(int aktuellesBild){
    bildnummer = aktuellesBild;//bildnummer wird gleich aktueller Bildnummer
    // Klick_Status_Neu is reset to the circle-line step only when the last navigation did not come
    // from letzten_wert_loeschen or aktuelleBildnummer. Those set WeiterGehts to false so that one
    // image change keeps the step they chose.
    if(Klick_Status_Neu_Aendern && WeiterGehts) Klick_Status_Neu = 0;//wenn neue Einteilung erstellt wird, wird der neue Zustand auf immer den
      //gleichen Wert gesetzt
    if(WeiterGehts) Klick_Status_Neu_Aendern = true;//ansonsten wird Klick_Status_Neu_Aendern auf true gesetzt
      //im Folgenden wird WeiterGehts auf "true" gesetzt -> es gibt weiterzugehen, also mit der neuen Einteilung zu arbeiten
    WeiterGehts = true;
    repaint();//die Komponente wird neu gezeichnet -> Neustart der paintComponent-Methode
  }

  public void ChangeMovie(){//hiermit kann eine Bildfolge (neben der beim Programmstart geöffneten) gewählt werden
    /*zur Auswahl steht ein Dialog, mit dessen Hilfe sich eine Bildfolge auswählen und öffnen lässt und eine
      Versuchsbeschreibung eingegeben werden kann*/
    String filmName = DiaChangeMovie.showDialog(this,"Film wechseln");//Dialog wird durch seine Klassenmethode showDialog
      //geöffnet, filmName enthält den Namen der gewählten Bildfolge
    String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this,"Film wechseln");//enthält die Versuchsbeschreibung
    //wenn eine neue Bilderfolge geöffnet wurde, wird diese Versuchsbeschreibung angezeigt
    if(filmName!=""){//falls filmName != "" erfolgt die Versuchsbeschreibung -> das Feld wird aktualisiert
      textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
      DeVe.NeueBilderEinlesen(filmName, this);//Klassenmethode NeueBilderEinlesen in DeVe, um die Bilder einzulesen
    }
  }

  //reseted alle gespeicherten Werte
  public void alle_werte_loeschen(){
    // Loops over int_GesamtzahlBilder rather than the array length, so both arrays must hold at
    // least that many rows. BilderEinlesen allocates them before calling this.
    for(int st = 0 ; st < int_GesamtzahlBilder ; st++){//für jedes Bild
      for(int g = 0 ; g < int_Listeneintraege ; g++){//für jeden Messwert
        arr_klick[st][g] = 0;//den Wert auf "0" setzen
        textAusgabeBeiClick.virtualEditor.setText("");//die Messwertausgabe wird geleert
      }
      arr_kommentare[st] = "";//die Kommentare leeren
    }
    bildnummer = 0;//(aktuelle) Bildnummer, auf Wiedergabe dieses Bildes
    bildnummerNaechsteAnalyse = 0;//usw.
    Klick_Status = 0;
    Klick_Status_Neu = 0;
    MesswerteSchreiben();//Messwerte werden neu geschrieben
    repaint();
  }

  //löscht den letzten eingetragenen Messwert -> etwaige Fehler können korrigiert werden
  public void letzten_wert_loeschen(){
    //wenn die Messungen beim aktuellen Bild liegen
    if(bildnummerNaechsteAnalyse == bildnummer){
      // With fewer than two clicks there is at most one circle-line point, so a full reset is used
      // instead of a partial undo.
      if(Klick_Status < 2) alle_werte_loeschen();//wenn nur ein Wert eingelesen wurde, werden alle Messwerte gelöscht
      else if(Klick_Status < Klick_Status_Ende){//sonst wird nur der letzte Messwert gelöscht
        // An even status means the last click set a centre. That click already advanced
        // bildnummer, so the centre belongs to the previous image and both counters step back one.
        // Example: status 4 on image 2 clears the centre of image 1 and returns to image 1 at the
        // centre step.
        if(Klick_Status%2 == 0){//Klick_Status gerade?
          Klick_Status_Neu = 1;//neuer Status
          //im Folgenden werden Werte zum Speichern von Änderungen gesetzt -> die aktuelle Einteilung bleibt auch bei
            //unterschiedlichen Bildern gleich
          Klick_Status_Neu_Aendern = false;
          WeiterGehts = false;
          //der Mittelpunkt des letzten Bildes wird auf 0 gesetzt -> Messpunkt gelöscht
          arr_klick[bildnummer-1][3] = 0;
          arr_klick[bildnummer-1][4] = 0;
          arr_klick[bildnummer-1][6] = 0;
          bildnummer--;//ein Bild zurückspringen
          bildnummerNaechsteAnalyse--;
        }
        //Klick_Status ungerade
        else{
          // An odd status means only the circle-line point of the current image exists. Its
          // columns 0, 1 and 5 are cleared and the same image stays on the circle-line step.
          Klick_Status_Neu = 0;
          //der Kreislinienpunkt des Bildes wird auf 0 gesetzt
          arr_klick[bildnummer][0] = 0;
          arr_klick[bildnummer][1] = 0;
          arr_klick[bildnummer][5] = 0;
        }
      }
        //ansonsten wird der Mittelpunkt des Bildes gelöscht
      else if(Klick_Status == Klick_Status_Ende){
      Klick_Status_Neu = 1;
      arr_klick[bildnummer][3] = 0;
      arr_klick[bildnummer][4] = 0;
      arr_klick[bildnummer][6] = 0;
      }
      //Klick_Status darf nicht negativ werden
      Klick_Status = Math.max(0,Klick_Status-1);
      repaint();
      MesswerteSchreiben();//Messwerte werden neu geschrieben
    }
    else JOptionPane.showMessageDialog(this, "Um den letzten Wert löschen zu können, " +
      "\nmuss das nächste zu analysierende Bild angezeigt werden. " +
      "\n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",//Inhalt
      "Achtung!", JOptionPane.INFORMATION_MESSAGE);//Titel und ein "i" in einem blauen Kreis
  }

  //enthält mehrere Variablen die Zustände bezeichnen
  //a -> Art (Form): Kreuz oder Fadenkreuz oder beides
  //l -> Länge der Hilfslinien
  //s -> Dicke der Hilfslinen
  //f -> Hell oder Dunkel
  public void design_aendern(int l, int s, int a, int f, int fuell, int verb , int verb2){
    //die aus der Designleiste (!) ausgewählten Daten werden in die Variablen geschrieben
    this.l = l;
    d = s;
    this.a = a;
    this.f = f;
    this.fuell = fuell;
    // f is 0 or 1, so the drawing colour is black or white.
    x_farbe = new Color(this.f*255, this.f*255, this.f*255);
    repaint();
  }

  //öffnet das Dialogfenster mit den Messwerten
  public void OeffneMesswertDialog(){
    //die Klassenmethode showDialog der Klasse DiaShowMess wird aufgerufen
    //Parameter: Referenz diese Komponente, die Ausgabe der Messwerte, der String Messwerte und die Gesamtzahlen der Bilder und der
      //Listeneinträge
    DiaShowMess.showDialog(this, TextAusgabe, "Messwerte", int_GesamtzahlBilder+AnzahlZusaetzlicherZeilen, int_Listeneintraege);
  }

  public void zeigeBilderInfo(String nameErstesBild, String nameLetztesBild, int anzahlBilder){
    DiaFilmInfo.showDialog(this, nameErstesBild, nameLetztesBild, anzahlBilder, this.bildBreite, this.bildHoehe);
  }

  //öffnet den Dialog, um ein Kommentar hinzuzufügen
  public void OeffneKommentarDialog(){
    String kommentar = DiaKommentar.showDialog(this,"Kommentar hinzufügen",arr_kommentare[bildnummer], bildnummer );//Aufruf der Klassenmethode showDialog
      //des DiaKommentar-Objektes
    //Parameter: Referenz die aktuelle Komponente, der Titel des Dialogfensters, der bisherige Kommentar und die Bildnummer
    arr_kommentare[bildnummer] = kommentar;//der Kommentar wird der Referenz arr_kommentare zugewiesen
    MesswerteSchreiben();//die Messwerte werden neu geschrieben
  }

  //liefert den Text für die Statusleiste
  public String StatusVon(int aktuelleBildnummer){//anzuzeigendes Bild
  //Rückgabe: die Methode gibt einen String zurück
    if(t == null){//ohne Thread
      String ReturnWert = "";

      // Klick_Status counts clicks, two per image (circle-line point, then centre). Even values
      // mean a finished circle, and Klick_Status_Ende is twice the image count. Example: status 5
      // means two circles are done and the point of image 3 is set.
      if(Klick_Status == Klick_Status_Ende) ReturnWert = "Alle Bilder wurden komplett analysiert!";
      else if(Klick_Status == 0) ReturnWert = "Bitte setzen Sie einen Punkt auf der Kreislinie im ersten Bild!";
      else if(Klick_Status == 1) ReturnWert = "Kreislinienpunkt im 1. Bild definiert - Mittelpunkt setzen!";
      else if(Klick_Status == 2) ReturnWert = "Erster Kreis komplett - Kreislinienpunkt im 2. Bild setzen!";
      else if(Klick_Status == 3) ReturnWert = "Kreislinienpunkt im 2. Bild definiert - Mittelpunkt setzen!";
      //bei geradem Status ist der letzte Kreis komplett
      else if(Klick_Status%2 == 0) ReturnWert = Klick_Status/2+" Kreise definiert - Kreislinienpunkt im "
        +(Klick_Status/2+1)+". Bild setzen!";
      //bei ungeradem Status fehlt noch der Mittelpunkt
      else if(Klick_Status%2 == 1){
        // Example: status 7 gives (7-1)/2+1 = 4, so image 4 still needs its centre.
        ReturnWert = "Kreislinienpunkt im "+((Klick_Status-1)/2+1)+". Bild definiert - Mittelpunkt setzen!";
      }
      //andernfalls erscheint der Fehlerfall
      else ReturnWert = "Fehler! Gehen Sie zum nächsten zu analysierenden Bild!";

      return ReturnWert;//gibt die einem String entsprechende Nachricht zurück
    }
    else return "";//während der Film abgespielt wird, wird ein leerer String zurückgegeben
  }

  protected void paintComponent(Graphics g) {//zum Zeichnen des Bildes und der transparenten Messpunkte und deren Verbindung

    // Ohne Bild (null) zählen die halben Maße als 0.
    int asy = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this)/2;//halbe Bildhöhe
    int axs = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this)/2;//halbe Bildbreite

    // 282 and 340 are half of 564 and 680, so this is true exactly when the image exceeds the
    // panel in either direction.
    if(asy > 282 || axs > 340) boolFalscheDimension = true;//wenn das Bild größer als 680 x 564 Pixel ist, ist die
      //Dimension "falsch"
    else boolFalscheDimension = false;//ansonsten existiert jener Fehler nicht
    //-> nun folgt das Zeichnen des Bildes:
    if(DeVe.bilder[bildnummer]!=null){//wenn das Bild existiert
      boolLeeresBild = false;//das Objekt "Bild" wird als "vorhanden" identifiziert -> nicht "leer"
      ObjektStatusLeisteInKomponente.setNewNumber(bildnummer+1);//neuer Zähler für Bildnummer
      // The status line reflects the analysis progress, not the image currently shown during
      // navigation.
      ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));//Statustext zum als
        //nächstes zu analysierenden Bild
      if(boolFalscheDimension) g.drawImage(DeVe.bilder[bildnummer],0,0,this); //zu großes Bild
      else g.drawImage(DeVe.bilder[bildnummer],340-axs,282-asy,this);//Bild wird zentriert gezeichnet
    }
    else boolLeeresBild = true;//ansonsten ist die Komponente bzw. das Bild leer

    g.setColor(x_farbe);//mit dieser Farbe wird gezeichnet
    // Marks of all images up to the shown one are drawn, so earlier circles stay visible as a
    // trace.
    for(int st = 0 ; st < bildnummer+1 ; st++){//von "0" bis zur aktuellen Bildnummer
      // A stored (0, 0) point counts as not set, so a click exactly at the origin could not be
      // stored anyway. The mouse handlers accept only x > 0 and y > 0.
      if(arr_klick[st][0] != 0 || arr_klick[st][1] != 0){//wenn für dieses Bild Messpunkte existieren (sonst ist nur 0
        //eingetragen)
        boolean b_xn = false;//true, wenn das Bild gerade angezeigt wird

        //ist das Bild gerade im Fokus der Wiedergabe, wird es farblich gegenüber vorangegangenen Bildern hervorgehoben
        if(bildnummer != st){b_xn = false;}
        else{ b_xn = true;}


        // k = 0 draws the circle-line point (columns 0, 1, 5), and k = 1 draws the centre (columns
        // 3, 4, 6). The colours differ per k, and the shown image gets a stronger tone than
        // earlier ones.
        for(int k = 0; k < 2; k++){
          if(k == 0){
            if(b_xn == false){
              if(f == 1)  x_farbe = new Color(0xBF, 0xFF, 0xFF);
              if(f == 0) x_farbe = new Color(0x7F, 0x00, 0x00);
            }
            if(b_xn == true){
              if(f == 1) x_farbe = new Color(0x7F, 0xFF, 0xFF);
              if(f == 0) x_farbe = new Color(0xBF, 0x00, 0x00);
            }
          }
          if(k == 1){
            if(b_xn == false){
              if(f == 1) x_farbe = new Color(0xFF, 0xFF, 0xBF);
              if(f == 0) x_farbe = new Color(0x00, 0x00, 0x7F);
            }
            if(b_xn == true){
              if(f == 1) x_farbe = new Color(0xFF, 0xFF, 0x7F);
              if(f == 0) x_farbe = new Color(0x00, 0x00, 0xBF);
            }
          }
          g.setColor(x_farbe);
          int XObject = arr_klick[st][0];//Kreislinienpunkt X
          int YObject = arr_klick[st][1];//Kreislinienpunkt Y
          int XMaus = arr_klick[st][3];//Kreismittelpunkt X
          int YMaus = arr_klick[st][4];//Kreismittelpunkt Y
          int KreisMaus = arr_klick[st][6];//1, falls der Kreismittelpunkt gesetzt ist
          if(KreisMaus == 1){//wenn der Mittelpunkt gesetzt ist, wird der Kreis gezeichnet
            // The radius is truncated to whole pixels for drawing only. MesswerteSchreiben
            // computes it again with decimals.
            int rad = (int)Math.sqrt(((XObject-XMaus)*(XObject-XMaus))+((YObject-YMaus)*(YObject-YMaus)));//Radius -> wurzel aus Betragsquadrat
            g.drawOval(XMaus-rad, YMaus-rad, 2*rad, 2*rad);
            if(fuell == 1){//Kreis halbtransparent füllen
              // Alpha 25 of 255 keeps the image under the circle visible.
              g.setColor(new Color(x_farbe.getRed(), x_farbe.getGreen(), x_farbe.getBlue(), 25));
              g.fillOval(XMaus-rad, YMaus-rad, 2*rad, 2*rad);
              g.setColor(x_farbe);
            }
          }
          // k*3 shifts from the point columns (0, 1) to the centre columns (3, 4).
          int x = arr_klick[st][0+(k*3)];//Einzelwerte
          int y = arr_klick[st][1+(k*3)];
          if(arr_klick[st][5+k] != 0 && (x != 0 || y != 0)){//sofern nicht alle Werte "0" sind
            // Each pass j draws one more one-pixel stroke, shifted by j/2 and j%2, to build a
            // cross d pixels thick.
            for(int j = 0; j < d; j++){
              int ru = 0;
              int ol = 0;
              ru = j/2;
              ol = j%2;
              byte inv = 0;
              // inv is 1 for even d, which moves the strokes so an even-thickness cross stays
              // centred.
              if((d+1)%2 == 1) inv = 1;
              else inv = 0;
              if(a == 1 || a == 3){
                g.drawLine(x-l+ol-(ol*inv)-inv, y-l+ru-(ol*inv), x+l-ru, y+l-ol);//diagonal hoch
                g.drawLine(x-l+ru-inv, y+l-ol, x+l-ol+(ol*inv), y-l+ru-(ol*inv));//diagonal runter
              }
              if(a == 2 || a == 3){
                // dd cycles -1, 0, 1 for j = 0, 1, 2, spreading the strokes of the straight cross
                // around the centre line.
                int dd = ((j+1)%3)-1;
                // The integer 1/(1+j) is 1 only for j = 0, so only the first stroke is lengthened
                // by d/3.
                int l1 = (d/3)*(1/(1+j));
                g.drawLine(x+dd-inv, y-l-l1-(2*inv), x+dd-inv, y+l+l1+inv);//senkrecht
                g.drawLine(x-l-l1-(2*inv), y+dd-inv, x+l+l1+inv, y+dd-inv);//waagerecht
              }
            }
            if(kreismalen == true){
            if(st == bildnummer){
              if(Klick_Status_Neu == k){
                if(t == null){
                g.setColor(new Color(215,20,40));
                // The radius is about sqrt(2)*l, so the ring encloses the tips of the diagonal
                // cross. The four calls offset by one pixel in x and y make the ring about two
                // pixels thick. It marks the point the next click will set and is drawn only while
                // playback is stopped.
                g.drawOval((x-(2+(int)Math.round(1.4142*l))), (y-(2+(int)Math.round(1.4142*l))), (2*(int)Math.round(1.4142*l))+2, (2*(int)Math.round(1.4142*l))+2);
                g.drawOval((x-(1+(int)Math.round(1.4142*l))), (y-(2+(int)Math.round(1.4142*l))), (2*(int)Math.round(1.4142*l))+2, (2*(int)Math.round(1.4142*l))+2);
                g.drawOval((x-(1+(int)Math.round(1.4142*l))), (y-(1+(int)Math.round(1.4142*l))), (2*(int)Math.round(1.4142*l))+2, (2*(int)Math.round(1.4142*l))+2);
                g.drawOval((x-(2+(int)Math.round(1.4142*l))), (y-(1+(int)Math.round(1.4142*l))), (2*(int)Math.round(1.4142*l))+2, (2*(int)Math.round(1.4142*l))+2);
                g.setColor(x_farbe);
                }
              }
            }
            }
          }
        }
      }
    }
    if(boolLeeresBild == true){//wenn das Bild leer ist, wird eine graue Fläche gezeichnet
      x_farbe = new Color(f*255,f*255,f*255);
      g.setColor(new Color(0x7F, 0x7F, 0x7F));
      // Covers any marks drawn above when no image is loaded.
      g.fillRect(0,0,680,564);
      g.setColor(x_farbe);
    }

    if(boolFalscheDimension == false){
      g.setColor(new Color(f*255,f*255,f*255));
      // These four rectangles paint the area around the centred image in the background colour.
      // They also cover marks that lie outside the image.
      g.fillRect(0,0,680,282-asy);
      g.fillRect(0,282+asy,680,564);
      g.fillRect(0,282-asy,340-axs,282+asy);
      g.fillRect(340+axs,282-asy,680,282+asy);
    }
    else if(bildnummer == 0){
      Font aktFont = g.getFont();
      Font fettFont = new Font(aktFont.getName(),Font.BOLD,aktFont.getSize()+4);
      g.setFont(fettFont);
      g.setColor(x_farbe);
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",17+1,46+2);
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",17+2,46+3);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",17+1,96+2);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",17+2,96+3);
      g.drawString("680 Pixel breit und",37+1,121+2);
      g.drawString("680 Pixel breit und",37+2,121+3);
      g.drawString("564 Pixel hoch sind!",37+1,146+2);
      g.drawString("564 Pixel hoch sind!",37+2,146+3);
      // (f+1)%2 inverts f, so the top text layer contrasts with the two shadow layers in x_farbe.
      g.setColor(new Color(255*((f+1)%2),255*((f+1)%2),255*((f+1)%2)));
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu groß! ",17+3,46+4);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie höchstens ",17+3,96+4);
      g.drawString("680 Pixel breit und",37+3,121+4);
      g.drawString("564 Pixel hoch sind!",37+3,146+4);
      g.setFont(aktFont);
    }
  }

  public void mouseClicked(MouseEvent me) {
  }

  public void mouseEntered(MouseEvent me) {
  }

  //wenn der Cursor von der Komponente verschwindet, ist die Maus nicht mehr an oder über
  //einer Position
  public void mouseExited(MouseEvent me) {
    AktuelleMauspositionLoeschen();//somit werden die Flächen leer gelassen
    repaint();//Komponente wird neu gezeichnet
  }

  //mausklick
  public void mousePressed(MouseEvent me) {
    if(t == null){//wenn der Thread nicht läuft:...
      // Each warning shows once and then clears boolUeberschreibwarnung. BilderEinlesen sets it
      // again.
      if(boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer){//wenn die Warnungen angezeigt werden sollen und ein
        //bereits komplett analysiertes Bild angezeigt wird
        JOptionPane.showMessageDialog(this, "Dieses Bild wurde bereits komplett analysiert! " +
          "\nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " +
          "\ndes eingekreisten Messpunktes überschrieben. Um dasjenige Bild " +
          "\nanzuzeigen, das als nächstes analysiert werden muss, klicken " +
          "\nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! " +
          "\n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste " +
          "\nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");

        boolUeberschreibwarnung = false;//dies gilt nun, als hätte der User die Warnung gerade gelesen -> später nicht mehr
      }
      else if(boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer
        && Klick_Status%2 > Klick_Status_Neu && Klick_Status%2 > 0){
        JOptionPane.showMessageDialog(this, "Dieses Bild wurde bereits zum Teil analysiert! " +
          "\nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert " +
          "\ndes eingekreisten Messpunktes überschrieben. Um den nächsten " +
          "\nregulären Wert des aktuellen Bildes zu analysieren, klicken " +
          "\nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! " +
          "\n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste " +
          "\nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");

        boolUeberschreibwarnung = false;
      }
      else if(boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer
        && Klick_Status == Klick_Status_Ende){
        JOptionPane.showMessageDialog(this, "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie " +
          "\njetzt in das Bild klicken, wird der gespeicherte Wert des " +
          "\neingekreisten Messpunktes überschrieben. " +
          "\n\n(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das nächste " +
          "\nMal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");

        boolUeberschreibwarnung = false;
      }
      else if(bildnummerNaechsteAnalyse >= bildnummer){
        kreismalen = false;

        // The previous value is kept so that a drag or release outside the panel can restore it.
        // Math.min(...,1)*3 selects column 0 for the circle-line point and column 3 for the
        // centre.
        XAlt = arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3];
        YAlt = arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1];
        // Clicks on the outermost pixel rows and columns, or outside the panel, are ignored.
        if(me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0){
          arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
          arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = me.getY();
          arr_klick[bildnummer][2] = bildnummer;
          // Column 5 or 6 flags that the point or the centre is set.
          arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
          AktuelleMausposition(me.getX(), me.getY());
        }
      }
      else JOptionPane.showMessageDialog(this, "Um einen Messpunkt setzen zu können, " +
        "\nmuss das nächste zu analysierende Bild, " +
        "\noder ein bereits analysiertes Bild angezeigt werden. " +
        "\n\nBitte drücken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",//Inhalt
        "Achtung!", JOptionPane.INFORMATION_MESSAGE);//Titel und ein "i" in einem blauen Kreis
    }
    else JOptionPane.showMessageDialog(this, "Bitte unterbrechen Sie die Wiedergabe des Filmes, " +
        "\nbevor Sie einen Messpunkt setzen!\n",//Inhalt
        "Achtung!", JOptionPane.INFORMATION_MESSAGE);//Titel und ein "i" in einem blauen Kreis
    repaint();//-> paintComponent
  }

  //Maus an Position bewegen -> mouseMotionEvent
  public void mouseMoved(MouseEvent me) {//me = MausEvent -> wenn die Maus sich bewegt
    if(me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0){//gültige Werte
      arr_klick[bildnummer][2] = (bildnummer);
      AktuelleMausposition(me.getX(), me.getY());
    }
    else AktuelleMauspositionLoeschen();//ansonsten wird die Mauspositionsanzeige gelöscht
  }

  //Maus wird mit gedrückter Taste bewegt
  public void mouseDragged(MouseEvent me) {
    if(bildnummerNaechsteAnalyse >= bildnummer && t == null){
      if(me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0){
        arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
        arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = me.getY();
        arr_klick[bildnummer][2] = bildnummer;
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
        AktuelleMausposition(me.getX(), me.getY());
      }
      else if (XAlt == 0 && YAlt == 0){
        arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = 0;
        arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = 0;
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
        AktuelleMauspositionLoeschen();
      }
      else{
          // Otherwise the value saved in mousePressed is put back.
          arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
          arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = XAlt;
          arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = YAlt;
        AktuelleMauspositionLoeschen();
      }
    }
    repaint();
  }

  //Maus lässt los
  public void mouseReleased(MouseEvent me) {
    if(bildnummerNaechsteAnalyse >= bildnummer && t == null){
      if(me.getX() < breite-1 && me.getY() < hoehe-1 && me.getX() > 0 && me.getY() > 0){
        arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = me.getX();
        arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = me.getY();
        arr_klick[bildnummer][2] = (bildnummer);
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
        AktuelleMausposition(me.getX(), me.getY());
        if(bildnummer <= bildnummerNaechsteAnalyse){
          // The status advances only when the click completes the expected next step on the next
          // image to analyse. Re-clicks on older images only overwrite values. It is capped at
          // Klick_Status_Ende.
          if(bildnummer == bildnummerNaechsteAnalyse && (Klick_Status%2) == Klick_Status_Neu){
            Klick_Status = Math.min(Klick_Status_Ende,Klick_Status+1);
          }
          Klick_Status_Neu++;
        }
        // An even status after the centre click means this image is finished, so the display and
        // the analysis pointer move to the next image together.
        if(bildnummer < int_GesamtzahlBilder-1 && (Klick_Status%2) == 0){
          if(bildnummer == bildnummerNaechsteAnalyse){
            bildnummer++;
            bildnummerNaechsteAnalyse++;
            Klick_Status_Neu = 0;
          }
          else if (bildnummer < bildnummerNaechsteAnalyse && Klick_Status_Neu%2 == 0){
            bildnummer++;
            Klick_Status_Neu = 0;
          }
        }
        else if(bildnummer < int_GesamtzahlBilder-1 && Klick_Status_Neu%2 == 0){
          bildnummer++;
          Klick_Status_Neu = 0;
        }
        // Klick_Status_Neu reaches 2 only when a centre was set without advancing, as on the last
        // image. The centre is copied to the current image and the step restarts.
        if(Klick_Status_Neu == 2){
          arr_klick[bildnummer][3] = me.getX();
          arr_klick[bildnummer][4] = me.getY();
          Klick_Status_Neu = 0;
        }
        AktuelleMausposition(me.getX(), me.getY());
        MesswerteSchreiben();
      }
      else if (XAlt == 0 && YAlt == 0){
        arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = 0;
        arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = 0;
        arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 0;
        AktuelleMauspositionLoeschen();
      }
      else{
          arr_klick[bildnummer][5+Math.min(Klick_Status_Neu,1)] = 1;
          arr_klick[bildnummer][Math.min(Klick_Status_Neu,1)*3] = XAlt;
          arr_klick[bildnummer][(Math.min(Klick_Status_Neu,1)*3)+1] = YAlt;
          MesswerteSchreiben();
          AktuelleMauspositionLoeschen();
      }
      // Enables the highlight ring from the moment the button is released. mousePressed turns it
      // off.
      kreismalen = true;
      repaint();
    }
  }

  //schreibt die Messwerte in die Messpunktetabelle und in den Ausgabetext
  public void MesswerteSchreiben(){
    String nummern = "";
    String tempx = "";
    String tempy = "";
    String tempxn = "";
    int vorzeichen = 0;

    String markZeileSys = System.getProperty("line.separator");//diese Variable ist für plattformspezifische (für ein System passende)
      //Zeilenumbrüche

    String kommentar1 = "";
    String Nr1 = "";
    // At the end status every image including bildnummerNaechsteAnalyse is listed. Otherwise that
    // image is still incomplete and only its comment is added as an extra line.
    int zuletztanalysiertesBild = bildnummerNaechsteAnalyse;
    if(Klick_Status == Klick_Status_Ende){
      vorzeichen = 1;
      zuletztanalysiertesBild = bildnummerNaechsteAnalyse;//entweder übernimmt man den Index des zuletzt analysierten Bildes, oder
    }
    else{//hier wird der Index des vorletzten Bildes verwendet
      vorzeichen = 0;
      zuletztanalysiertesBild = bildnummerNaechsteAnalyse-1;
      if(arr_kommentare[bildnummerNaechsteAnalyse] != ""){//hier kommt der Kommentar aus dem gerade analysierten Bild
          kommentar1 = arr_kommentare[bildnummerNaechsteAnalyse];
          Nr1 = String.valueOf(bildnummerNaechsteAnalyse+1);
        }
    }
    //In der folgenden Schleife werden die Messwerte für die Spalten der Messpunktetabelle zusammengesetzt
    for(int f = 0 ; f < Klick_Status ; f++){
      intZeitIntervall = (f/2)*Double.parseDouble(Optionsleiste.stTpP_in_s);//Zeitpunkt des Bildes
      String tmpS = String.valueOf(intZeitIntervall);
      int tmpI = (textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
      Zeitanzeige = textAusgabeBeiClick.richtigGerundet(tmpS, tmpI);//auf die gültigen Stellen gerundet
      if(f == 0){
        nummern = "1";
        tempx = Zeitanzeige;
        tempy = ""+(arr_klick[0][0]);
        // 563-y flips the screen y so that it counts upward from the bottom edge of the 564-pixel
        // panel.
        tempxn = ""+(563-arr_klick[0][1]);;
      }
      else if(f%2 == 1){
        nummern +=  markZeileSys+(f/2+1);
        tempx +=  markZeileSys+Zeitanzeige;
        tempy += markZeileSys+(arr_klick[f/2][3]);
        tempxn += markZeileSys+(563-arr_klick[f/2][4]);
      }
      else if(f%2 == 0){
        nummern +=  markZeileSys+(f/2+1);
        tempx +=  markZeileSys+Zeitanzeige;
        tempy += markZeileSys+(arr_klick[f/2][0]);
        tempxn += markZeileSys+(563-arr_klick[f/2][1]);

      }
    }
    //die Spalten der Messpunktetabelle werden aktualisiert
    textAusgabeBeiClick.s1.setText(nummern);
    textAusgabeBeiClick.s2.setText(tempx);
    textAusgabeBeiClick.s3.setText(tempy);
    textAusgabeBeiClick.s4.setText(tempxn);

    TextAusgabe = " Bildanalyse mit dem Werkzeug \"einen Kreis pro Bild zeichnen\"   "+markZeileSys+"  "+markZeileSys;//mit dem
      //Ausgabetext wird der String TextAusgabe erzeugt
    TextAusgabe += " Kalibrierungsfaktor: "+(textAusgabeBeiClick.KalFakAUSGABE)+markZeileSys;
    TextAusgabe += " ( ungerundeter Kalibrierungsfaktor: "+(textAusgabeBeiClick.doKalFak)+" mm/Pixel )";
      TextAusgabe += markZeileSys+markZeileSys;
    TextAusgabe += " Zeit zwischen zwei Bildern: "+textAusgabeBeiClick.ZeitAUSGABE+" "+markZeileSys;
    if(textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1){
      TextAusgabe += " ( Zeitwert in Sekunden: "+textAusgabeBeiClick.stTpP_in_s+" Sekunden [s] ) "+markZeileSys;
    }

    //Tabellenkopf
    TextAusgabe += markZeileSys;
    TextAusgabe += " Bild-\t"+"Zeit-\t"+"X-Wert Kreis-\t"+"Y-Wert Kreis-\t"+"X-Wert Kreis-\t"+"Y-Wert Kreis-\t";
        TextAusgabe += "Radius r\t"+"r\t"+"Fläche\t"+"Zuwachs\t"+"Geschwin-\t"+"Kommentar   "+markZeileSys;
    TextAusgabe += " Nr#\t"+"punkt T\t"+"linienpunkt\t"+"linienpunkt\t"+"mittelpunkt\t"+"mittelpunkt\t"+"\t";
    TextAusgabe += "\t"+"r² · π"+"\t"+"Delta A\t"+"digkeit\t"+"\t"+markZeileSys;
    TextAusgabe += "\t"+"[s]\t"+"[Pixel]\t"+"[Pixel]\t"+"[Pixel]\t"+"[Pixel]\t"+"[Pixel]\t";
    TextAusgabe += "[ mm ]\t"+"[ mm² ]\t"+"[ mm² ]\t"+"[ mm² / s ]\t"+"\t"+markZeileSys+markZeileSys;
    /*Im Folgenden werden Abkürzungen für die flächenbezogenen Werte verwendet:
    - Fl -> Kreisfläche des aktuellen Bildes
    - Fl_0 -> Kreisfläche des vorherigen Bildes
    - del_Fl -> Differenz der Flächen, also Fläche_n - Fläche_n-1
    - del_t -> Flächenzuwachs pro Zeit*/
    double Fl = 0;
    double temp = 0;
    double del_Fl = 0;
    double Fl_0 = 0;
    double del_t = 0;
    float dec_r = 0;
    String abst = "";
    String radius = "";
    String Flae = "";
    String Flae1 = "";
    String Geschw = "";


    // Images whose point and centre are all zero are skipped. Fl_0 then keeps the area of the last
    // listed image, so the growth spans the gap.
    for(int g = 0 ; g <= zuletztanalysiertesBild ; g++){//bis zum letzten analysierten (oder analysiert werden sollenden) Bild
      if(arr_klick[g][0] != 0 || arr_klick[g][1] != 0 || arr_klick[g][3] != 0 || arr_klick[g][4] != 0){
        intZeitIntervall = (g)*Double.parseDouble(Optionsleiste.stTpP_in_s);//Zeitpunkt des Bildes
        if(g>=0){
          temp = (Math.sqrt((Math.pow((arr_klick[g][0]-arr_klick[g][3]),2))+(Math.pow((arr_klick[g][1]-arr_klick[g][4]),2))));//Abstand Punkt zum Mitte des Kreises wird
            //zwischengespeichert
          dec_r = (float)(Math.round(temp*100)/100d);//zwei Nachkommastellen
          if(boMessAbst == true){//nur wenn der Abstand gemessen wird
            abst = String.valueOf(dec_r);//Radius in Pixel
          }
          // doKalFak is in mm per pixel. Example: 50 px at 0.2 gives 10 mm and an area of
          // 314.15927 mm² after five-decimal rounding.
          double r_mm = Math.round(temp*textAusgabeBeiClick.doKalFak*100000)/100000d;//Radius in mm
          if(boMessAbst == true){
            radius = String.valueOf(r_mm);
          }
          Fl = (Math.round((r_mm*r_mm*Math.PI)*100000)/100000d);
          if(boMessAreas == true){//nur wenn die Fläche gemessen wird
            Flae = String.valueOf(Fl);
          }
          if(g > 0){
            del_Fl = Math.round((Fl - Fl_0)*100000)/100000d;//Differenz
            if(boMessGesch == true){//nur wenn die Geschwindigkeit gemessen wird
              Flae1 = String.valueOf(del_Fl);
            }
            // Area growth per frame interval in mm² per second. It uses the same stTpP_in_s that
            // sets the time column.
            del_t = Math.round(del_Fl / Double.parseDouble(Optionsleiste.stTpP_in_s)*100000)/100000d;//Geschwindigkeit
            if(boMessGesch == true){
              Geschw = String.valueOf(del_t);
            }
          }
        }
        // Kept for the difference in the next listed row.
        Fl_0 = Fl;
        String tmpS = String.valueOf(intZeitIntervall);
        int tmpI = (textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
        Zeitanzeige = textAusgabeBeiClick.richtigGerundet(tmpS, tmpI);
        // The text fields keep their previous content when a measurement flag is off, so those
        // columns repeat the last computed or empty value.
        TextAusgabe = TextAusgabe+" "+
        String.valueOf(g+1)+"\t"+
        Zeitanzeige+"\t"+
        String.valueOf(arr_klick[g][0])+"\t"+
        String.valueOf(563-arr_klick[g][1])+"\t"+
        String.valueOf(arr_klick[g][3])+"\t"+
        String.valueOf(563-arr_klick[g][4])+"\t"+
        abst+"\t"+
        radius+"\t"+
        Flae+"\t"+Flae1+"\t"+Geschw+"\t"+
        arr_kommentare[g]+
        markZeileSys;
      }
    }
    //Kommentar
    TextAusgabe += " "+Nr1+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+"\t"+kommentar1+"  "+markZeileSys;
    // The order matters. Decimal points become commas first, and only then does '#' turn into a
    // real period, as in the header "Nr#".
    TextAusgabe = TextAusgabe.replace('.',',');
    TextAusgabe = TextAusgabe.replace('#','.');

    textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);//Ausgabe
    // Tells OeffneMesswertDialog how many header rows come before the data rows.
    AnzahlZusaetzlicherZeilen = 13;//Kopfzeilen der Ausgabe
  }

  public void AktuelleMausposition(int x, int y){
    // Time is the image index times the frame interval, so image 1 is at 0 s.
    intZeitIntervall = (bildnummer)*Double.parseDouble(Optionsleiste.stTpP_in_s);//Zeitpunkt des Bildes
    String tmpS = String.valueOf(intZeitIntervall);
    int tmpI = (textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s));
    Zeitanzeige = textAusgabeBeiClick.richtigGerundet(tmpS, tmpI);
    textAusgabeBeiClick.tableFooter1.setText(""+(bildnummer+1));
    textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
    textAusgabeBeiClick.tableFooter3.setText(""+x);
      textAusgabeBeiClick.tableFooter4.setText(""+(563-y));
  }
  public void AktuelleMauspositionLoeschen(){
    textAusgabeBeiClick.tableFooter1.setText("");
    textAusgabeBeiClick.tableFooter2.setText("");
    textAusgabeBeiClick.tableFooter3.setText("");
    textAusgabeBeiClick.tableFooter4.setText("");
  }

  public void neueFilmlaenge(int anzahl){
    int_GesamtzahlBilder = anzahl;
  }

  //Bild einlesen
  public void BilderEinlesen(){
    t = null;
    // The arrays follow the number of loaded images, while loops use int_GesamtzahlBilder.
    // neueFilmlaenge must already have set it to the same count.
    arr_kommentare = new String[DeVe.bilder.length];
    arr_klick = new int[DeVe.bilder.length][int_Listeneintraege];
    alle_werte_loeschen();//Alle bisher eingelesenen Daten werden gelöscht
    repaint();

    bildBreite = DeVe.bilder[0].getWidth(this);//neue Bildbreite
    bildHoehe = DeVe.bilder[0].getHeight(this);//neue Bildhöhe
    boKaliKali = DeVe.boKali;//-> false oder true
    boMessAbst = DeVe.boAbst;
    boMessAreas = DeVe.boAreas;
    boMessGesch = DeVe.boGesch;
    boKaliLernKali = DeVe.boLernKali;
    x_farbe = new Color(f*255,f*255,f*255);//Farbe
    breite = 680;
    hoehe = 564;
    // Two clicks per image, so the end status is twice the image count.
    Klick_Status_Ende = int_GesamtzahlBilder*2;
    boolUeberschreibwarnung = true;//zeigt anschließend die Warnung
  }

  public void turnOn(){
    t = new Thread(this);//neuer Thread wird erzeugt

    // Starting on the last image plays in a loop. Otherwise playback stops at the last image.
    if(bildnummer == int_GesamtzahlBilder-1) boolLoop = true;
    else boolLoop = false;
    t.start();//startet

  }

  public void turnOff(){
    t = null;
    first();
  }

  public void breaken(){
    t = null;
    Klick_Status_Neu = 0;
    repaint();
  }

  public void setDelay(int delay){
    newDelay = delay;
  }

  public void forward(){
    bildnummer = Math.min(bildnummer+1, int_GesamtzahlBilder-1);
    Klick_Status_Neu = 0;
    repaint();
  }

  public void first(){//das erste Bild
    bildnummer = 0;
    Klick_Status_Neu = 0;
    repaint();//Komponente neu zeichnen
  }

  public void last(){//das letzte Bild
    bildnummer = int_GesamtzahlBilder-1;//letztes Bild
    Klick_Status_Neu = 0;
    repaint();//neu zeichnen
  }

  public void back(){
    bildnummer = Math.max(bildnummer-1, 0);
    Klick_Status_Neu = 0;
    repaint();
  }

  public void aktuelleBildnummer(){
    // Setting t to null ends the playback loop in run.
    t = null;
    Klick_Status_Neu_Aendern = false;
    WeiterGehts = false;
    bildnummer = bildnummerNaechsteAnalyse;
    // An odd status resumes at the centre step, an even one at the circle-line point.
    Klick_Status_Neu = Klick_Status%2;
    repaint();
  }

  public void run(){
    Thread ct = Thread.currentThread();//"current" = aktuell

    // The loop stops as soon as t no longer refers to this thread. turnOff, breaken,
    // BilderEinlesen and aktuelleBildnummer all set it to null.
    for(; t == ct;){//Wiederholung so lange der aktuelle Thread = ct ist
      if(boolLoop){
        // The modulo wraps from the last image back to 0.
        bildnummer = (bildnummer+1)%int_GesamtzahlBilder;//nächstes Bild
      }
      else{
        if(bildnummer < int_GesamtzahlBilder-1){
          bildnummer++;
        }
        else{
          t = null;
          last();
          // After a single pass, the buttons are re-enabled once the last image is reached.
          DeVe.ButtonsAktivierenNachEinmaligemSpielen();
          return;
        }
      }
      repaint();//Komponente neu zeichnen
      try{
        Thread.sleep(newDelay);//Pause zwischen zwei Bildern
      }
      catch(InterruptedException e){
        System.err.println("Error: "+e);
      }
    }
  }//Ende run
}//Ende Klasse
