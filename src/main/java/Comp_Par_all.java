/*
 * Shows the frames of an image sequence held in DeVe.bilder and measures motion against a base
 * line. On frame 1 the user clicks the two points of a base line, then one point per frame. Each
 * point gets a line through it, parallel to the base, drawn to the panel edges, and its signed
 * perpendicular distance to the base is tabulated. The mouse handlers write into arr_klick and
 * advance Klick_Status and the frame counters. paintComponent only reads that state, and
 * MesswerteSchreiben turns it into columns and export text in the Optionsleiste. Playback runs on
 * a thread that stops when t is set to null; no point can be set while it runs.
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
 * Measurement state sits in public fields shared by the event handlers, paintComponent and
 * MesswerteSchreiben. run is the only method here that changes bildnummer from the playback thread
 * rather than the Swing event thread.
 */
public class Comp_Par_all extends JPanel implements MouseListener, MouseMotionListener,
  Runnable, Compos {
  /**
   * Non-null only while playback runs. Methods stop playback by setting it to null, and run leaves
   * its loop once t no longer equals the running thread; volatile makes that change visible to the
   * playback thread.
   */
  private volatile Thread t;
  /**
   * Pause between frames in milliseconds, handed to Thread.sleep in run.
   */
  private int newDelay = 60;
  /**
   * Full export text, rebuilt by MesswerteSchreiben and shown in the editor and in the measurement
   * dialog.
   */
  String TextAusgabe;
  public boolean boolLoop = false;
  /**
   * Set true by mouseReleased and false by mousePressed; paintComponent rings the current frame's
   * point only while it is true and no playback runs.
   */
  public boolean kreismalen = false;
  public boolean boolAktuelleBildnummer;
  public boolean boolFalscheDimension = false;
  public boolean boolLeeresBild = true;
  /**
   * Lets mousePressed show each overwrite warning only once; BilderEinlesen sets it back to true.
   */
  public boolean boolUeberschreibwarnung = true;
  /**
   * Copied from DeVe in BilderEinlesen; boMessAbst and boMessGesch decide whether the distance and
   * the delta/velocity columns get values.
   */
  public boolean boKaliKali = true;
  public boolean boMessAbst = true;
  public boolean boMessAreas = true;
  public boolean boMessGesch = true;
  public boolean boKaliLernKali = true;
  /**
   * bildnummer is the 0-based frame shown, and bildnummerNaechsteAnalyse is the next frame to
   * measure; mouse edits are accepted only on frames up to it. Klick_Status is 0 before any click,
   * 1 after the first base point and 2 once the base is set; n > 2 means n - 2 frames are
   * measured. It is capped at int_GesamtzahlBilder + 2.
   */
  public int bildnummer,
    bildnummerNaechsteAnalyse,
    int_GesamtzahlBilder = 199,
    int_Listeneintraege = 12,
    Klick_Status,
    Klick_Status_Ende;
  /**
   * Marker look, set in the constructor and by design_aendern. laenge is the arm length, dicke the
   * number of drawing passes, form picks the marker shape and verb == 1 turns on connecting lines.
   */
  private int laenge,
    form,
    dicke,
    helligkeit,
    fuell,
    verb,
    verb2;
  /**
   * One comment per frame, indexed by frame number; MesswerteSchreiben appends it to that frame's
   * row.
   */
  public String[] arr_kommentare = new String[int_GesamtzahlBilder];
  /**
   * Per frame row: 0,1 base point 1; 2 the frame number; 3,4 base point 2; 5 a flag set to 1 once
   * a point is placed; 6,7 the measured point; 8..11 the ends of the parallel, all in panel
   * pixels. Handlers accept only coordinates strictly inside the panel, so 0 means unset.
   */
  public int[][] arr_klick = new int[int_GesamtzahlBilder][int_Listeneintraege];
  /**
   * Point that the current frame held before the press, put back when a drag or release ends
   * outside the panel.
   */
  public int XAlt,
    YAlt;
  /**
   * intStandart is set from the first row (frame 1) each time the values are computed. It keeps
   * later distances signed relative to the side of the base line that frame 1 lay on.
   */
  byte intStandart = 1,
    intVorzeichen = 1;
  /**
   * Stroke colours. paintComponent resets them for every frame it draws, so after painting they
   * hold the last frame's values.
   */
  private Color s_farbe,
    x_farbe;
  private int XUA,
    YUA,
    XUE,
    YUE;

  // Breite und Hoehe
  public int breite = 680,
    hoehe = 564;

  // hier kommen die Komponenten, die von anderen Klasse sichtbar gemacht werden sollen
  public int bildHoehe,
    bildBreite;
  /**
   * Time value of a frame: frame (or row) index times the seconds per frame parsed from
   * stTpP_in_s.
   */
  double intZeitIntervall;
  String Zeitanzeige;
  /**
   * Supplies the marker settings, the time step, the calibration factor and the text fields that
   * receive the output.
   */
  Optionsleiste textAusgabeBeiClick;
  StatusPanel ObjektStatusLeisteInKomponente;

  /**
   * Takes its initial marker settings from the Optionsleiste; fuell and the colours stay unset
   * until design_aendern or BilderEinlesen runs.
   */
  public Comp_Par_all(Optionsleiste tA, StatusPanel st) {
    textAusgabeBeiClick = tA;
    ObjektStatusLeisteInKomponente = st;

    // initialisiere die eigentliche Zeichenflaeche mit den Groessen eines Bildes
    setPreferredSize(new Dimension(breite,
      hoehe));
    addMouseListener(this);
    addMouseMotionListener(this);
    laenge = textAusgabeBeiClick.selectedLength;
    dicke = textAusgabeBeiClick.selectedDicke;
    helligkeit = textAusgabeBeiClick.selectedBrightness;
    form = textAusgabeBeiClick.selectedForm;
    verb = textAusgabeBeiClick.selectedVerb;
    verb2 = textAusgabeBeiClick.selectedVerb2;
  }

  /**
   * No range check: b must be a valid frame index, because paintComponent indexes DeVe.bilder and
   * arr_klick with it.
   */
  public void AendereBildnummer(int b) {
    bildnummer = b;
    repaint();
  }

  /**
   * Asks for a file and a description, then hands the file name and this panel to
   * DeVe.NeueBilderEinlesen.
   */
  public void ChangeMovie() {
    String filename = DiaChangeMovie.showDialog(this, "Film wechseln");
    String versuchsbeschreibung = DiaChangeMovie.showVersuchsbeschreibung(this, "Film wechseln");
    if (filename != "") {
      textAusgabeBeiClick.taVersuchsbeschreibung.setText(versuchsbeschreibung);
      DeVe.NeueBilderEinlesen(filename, this);
    }
  }

  // beim eigentlichen Analysieren (Click) werden die Werte in ein Array gespeichert

  public void alle_werte_loeschen() {
    // Zeroes every row up to int_GesamtzahlBilder; the inner bound 12 matches int_Listeneintraege.
    // Resetting the counters and calling MesswerteSchreiben empties the table and the column
    // fields.
    for (int b = 0;
      b < int_GesamtzahlBilder;
      b++) {
      for (int l = 0;
        l < 12;
        l++) {
        arr_klick[b][l] = 0;
        textAusgabeBeiClick.virtualEditor.setText("");
      }
      arr_kommentare[b] = "";
    }
    bildnummer = 0;
    bildnummerNaechsteAnalyse = 0;
    Klick_Status = 0;
    MesswerteSchreiben();
    repaint();
  }

  /**
   * Undo is allowed only while the next frame to measure is shown. On the last frame after a full
   * run it clears that frame's point, which keeps row index 2 and the base copies in 0,1,3,4.
   * Otherwise it clears the previous frame's point and steps both counters back. On frame 0 it
   * wipes everything, including the base line.
   */
  public void letzten_wert_loeschen()
  {
    if (bildnummerNaechsteAnalyse == bildnummer) {
      // All frames measured: bildnummerNaechsteAnalyse stayed on the last frame, so the point to
      // remove is on the frame shown.
      if (Klick_Status == int_GesamtzahlBilder + 2) {
        arr_klick[bildnummer][2] = 0;
        for (int l = 5;
          l < 12;
          l++) {
          arr_klick[bildnummer][l] = 0;
        }
      } else if (bildnummer > 0) {
        arr_klick[bildnummer - 1][2] = 0;
        for (int l = 5;
          l < 12;
          l++) {
          arr_klick[bildnummer - 1][l] = 0;
        }
        bildnummerNaechsteAnalyse--;
        bildnummer = bildnummerNaechsteAnalyse;
      } else {
        alle_werte_loeschen();
      }

      // Clamped at 0, because alle_werte_loeschen already set Klick_Status to 0 and 0 - 1 would go
      // negative.
      Klick_Status = Math.max(0,
        Klick_Status - 1);
      repaint();
      MesswerteSchreiben();
    } else {
      JOptionPane.showMessageDialog(this,
        "Um den letzten Wert l\u00f6schen zu k\u00f6nnen, \nmuss das n\u00e4chste zu analysierende Bild angezeigt werden. \n\nBitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
        "Achtung!",
        JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Takes all marker settings at once and repaints. helligkeit must be 0 or 1, since it is scaled
   * by 255 and Color accepts only 0..255.
   */
  public void design_aendern(int designlaenge, int designdicke, int designFormAendern, int designhelligkeit, int designfuell, int designverb, int designverb2)
  {
    laenge = designlaenge;
    dicke = designdicke;
    form = designFormAendern;
    helligkeit = designhelligkeit;
    fuell = designfuell;
    x_farbe = new Color(helligkeit * 255,
      helligkeit * 255,
      helligkeit * 255);
    verb = designverb;
    verb2 = designverb2;
    repaint();
  }

  /**
   * The dialog gets int_GesamtzahlBilder + 12 rows, room for one line per frame plus the header
   * lines of TextAusgabe.
   */
  public void OeffneMesswertDialog() {
    DiaShowMess.showDialog(this,
      TextAusgabe,
      "Messwerte",
      int_GesamtzahlBilder + 12,
      int_Listeneintraege);
  }

  /**
   * Adds the pixel size of frame 1, read in BilderEinlesen, to the name and count data for the
   * info dialog.
   */
  public void zeigeBilderInfo(String nameErstesBild,
    String nameLetztesBild,
    int anzahlBilder) {
    DiaFilmInfo.showDialog(this,
      nameErstesBild,
      nameLetztesBild,
      anzahlBilder,
      bildBreite,
      bildHoehe);
  }

  /**
   * The dialog starts from the frame's stored comment; its result replaces that comment, and the
   * table is rebuilt so the comment column shows it.
   */
  public void OeffneKommentarDialog() {
    String Eingabe = DiaKommentar.showDialog(this,
      "Kommentar hinzuf\u00fcgen",
      arr_kommentare[bildnummer],
      bildnummer);
    arr_kommentare[bildnummer] = Eingabe;
    MesswerteSchreiben();
  }

  /**
   * Status text for the status bar, chosen from bnNA and Klick_Status. It returns an empty string
   * while playback runs. For example, bnNA = 3 with 5 frames gives the "Urgerade und 3 Parallelen"
   * prompt for the 4th parallel.
   */
  public String StatusVon(int bnNA) {
    if (t == null) {
      if (bnNA == 0) {
        if (Klick_Status == 0) {
          return "Bitte setzen Sie den ersten Punkt der Urgeraden!";
        } else if (Klick_Status == 1) {
          return "1. Punkt der Urgeraden definiert - 2. Punkt der Urgeraden setzen!";
        } else if (Klick_Status == 2) {
          return "Urgerade definiert - Punkt auf der 1. Parallelen setzen!";
        } else if (int_GesamtzahlBilder == 1) {
          return "Das einzige Bild des Filmes wurde analysiert!";
        } else {
          return "Fehler! Gehen Sie zum n\u00e4chsten zu analysierenden Bild!";
        }
      } else if (bnNA >= int_GesamtzahlBilder - 1
        &&
        Klick_Status >= int_GesamtzahlBilder + 2) {
        return "Alle Bilder erfasst!";
      } else {
        return "Urgerade und " + bnNA + " Parallelen wurden definiert - Punkt auf der " + (bnNA + 1) + ". Parallele setzen!";
      }
    }
    return "";

  }

  protected void paintComponent(Graphics g) {
    // Half the image size; 340 and 282 are half of the 680 x 564 panel, so an image fits only if
    // both halves stay within those numbers.
    int h = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getHeight(this) / 2;          // halbiert
    int w = DeVe.bilder[bildnummer] == null ? 0 : DeVe.bilder[bildnummer].getWidth(this) / 2;           // halbiert
    if (h <= 282 && w <= 340) {                                   // Wenn die Bildhaelfte nicht breiter als 340 Pixel UND nicht hoeher als 282 Pixel ist, ...
      boolFalscheDimension = false;                                 // ... ist alles OK ...
    } else {
      boolFalscheDimension = true;                                  // ... ansonsten gibt es eine falsche Dimension!
    }

    if (DeVe.bilder[bildnummer] != null) {
      boolLeeresBild = false;
      // The status bar counts frames from 1.
      ObjektStatusLeisteInKomponente.setNewNumber(bildnummer + 1);
      ObjektStatusLeisteInKomponente.setStatus(StatusVon(bildnummerNaechsteAnalyse));
      // An oversize image is drawn from the top left corner, unmasked; a fitting one is centred,
      // e.g. 400 x 300 gives w = 200, h = 150 and a top left corner at (140, 132).
      if (boolFalscheDimension) {
        g.drawImage(DeVe.bilder[bildnummer],
          0,
          0,
          this);
      } else {
        g.drawImage(DeVe.bilder[bildnummer],
          340 - w,
          282 - h,
          this);
      }
    } else {
      boolLeeresBild = true;
    }
    g.setColor(x_farbe);

    // The base line is read from the current row, which works on every frame because mouseReleased
    // copies the base points into each new row.
    if (Klick_Status > 0 && arr_klick[bildnummer][3] != 0 && arr_klick[bildnummer][4] != 0) //Vorlage-Urgerade
    {
      g.drawLine(arr_klick[bildnummer][0],
        arr_klick[bildnummer][1],
        arr_klick[bildnummer][3],
        arr_klick[bildnummer][4]);                                    // Zeichne eine Basisgerade!
    }

    // Markers for the base points, at row indices 0 and 3. While the first base point is dragged,
    // Klick_Status is 0 but row 5 is already 1, so min(2, 1) draws one marker; once Klick_Status
    // is 1, 1 + 1 draws both.
    for (int i = 0; i < Math.min(2,
      Klick_Status + arr_klick[bildnummer][5]); i++) // die beiden Punkte der Urgeraden
    {
      int px = arr_klick[bildnummer][i * 3],
        py = arr_klick[bildnummer][(i * 3) + 1];
      if (px != 0 || py != 0) {
        // Each of the dicke passes shifts the two diagonals by half pixel steps to thicken them.
        // d4 is 1 for even dicke and adds the extra offset an even stroke count needs.
        for (int d = 0; d < dicke; d++) {
          int d2 = d / 2,
            d3 = d % 2,
            d4 = ((dicke + 1) % 2),
            D = d3 * d4;
          g.drawLine(px - laenge + d3 - D - d4,
            py - laenge + d2 - D,
            px + laenge - d2,
            py + laenge - d3);                          //diagonale \
          g.drawLine(px - laenge + d2 - d4,
            py + laenge - d3,
            px + laenge - d3 + D,
            py - laenge + d2 - D);                          //diagonale /
          if (form == 1 || form == 2) {
            int v = ((d + 1) % 3) - 1,
              s = (dicke / 3) * (1 / (1 + d));
            g.drawLine(px + v - d4,
              py - laenge - s - (2 * d4),
              px + v - d4,
              py + laenge + s + d4); // senkrecht |
            g.drawLine(px - laenge - s - (2 * d4),
              py + v - d4,
              px + laenge + s + d4,
              py + v - d4); // waagerecht -
          }
        }
      }
    }

    // Walks every frame up to the one shown, so the parallels of earlier frames stay visible.
    for (int i = 0;
      i < bildnummer + 1;
      i++) {
      if (arr_klick[i][0] != 0 || arr_klick[i][1] != 0) {
        if (bildnummer != i) {
          x_farbe = new Color(60 + (helligkeit * 160),
            60 + (helligkeit * 160),
            60 + (helligkeit * 160)); //farbe
          s_farbe = new Color(80 + (helligkeit * 115),
            80 + (helligkeit * 115),
            80 + (helligkeit * 115));
        } else {
          x_farbe = new Color(helligkeit * 255,
            helligkeit * 255,
            helligkeit * 255); //farbe
          s_farbe = new Color(43 + (helligkeit * 168),
            43 + (helligkeit * 168),
            43 + (helligkeit * 168));
        }

        // Zeichne die Parallele des Bildes i
        g.setColor(x_farbe);
        // Ends computed by BerechneParallelenEndpunkte when the point was set.
        g.drawLine(arr_klick[i][8],
          arr_klick[i][9],
          arr_klick[i][10],
          arr_klick[i][11]);
        int px = arr_klick[i][6],
          py = arr_klick[i][7];

        // Parallel points show only once the base line is done (Klick_Status > 1) and the row
        // holds a point.
        if (arr_klick[i][5] != 0 && Klick_Status > 1 && (px != 0 || py != 0)) {
          for (int d = 0; d < dicke; d++) {
            int d2 = d / 2,
              d3 = d % 2,
              d4 = ((dicke + 1) % 2),
              D = d3 * d4;
            // form 1 or 3 draws the diagonal cross, 2 or 3 the upright cross, so form 3 draws
            // both.
            if (form == 1 || form == 3) {
              g.drawLine(px - laenge + d3 - D - d4,
                py - laenge + d2 - D,
                px + laenge - d2,
                py + laenge - d3);                            //diagonale \
              g.drawLine(px - laenge + d2 - d4,
                py + laenge - d3,
                px + laenge - d3 + D,
                py - laenge + d2 - D);                              //diagonale /
            }
            if (form == 2 || form == 3) {
              int v = ((d + 1) % 3) - 1,
                s = (dicke / 3) * (1 / (1 + d));
              g.drawLine(px + v - d4,
                py - laenge - s - (2 * d4),
                px + v - d4,
                py + laenge + s + d4); // senkrecht |
              g.drawLine(px - laenge - s - (2 * d4),
                py + v - d4,
                px + laenge + s + d4,
                py + v - d4); // waagerecht -
            }
          }

          // Verbindungslinie zum Messpunkt des vorigen Bildes
          if (i > 0 && verb == 1) {

            // Links this frame's point with the one in the row before. With dicke 3, three extra
            // copies shifted one pixel up and left widen it.
            g.setColor(s_farbe);

            g.drawLine(arr_klick[i][6],
              arr_klick[i][7],
              arr_klick[i - 1][6],
              arr_klick[i - 1][7]);

            if (dicke == 3) {
              g.drawLine(arr_klick[i][6] - 1,
                arr_klick[i][7] - 1,
                arr_klick[i - 1][6] - 1,
                arr_klick[i - 1][7] - 1);
              g.drawLine(arr_klick[i][6] - 1,
                arr_klick[i][7],
                arr_klick[i - 1][6] - 1,
                arr_klick[i - 1][7]);
              g.drawLine(arr_klick[i][6],
                arr_klick[i][7] - 1,
                arr_klick[i - 1][6],
                arr_klick[i - 1][7] - 1);
            }
          }

          if (kreismalen && i == bildnummer && t == null) {
            g.setColor(new Color(215,
              20,
              40));
            // The radius is laenge times sqrt 2, the distance from the centre to the corners of
            // the diagonal marker, so the ring encloses it. Four ovals shifted by one pixel
            // thicken the ring; laenge 5 gives radius 7 and ovals 16 pixels wide.
            g.drawOval(px - 2 - (int) Math.round(1.4142 * laenge),
              py - 2 - (int) Math.round(1.4142 * laenge),
              2 * (int) Math.round(1.4142 * laenge) + 2,
              2 * (int) Math.round(1.4142 * laenge) + 2);
            g.drawOval(px - 1 - (int) Math.round(1.4142 * laenge),
              py - 2 - (int) Math.round(1.4142 * laenge),
              2 * (int) Math.round(1.4142 * laenge) + 2,
              2 * (int) Math.round(1.4142 * laenge) + 2);
            g.drawOval(px - 1 - (int) Math.round(1.4142 * laenge),
              py - 1 - (int) Math.round(1.4142 * laenge),
              2 * (int) Math.round(1.4142 * laenge) + 2,
              2 * (int) Math.round(1.4142 * laenge) + 2);
            g.drawOval(px - 2 - (int) Math.round(1.4142 * laenge),
              py - 1 - (int) Math.round(1.4142 * laenge),
              2 * (int) Math.round(1.4142 * laenge) + 2,
              2 * (int) Math.round(1.4142 * laenge) + 2);
            g.setColor(x_farbe);
          }
        }
      }
    }

    // With no image for this frame, the panel is first filled grey. Because h and w are then 0,
    // the mask below fills both halves with the mask colour and covers everything drawn before.
    if (boolLeeresBild) {
      x_farbe = new Color(helligkeit * 255,
        helligkeit * 255,
        helligkeit * 255);
      g.setColor(new Color(127,
        127,
        127));
      g.fillRect(0,
        0,
        680,
        564);
      g.setColor(x_farbe);
    }

    // Masks with black or white everything outside the centred image. The rectangles may reach
    // past the panel; Graphics clips them.
    if (!boolFalscheDimension) {
      g.setColor(new Color(helligkeit * 255,
        helligkeit * 255,
        helligkeit * 255));
      g.fillRect(0,
        0,
        680,
        282 - h);                  //gefuellte Rechtecke zum Einpassen von Bildern, die nicht komplett in den Filmrahmen passen
      g.fillRect(0,
        282 + h,
        680,
        564);
      g.fillRect(0,
        282 - h,
        340 - w,
        282 + h);
      g.fillRect(340 + w,
        282 - h,
        680,
        282 + h);
    }
    else if (bildnummer == 0) {
      // The size error is shown only on frame 0. Each line is drawn twice at 1 pixel offsets in
      // x_farbe, then once more at (20, 50) and so on in the opposite shade, since (helligkeit +
      // 1) % 2 swaps 0 and 1.
      Font f = g.getFont();
      g.setFont(new Font(f.getName(),
        Font.BOLD,
        f.getSize() + 4));
      g.setColor(x_farbe);
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",
        18,
        48);
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",
        19,
        49);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",
        18,
        98);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",
        19,
        99);
      g.drawString("680 Pixel breit und",
        38,
        123);
      g.drawString("680 Pixel breit und",
        39,
        124);
      g.drawString("564 Pixel hoch sind!",
        38,
        148);
      g.drawString("564 Pixel hoch sind!",
        39,
        149);
      g.setColor(new Color(((helligkeit + 1) %
        2) * 255,
        ((helligkeit + 1) %
          2) * 255,
        ((helligkeit + 1) %
          2) * 255));
      g.drawString("Es ist ein Fehler aufgetreten! Das Format der Bilder ist zu gro\u00df! ",
        20,
        50);
      g.drawString("Konvertieren Sie die Bilder bitte so, dass sie h\u00f6chstens ",
        20,
        100);
      g.drawString("680 Pixel breit und",
        40,
        125);
      g.drawString("564 Pixel hoch sind!",
        40,
        150);
      g.setFont(f);
    }
  }

  /* MouseEvent-Verarbeitung */
  public void mouseClicked(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  /**
   * Clears the live coordinate readout when the pointer leaves the panel.
   */
  public void mouseExited(MouseEvent event) {
    AktuelleMauspositionLoeschen();
    repaint();
  }

  /**
   * Places or replaces the point for the current step. Which step a click means depends on
   * Klick_Status: base point 1, base point 2, or the frame's parallel point. A click that raises a
   * warning stores nothing.
   */
  public void mousePressed(MouseEvent event) { // Maus gedrueckt
    if (t == null) {
      // First condition: everything is measured and the last frame is shown. Second: an earlier,
      // already measured frame is shown. Each warning appears once per boolUeberschreibwarnung
      // reset.
      if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse == bildnummer
        &&
        Klick_Status == Klick_Status_Ende) {
        JOptionPane.showMessageDialog(this,
          "Die Bildfolge wurde bereits komplett analysiert! Wenn Sie \njetzt in das Bild klicken, wird der gespeicherte Wert des \neingekreisten Messpunktes \u00fcberschrieben. \n\n(Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \nMal das Werkzeug wechseln oder eine neue Bildfolge laden!) ");
        boolUeberschreibwarnung = false;
      } else if (boolUeberschreibwarnung && bildnummerNaechsteAnalyse > bildnummer) {
        JOptionPane.showMessageDialog(this,
          "Dieses Bild wurde bereits analysiert! \nWenn Sie jetzt in das Bild klicken, wird der gespeicherte Wert \ndes eingekreisten Messpunktes \u00fcberschrieben. Um dasjenige Bild \nanzuzeigen, das als n\u00e4chstes analysiert werden muss, klicken \nSie bitte auf das Hand-Symbol in der unteren Steuerungsleiste! \n\n( Dieser Hinweis wird nicht mehr angezeigt, bis Sie das n\u00e4chste \nMal das Werkzeug wechseln oder eine neue Bildfolge laden! ) ");
        boolUeberschreibwarnung = false;
      } else if (bildnummerNaechsteAnalyse >= bildnummer) {
        kreismalen = false;
        // Saves the frame's current point so mouseDragged and mouseReleased can put it back when
        // the pointer ends outside the panel.
        XAlt = arr_klick[bildnummer][6]; // fuer Drag Slide=ziehen
        YAlt = arr_klick[bildnummer][7];
        // Bounds exclude the panel's outer pixel row, so a stored coordinate is never 0 and 0 can
        // mean unset.
        if (event.getX() < breite - 1 &&
          event.getY() < hoehe - 1 &&
          event.getX() > 0 &&
          event.getY() > 0) {
          if (Klick_Status == 0) {
            arr_klick[0][0] = event.getX();
            arr_klick[0][1] = event.getY(); //Basisgerade1. Bild!
          } else if (Klick_Status == 1) {
            arr_klick[0][3] = event.getX();
            arr_klick[0][4] = event.getY(); //Basisgerade2.
          } else {
            arr_klick[bildnummer][6] = event.getX();
            arr_klick[bildnummer][7] = event.getY();
            BerechneParallelenEndpunkte();
          }
          arr_klick[bildnummer][2] = bildnummer;
          arr_klick[bildnummer][5] = 1;
          AktuelleMausposition(event.getX(), event.getY());
        }
      } else {
        JOptionPane.showMessageDialog(this,
          "Um einen Messpunkt setzen zu k\u00f6nnen, \nmuss das n\u00e4chste zu analysierende Bild, \noder ein bereits analysiertes Bild angezeigt werden. \n\nBitte dr\u00fccken Sie dazu z.B. die Hand in der Steuerungsleiste (unten)!\n",
          "Achtung!",
          JOptionPane.INFORMATION_MESSAGE);
      }

    } else {
      JOptionPane.showMessageDialog(this,
        "Bitte unterbrechen Sie die Wiedergabe des Filmes, \nbevor Sie einen Messpunkt setzen!\n",
        "Achtung!",
        JOptionPane.INFORMATION_MESSAGE);
    }
    repaint();
  }

  /**
   * Only updates the coordinate readout, plus row index 2; nothing else in the measurement
   * changes.
   */
  public void mouseMoved(MouseEvent event) { // Maus fahren

    if (event.getX() < breite - 1 &&
      event.getY() < hoehe - 1 &&
      event.getX() > 0 &&
      event.getY() > 0) {
      arr_klick[bildnummer][2] = bildnummer;
      AktuelleMausposition(event.getX(), event.getY());
    } else {
      AktuelleMauspositionLoeschen();
    }
  }

  /**
   * Moves the pending point with the pointer and recomputes the parallel. Outside the panel it
   * puts back the point saved at press time, or clears row indices 5..11 if the frame had none.
   */
  public void mouseDragged(MouseEvent event) { // Maus halten

    if (bildnummerNaechsteAnalyse >= bildnummer && t == null) {
      if (event.getX() < breite - 1 &&
        event.getY() < hoehe - 1 &&
        event.getX() > 0 &&
        event.getY() > 0) {
        if (Klick_Status == 0) {
          arr_klick[0][0] = event.getX();
          arr_klick[0][1] = event.getY();
        } else if (Klick_Status == 1) {
          arr_klick[0][3] = event.getX();
          arr_klick[0][4] = event.getY();
        } else {
          arr_klick[bildnummer][6] = event.getX();
          arr_klick[bildnummer][7] = event.getY();
          BerechneParallelenEndpunkte();
        }
        arr_klick[bildnummer][2] = bildnummer;
        arr_klick[bildnummer][5] = 1;
        AktuelleMausposition(event.getX(), event.getY());
      } else {
        if (XAlt == 0 && YAlt == 0) {
          for (int l = 5;
            l < 12;
            l++) {
            arr_klick[bildnummer][l] = 0;
          }
          AktuelleMauspositionLoeschen();
        } else {
          arr_klick[bildnummer][5] = 1;
          arr_klick[bildnummer][6] = XAlt;
          arr_klick[bildnummer][7] = YAlt;
          BerechneParallelenEndpunkte();
          AktuelleMauspositionLoeschen();
        }
      }
    }

    repaint();
  }

  /**
   * Commits the point. Klick_Status advances only on the next frame to measure, so editing an
   * earlier frame leaves the count unchanged. Once the base is done, the view moves on one frame
   * and the base points are copied into the new row.
   */
  public void mouseReleased(MouseEvent event) {
    if (bildnummerNaechsteAnalyse >= bildnummer && t == null) {
      if (event.getX() < breite - 1 &&
        event.getY() < hoehe - 1 &&
        event.getX() > 0 &&
        event.getY() > 0) {
        if (Klick_Status == 0) {
          arr_klick[0][0] = event.getX();
          arr_klick[0][1] = event.getY();
        }
        if (Klick_Status == 1) {
          arr_klick[0][3] = event.getX();
          arr_klick[0][4] = event.getY();
        }
        // Klick_Status never exceeds int_GesamtzahlBilder + 2, so in practice this applies to
        // every status from 2 on.
        if (Klick_Status > 1 && Klick_Status <= int_GesamtzahlBilder + 2) {
          arr_klick[bildnummer][6] = event.getX();
          arr_klick[bildnummer][7] = event.getY();
          BerechneParallelenEndpunkte();
        }

        arr_klick[bildnummer][2] = bildnummer;
        arr_klick[bildnummer][5] = 1;
        if (bildnummer == bildnummerNaechsteAnalyse) {
          Klick_Status = Math.min(int_GesamtzahlBilder + 2,
            Klick_Status + 1);
        }
        // Klick_Status > 2 keeps both base clicks on frame 0. For example, statuses 0 to 1 and 1
        // to 2 stay put, while the third click, the frame 1 point, gives 3 and moves to frame
        // index 1. The last frame is never left.
        if (bildnummer < int_GesamtzahlBilder - 1 && Klick_Status > 2) {
          if (bildnummer == bildnummerNaechsteAnalyse) {
            bildnummer++;
            bildnummerNaechsteAnalyse++;
          } else if (bildnummer < bildnummerNaechsteAnalyse) {
            bildnummer++;
          }

          // Each row carries its own base copy: paintComponent draws from the row shown, and
          // MesswerteSchreiben skips rows whose base fields are zero.
          arr_klick[bildnummer][0] = arr_klick[0][0];
          arr_klick[bildnummer][1] = arr_klick[0][1];
          arr_klick[bildnummer][3] = arr_klick[0][3];
          arr_klick[bildnummer][4] = arr_klick[0][4];
        }
        AktuelleMausposition(event.getX(), event.getY());
        MesswerteSchreiben();
      } else {
        // Released outside the panel: like mouseDragged, it restores the saved point or clears the
        // frame's entry.
        if (XAlt == 0 && YAlt == 0) {
          for (int l = 5;
            l < 12;
            l++) {
            arr_klick[bildnummer][l] = 0;
          }
        } else {
          arr_klick[bildnummer][5] = 1;
          arr_klick[bildnummer][6] = XAlt;
          arr_klick[bildnummer][7] = YAlt;
          BerechneParallelenEndpunkte();
          MesswerteSchreiben();
          AktuelleMauspositionLoeschen();
        }
      }
      // Set in both branches, so the point of the frame shown is ringed after any release in an
      // editable state.
      kreismalen = true;
      repaint();
    }
  }

  // Berechnung und Anzeige der Messwerte

  public void MesswerteSchreiben() {
    // Builds two outputs. Four column fields hold one line per click: number, time, x and y. The
    // tab separated export text gets headers and one row per measured frame with distance,
    // calibrated distance, change and velocity.
    String s1 = "",
      s2 = "",
      s3 = "",
      s4 = "";
    String kommentarUeberschuss = "";
    String kommentarUeberschussNr = "";
    String zeile = System.getProperty("line.separator"); // Trennzeichen	 \n fuer Unix, \r fuer Mac, \r\n fuer Windows

    int UeberschussZaehler;
    int UeberschussZaehlerKlick;

    // When everything is measured, the table ends at the last frame. Otherwise it ends before the
    // frame still pending, and that frame's comment, if any, is added as a trailing line.
    if (Klick_Status == int_GesamtzahlBilder + 2) {
      UeberschussZaehler = bildnummerNaechsteAnalyse; // letztes Bild der Messwerttabelle
    } else {
      UeberschussZaehler = bildnummerNaechsteAnalyse - 1; // letztes Bild der Messwerttabelle

      if (arr_kommentare[bildnummerNaechsteAnalyse] != "") //Kommentarverarbeitungsspeicher
      {
        kommentarUeberschuss = arr_kommentare[bildnummerNaechsteAnalyse]; // Aktuellen Speicherkommentar auch bei der Exportdatei beruecksichtigen,
        kommentarUeberschussNr = String.valueOf(bildnummerNaechsteAnalyse + 1); // wenn er mitten in der Bildfolge liegt, um seine Lage und Bedeutung klar zu machen!

      }
    }

    for (UeberschussZaehlerKlick = 0;
      UeberschussZaehlerKlick < Klick_Status;
      UeberschussZaehlerKlick++) {

      //ZEIT
      double dZeitWert = Math.max(UeberschussZaehlerKlick - 2, 0);
      // Both base clicks get time 0; click k >= 2 belongs to frame k - 1 with time (k - 2) times
      // the interval. Double.parseDouble throws if stTpP_in_s is not a number.
      intZeitIntervall = dZeitWert * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
      String strIntZeitIntervall = String.valueOf(intZeitIntervall);
      Zeitanzeige = textAusgabeBeiClick.richtigGerundet(strIntZeitIntervall,
        textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s)); // stTpP_in_s darf natürlich nicht weniger gueltige Ziffern haben als die Ausgabe!

      // For example, Klick_Status 4 gives rows labelled 1, 1, 1, 2: both base points, then the
      // points of frames 1 and 2.
      if (UeberschussZaehlerKlick == 0) {
        s1 = "1"; //BildNr
        s2 = Zeitanzeige; //Zeit
        s3 = arr_klick[0][0] + ""; //Basis x1
        // 563 - y flips screen y so the bottom pixel row (hoehe - 1) reads as 0 and values grow
        // upward.
        s4 = (563 - (arr_klick[0][1])) + ""; //Basis y1
      } else if (UeberschussZaehlerKlick == 1) {
        s1 = s1 + zeile + "1"; //BildNr
        s2 = s2 + zeile + Zeitanzeige; //Zeit
        s3 = s3 + zeile + arr_klick[0][3]; //Basis x2
        s4 = s4 + zeile + (563 - (arr_klick[0][4])); //Basis y2
      } else {
        // Click k >= 2 lists the point in row k - 2, shown as frame number k - 1.
        s1 = s1 + zeile + String.valueOf(UeberschussZaehlerKlick - 1); //BildNr
        s2 = s2 + zeile + Zeitanzeige; //Zeit
        s3 = s3 + zeile + arr_klick[UeberschussZaehlerKlick - 2][6]; //Bildparallele x
        s4 = s4 + zeile + (563 - (arr_klick[UeberschussZaehlerKlick - 2][7])); //Bildparallele y
      }
    }

    textAusgabeBeiClick.s1.setText(s1);
    textAusgabeBeiClick.s2.setText(s2);
    textAusgabeBeiClick.s3.setText(s3);
    textAusgabeBeiClick.s4.setText(s4);

    // Ueberschriftenzeilen

    TextAusgabe = " Bildanalyse mit dem Werkzeug \"eine Parallele pro Bild zeichnen\"  " + zeile + "  " + zeile;
    TextAusgabe += " Kalibrierungsfaktor: ";
    TextAusgabe += (textAusgabeBeiClick.KalFakAUSGABE
      + zeile);
    TextAusgabe += " ( ungerundeter Kalibrierungsfaktor: ";
    TextAusgabe += (textAusgabeBeiClick.doKalFak + " mm/Pixel )" + zeile + zeile);
    TextAusgabe += " Zeit zwischen zwei Bildern: ";
    TextAusgabe += (textAusgabeBeiClick.ZeitAUSGABE + " " + zeile);
    // The extra seconds line is left out when the unit selector is at index 1.
    if (textAusgabeBeiClick.cbEinheiten.getSelectedIndex() != 1) {
      TextAusgabe += (" ( Zeitwert in Sekunden: ");
      TextAusgabe += (textAusgabeBeiClick.stTpP_in_s + " Sekunden [s] ) " + zeile);
    }

    TextAusgabe += zeile;
    TextAusgabe += " Koordinaten des ersten Punktes der Basisgeraden: " + "\t" + "X1 = " + arr_klick[0][0] + " \t Y1 = " + (563 - (arr_klick[0][1])) + zeile;
    TextAusgabe += " Koordinaten des zweiten Punktes der Basisgeraden: " + "\t"
      + "X2 = " + (arr_klick[0][3]) + " \t Y2 = " + (563 - (arr_klick[0][4])) + zeile + zeile;

    // Nr# becomes Nr. after the final character swaps.
    TextAusgabe += " Bild-\tZeit-\tX-Wert\tY-Wert\tAbstand d\td\tDelta d\tGeschwin-\tKommentar   " + zeile; //Spaltenueberschriften
    TextAusgabe += " Nr#\tpunkt T\tParallele p\tp\tb-p\tb-p\td(n)-d(n-1)\tdigkeit\t" + zeile;
    TextAusgabe += " \t[s]\t[Pixel]\t[Pixel]\t[Pixel]\t[mm]\t[mm]\t[mm/s]\t" + zeile + zeile;

    //////////////// Messwerte - Berechnung ///////////////////////////////


    double abstandVorbild = 0; // Abstand des vorigen Bildes
    String strDeltaAbst = "";
    String strGeschwindigkeit = "";

    // Rows without base copies are skipped; abstandVorbild then still holds the last processed
    // row's value.
    for (int l = 0;
      l <= UeberschussZaehler;
      l++) {
      if (arr_klick[l][0] != 0 || arr_klick[l][1] != 0 || arr_klick[l][3] != 0 || arr_klick[l][4] != 0) {

        double dZeitWert = l;
        intZeitIntervall = dZeitWert * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);

        //ABSTAND
        float noch_verwendeter_abstand = BerechneParallelenAbstand(arr_klick[l][0], arr_klick[l][1], arr_klick[l][3], arr_klick[l][4], arr_klick[l][6], arr_klick[l][7], l);

        // Pixel distance, signed by BerechneParallelenAbstand; row 0 also fixes which side counts
        // as positive.
        String strMessAbst = "";
        String strMessKorrigiertAbst = "";

        if (boMessAbst) {
          strMessAbst = String.valueOf(noch_verwendeter_abstand);
        }

        // Pixels times mm per pixel, rounded to 6 decimals: 123.4 px at 0.25 mm/px gives 30.85 mm.
        double dKorrigiertAbst = Math.round((noch_verwendeter_abstand
          * textAusgabeBeiClick.doKalFak)
          * 1000000)
          / 1000000d;

        if (boMessAbst) {
          strMessKorrigiertAbst = String.valueOf(dKorrigiertAbst);
        }

        //GESCHWINDIGKEIT
        double dKorrigiertAbstGeschwindigkeit = 0;
        // Change from the previous row and velocity as change over the frame time. From 30.85 to
        // 32.1 mm with 0.04 s that is 1.25 mm and 31.25 mm/s.
        if (l > 0) {
          dKorrigiertAbstGeschwindigkeit = Math.round((dKorrigiertAbst - abstandVorbild) * 1000000) / 1000000d;
          double dGeschwindigkeit = Math.round((double) (dKorrigiertAbstGeschwindigkeit
            / Double.parseDouble(textAusgabeBeiClick.stTpP_in_s)) * 1000000) / 1000000d;

          if (boMessGesch) {
            strDeltaAbst = String.valueOf(dKorrigiertAbstGeschwindigkeit);
          }

          if (boMessGesch) {
            strGeschwindigkeit = String.valueOf(dGeschwindigkeit);
          }
        } else {
          // The first row has no predecessor, so its change and velocity stay blank.
          strDeltaAbst = "";
          strGeschwindigkeit = "";
        }

        abstandVorbild = dKorrigiertAbst;

        // AUSGABE
        String strIntZeitIntervall = String.valueOf(intZeitIntervall);
        Zeitanzeige = textAusgabeBeiClick.richtigGerundet(strIntZeitIntervall,
          textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s)); // stTpP_in_s darf natürlich nicht weniger gueltige Ziffern haben als die Ausgabe!

        TextAusgabe = TextAusgabe
          + " " + String.valueOf(l + 1) + "\t" + Zeitanzeige + "\t"
          + String.valueOf(arr_klick[l][6]) + "\t"
          + String.valueOf(563 - (arr_klick[l][7])) + "\t"
          + strMessAbst + "\t" + strMessKorrigiertAbst + "\t"
          + strDeltaAbst + "\t"
          + strGeschwindigkeit + "\t"
          + arr_kommentare[l] + zeile;

      }
    }

    // Holds the pending frame's number and comment, or empty fields when it has none.
    TextAusgabe += " " + kommentarUeberschussNr + "\t"
      + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + "\t" + kommentarUeberschuss + "  " + zeile;
    // Decimal points become commas first; then # becomes a period. In the other order the periods
    // from # would also turn into commas.
    TextAusgabe = TextAusgabe.replace('.',
      ',');
    TextAusgabe = TextAusgabe.replace('#',
      '.');
    textAusgabeBeiClick.virtualEditor.setText(TextAusgabe);
  }

  /**
   * Shows the frame number from 1, the frame's time and the pointer position with y counted from
   * the bottom row.
   */
  public void AktuelleMausposition(int x,
    int y) {
    double dZeitWert = bildnummer;
    intZeitIntervall = dZeitWert * Double.parseDouble(textAusgabeBeiClick.stTpP_in_s);
    String strIntZeitIntervall = String.valueOf(intZeitIntervall);
    Zeitanzeige = textAusgabeBeiClick.richtigGerundet(strIntZeitIntervall,
      textAusgabeBeiClick.gueltigeStellen(textAusgabeBeiClick.stTpP_in_s)); // stTpP_in_s darf natürlich nicht weniger gueltige Ziffern haben als die Ausgabe!
    textAusgabeBeiClick.tableFooter1.setText(bildnummer + 1 + "");
    textAusgabeBeiClick.tableFooter2.setText(Zeitanzeige);
    textAusgabeBeiClick.tableFooter3.setText(x + "");
    textAusgabeBeiClick.tableFooter4.setText(563 - y + "");
  }

  public void AktuelleMauspositionLoeschen() {
    textAusgabeBeiClick.tableFooter1.setText("");
    textAusgabeBeiClick.tableFooter2.setText("");
    textAusgabeBeiClick.tableFooter3.setText("");
    textAusgabeBeiClick.tableFooter4.setText("");
  }

  //////////////////// Berechnung der Parallelen ///////////////////////////////

  private void BerechneParallelenEndpunkte() {
    // Computes where the line through the frame's point, parallel to the base, meets the panel
    // edges. y is flipped to grow upward (the k suffix, hoehe - y), and (li, lk) and (xli, xlk)
    // become the left and right ends. For example, a base through screen points (100, 464) and
    // (300, 264) has slope 1, and point (200, 464) gives ends (100, 564) and (664, 0).
    int g1x1 = arr_klick[0][0],
      g1y1 = arr_klick[0][1],
      g1y1k = hoehe - g1y1,
      g1x2 = arr_klick[0][3],
      g1y2 = arr_klick[0][4],
      g1y2k = hoehe - g1y2,
      px = arr_klick[bildnummer][6],
      py = arr_klick[bildnummer][7],
      pyk = hoehe - py,
      li = 0,
      lk = 0,
      xli = 0,
      xlk = 0;               // Endpunkte der Parallelen am Bildrand
    double g = 0;

    if (g1x2 != g1x1) {
      g = (double) (g1y2k - g1y1k) / (double) (g1x2 - g1x1);
      // A horizontal base gives a horizontal line across the full width at the point's height.
      if (g == 0) {
        li = 0;
        lk = pyk;
        xli = breite;
        xlk = pyk;
      }
      // Rising line: the left end is on the left edge if it stays at or above the bottom,
      // otherwise on the bottom edge. The right end is on the right edge or, above hoehe, on the
      // top edge, where hoehe - pyk equals py.
      if (g > 0) {
        if ((pyk - (int) (g * px))
          >= 0) {
          li = 0;
          lk = pyk - (int) (g * px);
        } else {
          li = px - (int) (pyk / g);
          lk = 0;
        }
        ;
        if ((pyk + (int) (g * (breite - px)))
          <= hoehe) {
          xli = breite;
          xlk = pyk + (int) ((breite - px) * g);
        } else {
          xli = px + (int) ((py) / g);
          xlk = hoehe;
        }
        ;
      }
      // Falling line: mirrored, the left end is on the left or top edge, the right end on the
      // right or bottom edge.
      if (g < 0) {
        if ((pyk - (int) (g * px))
          <= hoehe) {
          li = 0;
          lk = pyk - (int) (g * px);
        } else {
          li = px + (int) (py / g);
          lk = hoehe;
        }
        ;
        if ((pyk + (int) (g * (breite - px)))
          > 0) {
          xli = breite;
          xlk = pyk + (int) ((breite - px) * g);
        } else {
          xli = px - (int) (pyk / g);
          xlk = 0;
        }
        ;
      }

    } else {
      // A vertical base gives a vertical line at the point's x, top to bottom.
      li = px;
      lk = 0;
      xli = px;
      xlk = hoehe;
    }
    // Stored back in screen coordinates for drawing.
    arr_klick[bildnummer][8] = li;
    arr_klick[bildnummer][9] = hoehe - lk;
    arr_klick[bildnummer][10] = xli;
    arr_klick[bildnummer][11] = hoehe - xlk;
  }

  /**
   * Returns the perpendicular distance from (px, py) to the base line, rounded to 0.1 pixel and
   * signed by side. zeile is the table row; row 0 sets intStandart so frame 1's distance comes out
   * positive or zero.
   */
  private float BerechneParallelenAbstand(int x1,
    int y1,
    int x2,
    int y2,
    int px,
    int py,
    int zeile) {
    int pyk = hoehe - py,
      x = 0,
      y = 0;
    double g = 0;

    // Flips y to grow upward, as in BerechneParallelenEndpunkte.
    y1 = hoehe - y1;
    y2 = hoehe - y2;

    // Orders the base points so x1 <= x2.
    if (x2 < x1) {
      int hx1 = x2,
        hy1 = y2;
      x2 = x1;
      y2 = y1;
      x1 = hx1;
      y1 = hy1;
    }

    // Lotfusspunkt des Messpunktes auf der Basisgeraden
    if (x2 != x1) {
      g = (double) (y2 - y1) / (double) (x2 - x1);
      // Foot of the perpendicular: x1 plus dx times ((px - x1) dx + (pyk - y1) dy) / (dx squared +
      // dy squared). The foot x is cut to int and the foot y comes from the slope, also cut to
      // int.
      float fx = (float) x1 + (float) (((double) ((x2 - x1) * (x2 - x1) * (px - x1)) + (y2 - y1) * (pyk - y1) * (x2 - x1)) / ((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
      x = (int) fx;
      y = y1 + (int) (g * (fx - x1));
    } else {
      x = x1;
      y = pyk;
    }

    // Length rounded to tenths: sqrt(3 squared + 4 squared) gives 5.0 and 12.34 gives 12.3.
    double doMessKorrigiertAbstand = Math.round(Math.sqrt(Math.pow((x - px),
      2)
      +
      Math.pow((y - pyk),
        2))
      * 10);
    doMessKorrigiertAbstand = doMessKorrigiertAbstand / 10;
    float MessKorrigiertAbstand = (float) doMessKorrigiertAbstand;

    // Die erste Messzeile (Bild 1) legt fest, welche Seite positiv zählt.
    if (zeile == 0) {
      if (pyk - y > 0) {
        intStandart = 1;
      }
      if (pyk - y < 0) {
        intStandart = -1;
      }
      if (pyk == y) {
        if (px - x > 0) {
          intStandart = 1;
        }
        if (px - x < 0) {
          intStandart = -1;
        }
      }
    }

    // Positive if the point lies above its foot, or at the same height to its right. A point on
    // the base line changes neither sign field, so the previous values remain.
    if (pyk - y > 0) {
      intVorzeichen = 1;
    }
    if (pyk - y < 0) {
      intVorzeichen = -1;
    }
    if (pyk == y) {
      if (px - x > 0) {
        intVorzeichen = 1;
      }
      if (px - x < 0) {
        intVorzeichen = -1;
      }
    }

    // Example with a horizontal base at y 100: a frame 1 point at 50 sets both factors to -1,
    // giving +; a later point at 150 gives -1 times 1, so its distance is negative.
    return MessKorrigiertAbstand * intVorzeichen * intStandart;
  }

  /**
   * Only the count changes; the arrays are reallocated in BilderEinlesen.
   */
  public void neueFilmlaenge(int neueAnzahlBilder) {
    int_GesamtzahlBilder = neueAnzahlBilder; // neue Bilderzahl
  }

  /**
   * Resets everything for a new sequence. alle_werte_loeschen walks int_GesamtzahlBilder rows, so
   * that count must not exceed DeVe.bilder.length, and frame 0 must exist for its size to be read.
   */
  public void BilderEinlesen() { //Einladen der neuen Bilder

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

    x_farbe = new Color(helligkeit * 255,
      helligkeit * 255,
      helligkeit * 255);

    breite = 680;
    hoehe = 564;

    boolUeberschreibwarnung = true;                             // Flag mit Warnungen beim Ueberschreiben
    // mousePressed compares Klick_Status with this value to detect a fully measured sequence.
    Klick_Status_Ende = int_GesamtzahlBilder + 2;               // Klick-Status nach vollstaendiger Analyse
  }

  /* Animation Steuerleiste */
  public void turnOn() {
    // Starting on the last frame plays in a loop; any other start plays once and stops at the end.
    t = new Thread(this);
    if (bildnummer == int_GesamtzahlBilder - 1) {                            //wenn am ende
      boolLoop = true;                                // immer weiterspielen
    } else { boolLoop = false; }                      // sonst beim letzten stop
    t.start();                                        // Thread starten
  }

  public void turnOff() {
    t = null; // stop Thread
    first();  //1.Bild
    repaint(); //ersetzen Bild
  }

  public void breaken() {
    t = null; // stop Thread
    repaint(); //ersetzen Bild
  }

  public void setDelay(int new_delay) {
    newDelay = new_delay;                     // Wartezeit einstellen
  }

  public void forward() {
    // Keeps the index at or below the last frame; back does the same at 0.
    bildnummer = Math.min(++bildnummer, int_GesamtzahlBilder - 1);
    repaint();
  }

  public void first() {                      //abspielen_links
    bildnummer = 0;
    repaint();
  }

  public void last() {                      //abspielen_rechts
    bildnummer = int_GesamtzahlBilder - 1;
    repaint();
  }

  public void back() {                      // einzelbild zurueck
    bildnummer = Math.max(--bildnummer, 0); // keine null
    repaint();
  }

  /**
   * Stops playback and shows the next frame to measure, the only frame where undo works and new
   * measurements advance.
   */
  public void aktuelleBildnummer() {                      //Aktuelles Bild
    t = null;
    bildnummer = bildnummerNaechsteAnalyse;
    repaint();
  }

  public void testAktuelleBildnummer() {
    int BildNr = Math.max(bildnummer, 0);

    // && binds tighter than ||: true if the row shown has base data and its own frame number in
    // index 2, or if frame 0 is shown before any parallel is measured.
    if ((arr_klick[BildNr][0] > 0 || arr_klick[BildNr][1] > 0 || arr_klick[BildNr][3] > 0 || arr_klick[BildNr][4] > 0) && arr_klick[bildnummer][2] == bildnummer || bildnummer == 0 && Klick_Status < 3) {
      boolAktuelleBildnummer = true;
    } else {
      boolAktuelleBildnummer = false;
    }
  }

  /**
   * Advances one frame per newDelay milliseconds until t is changed. In single play it stops on
   * the last frame and lets DeVe enable its buttons again.
   */
  public void run() {
    // Thread starten, Animation
    Thread ct = Thread.currentThread();
    while (t == ct) {
      if (boolLoop) {                                 //wiederholt
        // Looping wraps from the last frame back to frame 0.
        bildnummer = (bildnummer + 1) % (int_GesamtzahlBilder);
      } else {
        if (bildnummer >= int_GesamtzahlBilder - 1) {             //einmal
          t = null;                                    //stop
          last();                                      //letztes Bild
          DeVe.ButtonsAktivierenNachEinmaligemSpielen();
          return;
        } else {
          bildnummer++;                                //weiter
        }
      }
      repaint();                                       // neues Bild
      try {
        Thread.sleep(newDelay);
      } catch (InterruptedException e) {              // wenn Thread unterbrochen
        // An interrupt only ends the current pause; the loop goes on while t still equals this
        // thread.
        System.err.println("Error: " + e);
      }
    }
  }
}
