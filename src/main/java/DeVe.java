/*
 * Builds the main window of a frame-by-frame image measuring program: a left tool column, a centre
 * area holding the current tool with a status bar above and a control bar below, and an options
 * column on the right. The constructor first reads config.txt to clear flags that hide tool
 * buttons, then loads a ten-frame demo sequence and finally switches to the empty tool. Each tool
 * button handler puts a tool component into the centre, stores it in the static akt_comp and
 * builds a new ButtonPanel for it. The static forwarding methods pass playback and data commands
 * to whatever akt_comp currently holds. NeueBilderEinlesen replaces the static bilder array with a
 * numbered image sequence in two passes, counting first and then loading with a user-chosen step.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Die Klasse für die Bedienoberfläche (Frame) "DeVe". Sie stellt nicht nur
 * die graphische Oberfläche (und damit die Schnittstelle zum Benutzer)
 * zur Verfügung, sondern organisiert auch das Einlesen der Bilderfolgen.
 *
 * @see Compos
 */
public class DeVe extends CloseableFrame
  implements ActionListener {

  // Zur besseren Strukturierung erstellt man für jedes Werkzeug eine eigene
  // Instanzvariable

  private static Comp_null NIX; // ohne Auswahl

  /**
   * Each tool field keeps the instance last built by its button handler. Every handler except the
   * one for Par_all creates a new instance on each click, so the previous instance of that tool is
   * replaced. Par_all is built once in the constructor and reused.
   */
  private Comp_Lot_all Lot_all;  // Lotengenerator
  private Comp_Par_all Par_all;  // Parallelengenerator
  private Comp_X X_all; // X
  private Comp_XX XX_all; // XX
  private Comp_XXX XXX_all; // XXX
  private Comp_Kreis_dyn Kreis_dyn; // Kreis_dyn
  private Comp_Quad Quad; // Quadrate
  private Comp_Rect Rect; // Rechtecke
  private Comp_Drei Drei; // Dreiecke
  private Comp_Lot_dyn Lot_dyn; // Lot durch Punkt P auf Strecke AB
  private Comp_Strecke Strecke; // Strecke
  private Comp_Kreis_stat Kreis_stat; // konzentrische Kreise durch Punkt P
  /**
   * Public and static so it can be reached without a DeVe reference. This class also passes it as
   * the parent of its JOptionPane dialogs. Within this class it is assigned only in
   * WZ13ActionPerformed.
   */
  public static Comp_Kal Kali;  // Kalibrierungsvorgang
  private Comp_Poly Polygone; // n Klicks definieren ein n-Eck

  // Für Buttons und Anzeigen
  private ButtonPanel pan_ButtonPanel; // Steuerungsleiste unten
  /**
   * Read by the static ButtonsAktivierenNachEinmaligemSpielen and by WZ0ActionPerformed, which
   * reach the control bar through it rather than through the instance field.
   */
  static ButtonPanel pan_ButtonPanelStatic; // Hilfsvariable für das
  // statische Panel

  private StatusPanel pan_StatusPanel; // Anzeigeleiste oben
  /**
   * Shared by every tool: each handler passes it to the tool constructor, writes the tool
   * description into its taWerkzeugbeschreibung and switches its buttons on or off.
   */
  private Optionsleiste pan_rechteSpalte; // Steuerungsleiste rechts

  // durch die config.txt steuerbare boolean-Variablen für die Optionsleiste

  public boolean boLot_all = true;
  /**
   * These instance flags default to true and are cleared only by openFile when config.txt holds
   * the matching "0 = ..." entry. The constructor reads them to decide which tool buttons are
   * added to the left column.
   */
  public boolean boPar_all = true;
  public boolean boX_all = true;
  public boolean boXX_all = true;
  public boolean boXXX_all = true;
  public boolean boKreis_dyn = true;
  public boolean boQuad = true;
  public boolean boRect = true;
  public boolean boDrei = true;
  public boolean boLot_dyn = true;
  public boolean boStrecke = true;
  public boolean boKreis_stat = true;
  public boolean boPolygone = true;

  /**
   * These flags are static, so the values openFile sets apply to the whole class. boKali also
   * decides whether the calibration button is shown and whether tool handlers show the calibration
   * hint. The other four are only written in this class.
   */
  public static boolean boKali = true;
  public static boolean boAbst = true;
  public static boolean boAreas = true;
  public static boolean boGesch = true;
  public static boolean boLernKali = true;

  /**
   * Holds the whole config text after openFile, which then searches it for the switch-off entries.
   */
  String text;

  /**
   * openFile fills this buffer line by line from config.txt. When the file cannot be read the
   * buffer stays empty, so no option is switched off.
   */
  JTextArea adminEditor = new JTextArea();

  // Zeugs, das auch von der config.txt gehandhabt wird

  private static JButton WZ0; // . // NIX

  /**
   * The constructor adds each of these buttons to one of three group panels only when its flag is
   * true. WZ13 goes straight into the column at row 0 instead.
   */
  private JButton WZ1; // . // Lotengenerator
  private JButton WZ2; // | // Parallelengenerator
  private JButton WZ3; // x // X
  private JButton WZ4; // xx // XX
  private JButton WZ5; // [] dynamisch // Kreis_dyn
  private JButton WZ6; // |_| // Quadrate
  private JButton WZ7; // xxx // XXX
  private JButton WZ8; // A_ // Rechtecke
  private JButton WZ9; // /\ // Dreiecke
  private JButton WZ10; // l // Lot durch Punkt P auf Strecke AB
  private JButton WZ11; // / // Strecke
  private JButton WZ12; // [] statisch // konzentrische Kreise durch Punkt P
  private JButton WZ13; // Kali // Kalibrierungsvorgang
  private JButton WZ14; // Polygone // Polygone

  /**
   * Uses a one-column GridBagLayout: the calibration button sits in row 0, then the point, line
   * and area groups in rows 1 to 3.
   */
  private JPanel WZLeiste; // linke Hälfte vom Frame

  /**
   * Every tool handler empties this panel and refills it. removeAll also drops the status panel
   * and the button bar, so both are added again around the new tool.
   */
  private JPanel Bild_und_Steuerung; // rechte Hälfte vom Frame 
  // (oben: StatusPanel; mitte: Bild; unten: ButtonPanel)

  public static StatusPanel pan_StatusPanelStatic; // Hilfsvariable für das statische
  // Panel

  // Speicherplatz für die Bildsequenzen & Co.

  // Der dreistellige Zähler in NeueBilderEinlesen erreicht höchstens 1000 Dateinamen.
  public static Image[] bilder = new Image[1000]; // Bilderfolge des Films
  /**
   * Holds only the first frame of a sequence. NeueBilderEinlesen waits for it, reads its width and
   * height to estimate memory use, and then drops the reference.
   */
  public static Image[] bild1 = new Image[1]; // erstes Bild des Films

  /**
   * Both trackers are created anew at the start of each NeueBilderEinlesen call and set to null at
   * its end. Within this class they are used only inside that method.
   */
  static MediaTracker trackerNeu; // Tracker für die Bilderfolge
  static MediaTracker trackerBild1; // Tracker für das erste Bild

  // Variablen für Lade-Vorgang des Bildes:
  static int intWievieleBilder; // Anzahl der eingelesenen Bilder

  /**
   * ChangeMovie clears this flag. While it is false and boKali is true, every tool handler except
   * the empty and calibration ones shows the calibration hint.
   */
  static boolean schonKalibriert; // speichert, ob der Kalibrerungsvorgang schon
  // durchgeführt wurde

  boolean zeigePolygoneFirstContact = true; // beim ersten Mal zeigen
  // wir den ersten Kontakt mit dem Polygloner

  public static int intSchrittweite = 1; // Einstellbare Schrittweite

  /**
   * Receives every call forwarded by the static methods below. The constructor sets it first, and
   * afterwards each button handler sets it.
   */
  static Compos akt_comp; // das aktuelle Werkzeug

  // für static Katalogisierung von eingelesenen Bildern:
  static String ersterName;
  /**
   * Set to the name of the last existing file found while counting, even when the chosen step
   * skipped loading that file. Together with ersterName and intWievieleBilder it is passed to
   * zeigeBilderInfo.
   */
  static String letzterName;

  /**
   * Created anew on every openFileDialog call.
   */
  FileDialog filedialog;

  JButton quit;
  JButton bt_open_txtFile;
  JButton bt_save_txtFile;

  JTextArea virtualEditor;

  /** Konstruktor */
  public DeVe() {

    // Sets the frame title. The openFile call that follows must run before any button is placed,
    // because the placement tests read the flags it clears.
    super("Digitale Videoanalyse DeVe");

    // Caption des Frames

    openFile(); // Einlesen der Variablen aus config.txt

    Bild_und_Steuerung = new JPanel();//. Komponente für den Bildbereich
    // (privat)
    Bild_und_Steuerung.setLayout(new BorderLayout());
    // Preferred sizes are 90 for the left column, 680 for this centre area and 250 for the right
    // column, all 648 high. pack therefore gives a content width of about 1020, and
    // setResizable(false) at the end keeps that size.
    Bild_und_Steuerung.setPreferredSize(new Dimension(680, 648));
    pan_rechteSpalte = new Optionsleiste(Par_all);
    // The status panel and the options panel exist once per frame and are handed to every tool
    // constructor, so all tools share them.
    pan_StatusPanel = new StatusPanel(Par_all);
    pan_rechteSpalte.setPreferredSize(new Dimension(250, 648));

    // Linke Spalte
    WZLeiste = new JPanel();
    // A narrow column with a raised bevel border. Its buttons use small margins so their text fits
    // in 90 pixels.
    WZLeiste.setPreferredSize(new Dimension(90, 648));
    WZLeiste.setBorder(BorderFactory.createRaisedBevelBorder());

    // One layout and one constraints object serve all rows. Only gridy, insets, fill and weighty
    // change between rows.
    GridBagLayout gbLayout = new GridBagLayout();
    GridBagConstraints gbConstraints = new GridBagConstraints();

    WZLeiste.setLayout(gbLayout);

    // With anchor NORTH, any unused height collects below the components rather than above them.
    gbConstraints.anchor = GridBagConstraints.NORTH;

    // weightx 1 together with horizontal fill makes every row span the full column width.
    gbConstraints.weightx = 1;
    // These insets apply to the calibration button; the group panels later get 5 pixels above and
    // below.
    gbConstraints.insets = new Insets(2, 0, 5, 0);
    gbConstraints.gridwidth = 1;
    gbConstraints.gridheight = 1;
    gbConstraints.gridx = 0;
    gbConstraints.ipadx = 0;
    gbConstraints.ipady = 0;
    // HORIZONTAL fills the width only, so the calibration button keeps its height.
    gbConstraints.fill = GridBagConstraints.HORIZONTAL; // für horizontale !!! Füllung

    // Erstellen der einzelnen Buttons

    // Prüfen, ob das Bild "btLotDyn.gif" vorhanden ist
    File lotDynFile = new File("DeVe.class");
    // Resolves the image against the parent of the working directory. "DeVe.class" is a relative
    // path, so its absolute parent is the working directory, and getParent goes one level up. For
    // a working directory /a/b/c this gives /a/b/images/btLotDyn.gif. The other button icons use
    // the same scheme.
    lotDynFile = new File(lotDynFile.getAbsoluteFile().getParentFile().
      getParent() + "/images/" + "btLotDyn.gif");
    // If the file is missing, checkeExistenz shows an error dialog and ends the program, so
    // startup continues only when it exists.
    checkeExistenz(lotDynFile, lotDynFile.getName());
    new ImageIcon(lotDynFile.getAbsolutePath());

    // unsichtbarer Button "NIX" (wird nicht in die Leiste eingefügt)
    WZ0 = new JButton();
    // WZ0 is never added to the column. The constructor and leeresWerkzeug press it with doClick
    // to switch to the empty tool.
    WZ0.setText("NIX");
    // Each listener only forwards to its private WZ...ActionPerformed method, so the
    // tool-switching code stays outside the constructor.
    WZ0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ0ActionPerformed(e);
      }
    });

    // erster Button oben: "x"
    WZ3 = new JButton();
    WZ3.setText("x");
    WZ3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ3ActionPerformed(e);
      }
    });
    // All tool buttons get the same raised bevel border, which replaces the default look.
    WZ3.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ3.setToolTipText
      ("Ein Punkt: Pro Bild wird ein Punkt definiert werden");

    // zweiter Button oben: "x x"
    WZ4 = new JButton();
    WZ4.setText("x x");
    WZ4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ4ActionPerformed(e);
      }
    });
    WZ4.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ4.setToolTipText
      ("Zwei Punkte: Pro Bild werden zwei Punkte definiert");

    // dritter Button oben: "x x x"
    WZ7 = new JButton();
    WZ7.setText("x x x");
    WZ7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ7ActionPerformed(e);
      }
    });
    WZ7.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ7.setToolTipText
      ("Drei Punkte: Pro Bild werden drei Punkte definiert ");

    // vierter Button oben "n Punkte":
    WZ14 = new JButton();
    WZ14.setText("n  Punkte");
    WZ14.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ14ActionPerformed(e);
      }
    });
    WZ14.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ14.setToolTipText
      ("n Punkte: Pro Bild können maximal 100 Punkte definiert werden");

    // Button "Strecken"
    WZ11 = new JButton();
    WZ11.setText("Strecken");
    WZ11.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ11ActionPerformed(e);
      }
    });
    WZ11.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ11.setToolTipText
      ("Strecken: Zwei Klicks pro Bild definieren jeweils eine Strecke");

    // Button "Parallelen"
    WZ2 = new JButton();
    WZ2.setText("Parallelen");
    WZ2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ2ActionPerformed(e);
      }
    });
    WZ2.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ2.setToolTipText("Parallelen: Zwei Klicks im ersten Bild definieren" +
                       " eine Strecke - jeder weitere Klick definiert einen Punkt," +
                       " durch den eine Parallele zur ersten Strecke gezogen wird");

    // Button "Lote (fix)"
    WZ1 = new JButton();
    WZ1.setText("Lote (fix)");
    WZ1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ1ActionPerformed(e);
      }
    });
    WZ1.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ1.setToolTipText("Lote (fix): Zwei Klicks im ersten Bild definieren" +
                       " eine Strecke - jeder weitere Klick definiert einen Punkt," +
                       " von dem aus ein Lot auf die Strecke gefällt wird");

    // Button "Lote (dyn)"
    WZ10 = new JButton();
    WZ10.setText("Lote (dyn)");
    WZ10.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ10ActionPerformed(e);
      }
    });
    WZ10.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ10.setToolTipText("Lote (dynamisch): Die ersten zwei Klicks pro Bild" +
                        " definieren eine Strecke - der dritte definiert einen Punkt," +
                        " von dem aus ein Lot auf die Strecke gefällt wird");

    // Button "Dreiecke"
    WZ9 = new JButton();
    WZ9.setText("Dreiecke");
    WZ9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ9ActionPerformed(e);
      }
    });
    WZ9.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ9.setToolTipText
      ("Dreiecke: Durch drei Klicks pro Bild wird ein Dreieck definiert ");

    // Button "Quadrate"
    WZ6 = new JButton();
    WZ6.setText("Quadrate");
    WZ6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ6ActionPerformed(e);
      }
    });
    WZ6.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ6.setToolTipText
      ("Quadrate: Durch zwei Klicks pro Bild wird ein Quadrat definiert ");

    // Button "Recht"
    File rectFile = new File("DeVe.class");
    rectFile = new File(rectFile.getAbsoluteFile().getParentFile().
      getParent() + "/images/" + "btRecht.gif");
    checkeExistenz(rectFile, rectFile.getName());

    ImageIcon rectImage = new ImageIcon(rectFile.getAbsolutePath());

    // WZ8, WZ5 and WZ12 are built from an icon and get no text. Their only label is the icon plus
    // the tooltip.
    WZ8 = new JButton(rectImage);
    WZ8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ8ActionPerformed(e);
      }
    });
    WZ8.setBorder(BorderFactory.createRaisedBevelBorder());

    WZ8.setToolTipText
      ("Rechtecke: Durch drei Klicks pro Bild wird ein Rechteck definiert ");

    // Button ganz oben: "Kalibrierung"
    WZ13 = new JButton();
    WZ13.setText("Kalibrierung");
    WZ13.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ13ActionPerformed(e);
      }
    });
    WZ13.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ13.setToolTipText
      ("Kalibrierung: Zwei Klicks (in beliebigen Bildern) " +
       "definieren eine Strecke, deren Länge in der Realität " +
       "anschließend eingegeben wird");
    // The calibration button gets its own background colour, which sets it apart from the grouped
    // tool buttons below it.
    WZ13.setBackground(new Color(186, 255, 185));

    // Button "KreDyn"
    File kreDynFile = new File("DeVe.class");
    kreDynFile = new File(kreDynFile.getAbsoluteFile().getParentFile().
      getParent() + "/images/" + "btKreDyn.gif");
    checkeExistenz(kreDynFile, kreDynFile.getName());
    ImageIcon kreDynImage = new ImageIcon(kreDynFile.getAbsolutePath());
    WZ5 = new JButton(kreDynImage);
    WZ5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ5ActionPerformed(e);
      }
    });
    WZ5.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ5.setToolTipText
      ("Kreise (dynamisch): Jeder erste Klick eines Bildes definiert die " +
       "Kreislinie, jeder zweite den dazugehörigen Kreismitelpunkt");

    // Button "KreKon"
    File kreKonFile = new File("DeVe.class");
    kreKonFile = new File(kreKonFile.getAbsoluteFile().getParentFile().
      getParent() + "/images/" + "btKreKon.gif");
    checkeExistenz(kreKonFile, kreKonFile.getName());

    ImageIcon kreKonImage = new ImageIcon(kreKonFile.getAbsolutePath());

    WZ12 = new JButton(kreKonImage);
    WZ12.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WZ12ActionPerformed(e);
      }
    });
    WZ12.setBorder(BorderFactory.createRaisedBevelBorder());
    WZ12.setToolTipText
      ("konzentrische Kreise: Der ZWEITE Klick definiert den " +
       "Kreismittelpunkt aller Kreise in allen Bildern - alle anderen" +
       " Klicks definieren die jeweiligen Kreislinien");

    // zur kleineren Darstellung der Buttons:

    Insets smallMargin = new Insets(1, 1, 1, 1);
    // A one-pixel margin keeps the text buttons compact inside the 90-pixel column.
    WZ1.setMargin(smallMargin);
    WZ2.setMargin(smallMargin);
    WZ3.setMargin(smallMargin);
    WZ4.setMargin(smallMargin);
    WZ5.setMargin(smallMargin);
    WZ6.setMargin(smallMargin);
    WZ7.setMargin(smallMargin);
    WZ8.setMargin(smallMargin);
    WZ9.setMargin(smallMargin);
    WZ10.setMargin(smallMargin);
    WZ11.setMargin(smallMargin);
    WZ12.setMargin(smallMargin);
    WZ14.setMargin(smallMargin);

    Insets normalMargin = new Insets(3, 1, 3, 1);
    // WZ13 gets 3 pixels above and below, so it stands slightly taller than the grouped buttons.
    WZ13.setMargin(normalMargin);

    // zuerst der Kal- button:
    gbConstraints.gridy = 0;
    // GridBagLayout copies the constraints when they are set. This is why the same gbConstraints
    // object can be changed afterwards for the following rows.
    gbLayout.setConstraints(WZ13, gbConstraints);

    // When boKali is false, row 0 stays empty and the three groups still occupy rows 1 to 3.
    if (boKali) {
      WZLeiste.add(WZ13);
    }

    JPanel punktePanel = new JPanel();
    JPanel streckenPanel = new JPanel();
    JPanel flaechenPanel = new JPanel();

    TitledBorder puBorder, stBorder, flBorder;

    puBorder = BorderFactory.createTitledBorder("Punkte");
    stBorder = BorderFactory.createTitledBorder("Strecken");
    flBorder = BorderFactory.createTitledBorder("Flächen");

    punktePanel.setBorder(puBorder);
    streckenPanel.setBorder(stBorder);
    flaechenPanel.setBorder(flBorder);

    // The row counts 4, 4 and 5 match the number of buttons each group can receive below.
    punktePanel.setLayout(new GridLayout(4, 1));
    streckenPanel.setLayout(new GridLayout(4, 1));
    flaechenPanel.setLayout(new GridLayout(5, 1));

    // je nach config.txt
    if (boX_all) {
      // A button whose flag is false is never added to the window, so its handler cannot be
      // reached through the column.
      punktePanel.add(WZ3); // x
    }

    if (boXX_all) {
      punktePanel.add(WZ4); // xx
    }

    if (boXXX_all) {
      punktePanel.add(WZ7); // xxx
    }

    if (boPolygone) {
      punktePanel.add(WZ14); // xm...x
    }

    // je nach config.txt
    if (boStrecke) {
      streckenPanel.add(WZ11); // Strecke
    }
    if (boPar_all) {
      streckenPanel.add(WZ2); // Par
    }
    if (boLot_all) {
      streckenPanel.add(WZ1); // Lot fix
    }
    if (boLot_dyn) {
      streckenPanel.add(WZ10); // Lot dyn
    }

    // je nach config.txt
    if (boDrei) {
      flaechenPanel.add(WZ9); // Drei
    }
    if (boQuad) {
      flaechenPanel.add(WZ6); // Quad
    }
    if (boRect) {
      flaechenPanel.add(WZ8); // Rect
    }
    if (boKreis_stat) {
      flaechenPanel.add(WZ12); // Kreis stat
    }
    if (boKreis_dyn) {
      flaechenPanel.add(WZ5); // Kreis dyn
    }

    // For the group panels the spacing grows to 5 pixels above and below, and the panels now fill
    // in both directions.
    gbConstraints.insets = new Insets(5, 0, 5, 0);
    // With weighty 1 the three group panels share the free height.
    gbConstraints.fill = GridBagConstraints.BOTH; // für horizontale und vertikale Füllung
    gbConstraints.weighty = 1;

    // The three groups take rows 1, 2 and 3, directly below the calibration button in row 0.
    gbConstraints.gridy = 1;
    gbLayout.setConstraints(punktePanel, gbConstraints);
    WZLeiste.add(punktePanel);

    gbConstraints.gridy = 2;
    gbLayout.setConstraints(streckenPanel, gbConstraints);
    WZLeiste.add(streckenPanel);

    gbConstraints.gridy = 3;
    gbLayout.setConstraints(flaechenPanel, gbConstraints);
    WZLeiste.add(flaechenPanel);

    // Par_all is the only tool built at startup. WZ2ActionPerformed puts this same instance back
    // into the window instead of creating a new one.
    Par_all = new Comp_Par_all(pan_rechteSpalte, pan_StatusPanel);
    // Par_all is made current so that the demo length set below reaches it. WZ0.doClick later
    // replaces it with the empty tool.
    akt_comp = Par_all;

    // Hinzufügen der Komponenten

    getContentPane().setLayout(new BorderLayout());
    // BorderLayout places the tool column at WEST, the image area in the CENTER and the options
    // column at EAST.
    getContentPane().add(WZLeiste, BorderLayout.WEST);
    getContentPane().add(Bild_und_Steuerung, BorderLayout.CENTER);
    getContentPane().add(pan_rechteSpalte, BorderLayout.EAST);

    // Tracks the ten demo frames. Each frame's tracker ID equals its index in bilder, so the wait
    // loop below can go by index.
    MediaTracker tracker = new MediaTracker(this);

    // das automatisch angezeigte Demofile: 
    // Pfad: bildsequenzen/test01/

    String trenner = "/000"; // zum Einfügen eines "/" zwischen 1. und 2. Teil des Filmnamens
    String filmtyp = "jpg"; // zum Einfügen von ".filmtyp" hinter dem Filmnamen

    // The demo sequence lives two levels above the working directory. For a working directory
    // /a/b/c the folder is /a/bildsequenzen/test01.
    File testClassFile = new File("DeVe.class");
    File testFile = new File(testClassFile.getAbsoluteFile().getParentFile().
      getParentFile().getParent() + "/bildsequenzen/test01/" +
      "0001.jpg");
    // Only the first and the last demo frame are checked. A missing one ends the program;
    // otherwise their paths become ersterName and letzterName for zeigeBilderInfo.
    checkeExistenz(testFile, testFile.getName(), "test01");

    ersterName = testFile.getAbsolutePath();

    testFile = new File(testClassFile.getAbsoluteFile().getParentFile().
      getParentFile().getParent() + "/bildsequenzen/test01/" +
      "0010.jpg");
    checkeExistenz(testFile, testFile.getName(), "test01");
    letzterName = testFile.getAbsolutePath();

    // The demo sequence has exactly 10 frames, 0001.jpg to 0010.jpg. bilder has 1000 slots.
    intWievieleBilder = 10;
    // für die ersten 9 Bilder, da: Dateiname = "000nr" mit nr<=9
    for (int i = 0; i < 9; i++) {
      // The folder itself is checked again on every iteration, with the same exit on absence.
      File alljpg = new File(testClassFile.getAbsoluteFile().
        getParentFile().getParentFile().getParent() + "/bildsequenzen/test01");
      checkeExistenz(alljpg, alljpg.getName(), "test01");

      // For i=0 the name is the folder plus "/000" + 1 + "." + "jpg", which gives
      // ".../test01/0001.jpg". The loop stops at i=8 ("0009.jpg") because the fixed "000" prefix
      // leaves room for one digit only.
      bilder[i] = Toolkit.getDefaultToolkit().
        getImage(alljpg + trenner + (i + 1) + "." + filmtyp);

      tracker.addImage(bilder[i], i);
    }
    // für alle Bilder ab dem zehnten, da Dateiname = "00nr"
    for (int i = 9; i < (intWievieleBilder); i++) {
      File alljpg = new File(testClassFile.getAbsoluteFile().
        getParentFile().getParentFile().getParent() + "/bildsequenzen/test01");
      checkeExistenz(alljpg, alljpg.getName(), "test01");
      // For i=9 the name is "/00" + 10, which gives "0010.jpg". Since intWievieleBilder is 10,
      // this is the only file the second loop loads.
      bilder[i] = Toolkit.getDefaultToolkit().getImage(alljpg +
        "/00" + (i + 1) + "." + filmtyp);

      tracker.addImage(bilder[i], i);
    }

    // Blocks the constructor until each demo frame has loaded or failed. An interrupt or a load
    // error is only printed to stderr, so startup continues in either case.
    for (int i = 0; i < intWievieleBilder; i++) {

      try {

        tracker.waitForID(i);

      } catch (InterruptedException e) {
        System.err.println("Error: " + e);
      }

      if (tracker.isErrorID(i)) {

        Object list[] = tracker.getErrorsID(i);

        for (int j = 0; j < list.length; ++j) System.err.println(list[j]);
      }
    }

    // The status panel and the current tool both receive the length 10 before the empty tool takes
    // over.
    pan_StatusPanel.setMaxNumber(10); // 10 Bilder
    akt_comp.neueFilmlaenge(10);

    // doClick runs WZ0ActionPerformed immediately. That installs the empty tool, builds the
    // control bar and disables the tool buttons, and it passes intWievieleBilder, already 10, to
    // the new tool.
    WZ0.doClick(); // Aktivieren //nixtun-Werkzeug

    // pack sizes the frame from the preferred sizes. Resizing is turned off only after the frame
    // is shown.
    pack();
    setVisible(true); // Konstruktor beenden
    setResizable(false);
  } // Konstruktor beendet

  // Hilfsmethoden für WerkzeugLeiste

  public static void leeresWerkzeug() {
    // A static route back to the empty tool. It relies on WZ0, which exists only after a DeVe has
    // been constructed.
    WZ0.doClick(); // Durchklicken
  }

  /**
   * Splits dateiname into the text before a trailing counter of up to three digits, the counter,
   * and the text after it. It then probes numbered names starting at counter 1, whatever number
   * the chosen file carries. Pass 0 counts the files that exist; pass 1 asks for a step and loads
   * every step-th file into bilder. Example: "/x/film0004.jpg" gives vorName "/x/film0", three
   * counter digits and nachName ".jpg", so probing starts at "/x/film0001.jpg".
   */
  public static void NeueBilderEinlesen(String dateiname, JComponent komp) {

    // komp becomes the observer component for both trackers.
    trackerNeu = new MediaTracker(komp);
    trackerBild1 = new MediaTracker(komp);

    // Wir zerlegen den DateiNamen nun in die drei wichtigen Bestandteile:
    String versuchsName = dateiname;

    String vorName = "";
    String nachName = "";

    // Stays true only when the name contains a digit. A name without any digit loads nothing and
    // leaves the current sequence and tool unchanged.
    boolean Lade = true;

    // Zuerst finden wir heraus, wo die Zählnummer endet.
    // Diese wird rückwärts gezählt, das heißt wir warten
    // bis wir das erste Integer auf rückwärts gesehen
    // finden.

    int merkI = -1; // bleibt -1, wenn der Name keine Ziffer enthält

    int intItemCounter = 0; // merkt sich, wie viele Ziffern die Bildnummer
    // beinhaltet

    int sonstIndex = versuchsName.length() - 1;

    // Scans from the end of the name toward its start. A non-digit only moves sonstIndex one step
    // left; the first digit met starts the counter.
    while (intItemCounter == 0 && sonstIndex >= 0) {

      for (int i = 0; i < 10; i++) {

        // Comparing against ("" + i).charAt(0) for i from 0 to 9 tests whether the character is
        // one of '0' to '9'.
        if (versuchsName.charAt(sonstIndex) == ("" + i).charAt(0)) {

          intItemCounter = 1;
          merkI = sonstIndex;
          sonstIndex--;

          // Looks at the character left of the first digit. A second digit widens the counter to 2
          // and moves merkI one step left.
          for (int j = 0; j < 10; j++) {

            if (versuchsName.charAt(sonstIndex) == ("" + j).charAt(0)) {

              intItemCounter = 2;
              merkI = sonstIndex;
              sonstIndex--;

              // A third digit widens the counter to 3, and no further digits are examined. In
              // "film12345.jpg" the counter is therefore "345", and "film12" stays in vorName.
              for (int s = 0; s < 10; s++) {

                if (versuchsName.charAt(sonstIndex) == ("" + s).charAt(0)) {

                  intItemCounter = 3;
                  merkI = sonstIndex;

                  break;

                } // if
              } // for

              break;

            } // if
          } // for

          // Leaves the digit loop. Because intItemCounter is now above 0, the while loop also ends
          // after the decrement below.
          break; // Break aus for-Schleife
        } // if
      } // for

      // Moves to the next character on the left when the current one was not a digit.
      sonstIndex--;
    } // while

    // Index des ersten Zeichens nach der Zählnummer
    int nachIndex = merkI + intItemCounter;

    // merkI marks the leftmost counter digit and nachIndex the first character after the counter.
    // The split therefore keeps everything around the counter unchanged.
    if (merkI >= 0) {

      vorName = versuchsName.substring(0, merkI);
      nachName = versuchsName.substring(nachIndex);

    } else {
      // No digit found, so nothing is loaded and no tool is notified.
      Lade = false;
    }

    if (Lade == true) {

      // After pass 0 this holds the number of files found. Pass 1 uses it for the memory estimate
      // before the count is reset.
      int int_anzahl_der_Bilder = 0;
      // The step is reset to 1, so the memory test in pass 1 measures the whole sequence.
      intSchrittweite = 1;

      // Pass 0 only counts. The block below runs only at the start of pass 1, before the counting
      // restarts.
      for (int i = 0; i < 2; i++) { // 1. Durchlauf zählt die Bilder, im 2.
        // werden sie mit der gewählten Schrittweite eingelesen

        if (i == 1) {

          // Abschätzen des Speicherbedarfs anhand des ersten Bildes
          int breite = bild1[0].getWidth(Kali);
          // bild1 was awaited in pass 0 when the first name was probed. Kali serves as the
          // ImageObserver for both size queries.
          int hoehe = bild1[0].getHeight(Kali);
          // The reference is dropped here; pass 1 loads the first image again when it probes the
          // first name.
          bild1[0] = null;

          // Counts how many frames of this size fit the limit 46022400 at three units per pixel.
          // For 640×480 frames: 46022400 / 921600 = 49.9, which the cast turns into 49.
          int maxBilder = (int) (46022400.0 / breite / hoehe / 3.0);
          // The integer quotient of the total need over the limit, plus 1. For 120 frames of
          // 640×480 the need is 110592000, the quotient is 2, so the step is 3, and 40 loaded
          // frames then fit. For 49 such frames the quotient is 0, giving step 1.
          int optimaleSchrittweite = (int) ((long) breite * hoehe * 3 * int_anzahl_der_Bilder / 46022400 + 1);

          // The step is still 1 here, so this compares the full sequence with the limit. 50 frames
          // of 640×480 need 46080000 and exceed it; 49 frames do not.
          boolean zuWenigSpeicher =
            (long) breite * hoehe * 3 * int_anzahl_der_Bilder / intSchrittweite > 46022400;

          // The whole sequence fits, so only the plain step dialog appears, with "1" preselected.
          if (!zuWenigSpeicher) {

            Object[] auswahl = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                                "10", "11", "12", "13", "14", "15"};

            // With a selection list, showInputDialog returns the chosen string, or null if the
            // user cancels.
            String eingabe = (String) JOptionPane.showInputDialog(Kali,
              "Die gewählte Bildfolge besteht aus " + int_anzahl_der_Bilder +
              " Bildern.\nBitte wählen Sie die Schrittweite!\n\n" +
              "(Sie bestimmt, ob jedes Bild, oder nur jedes\n" +
              "2., 3., 4. usw. analysiert werden soll)\n\n",
              "Schrittweite", JOptionPane.QUESTION_MESSAGE, null, auswahl, "1");

            // The choices are the numerals 1 to 15, so parseInt only ever gets one of them.
            // Cancelling keeps step 1.
            if (eingabe != null && eingabe.length() > 0) {
              intSchrittweite = Integer.parseInt(eingabe);
            } else {
              intSchrittweite = 1;
            }

          } else {

            // Offers the same fifteen numerals, but the preselected value is optimaleSchrittweite.
            Object[] auswahl = new Object[15];
            for (int k = 1; k < 16; k++) {
              auswahl[k - 1] = String.valueOf(k);
            }

            // The warning shows maxBilder and optimaleSchrittweite, worked out from the first
            // frame's size.
            String eingabe = (String) JOptionPane.showInputDialog(Kali,
              "Der Arbeitsspeicher, der der Java Runtime Environment standardmäßig\n" +
              "zur Verfügung gestellt wird, reicht nicht aus, um alle Bilder des Filmes\n" +
              "einzulesen. Falls Sie DeVe NICHT wie unter 3. beschrieben gestartet\n" +
              "haben,gibt es folgende Optionen, eine Analyse dennoch durchzuführen\n" +
              "(ansonsten können Sie die Schrittweite unten verringern):\n\n" +
              "   1. Verringern Sie Höhe und Breite aller Bilder dieses Verzeichnisses mit\n" +
              "        einem externen Bildbearbeitungsprogramm\n" +
              "   2. Reduzieren Sie die Anzahl der Bilder in diesem Verzeichnis auf maximal \n" +
              "        " + maxBilder + " Bilder\n" +
              "   3. Starten Sie das Messprogramm folgendermaßen von einer Konsole bzw. \n" +
              "        von der DOS-Box aus neu:\n" +
              "        java -Xms32m -Xmx128m DeVe\n" +
              "        Sie müssen sich dazu in das Verzeichnis \"DeVe\\class\" begeben\n" +
              "        Anstelle der Zahl \"128\" können Sie ca. bis zu 3/4 Ihres Arbeitsspeichers\n" +
              "        in MB angeben. Darüber hinaus muss das Programm Daten auf die \n" +
              "        Festplatte ausgelagern und wird deutlich langsamer\n" +
              "   4. Erhöhen Sie am einfachsten die Schrittweite der Bildfolge in der \n" +
              "        folgenden Auswahlleiste und klicken Sie anschließend OK!\n" +
              "        (Der voreingestellte Wert \"" + optimaleSchrittweite +
              "\" ist bereits die optimale Schrittweite!)\n\n",
              "Achtung!", JOptionPane.QUESTION_MESSAGE, null, auswahl,
              String.valueOf(optimaleSchrittweite));

            // Cancelling here falls back to optimaleSchrittweite rather than 1, so the memory
            // estimate still holds.
            if (eingabe != null && eingabe.length() > 0) {
              intSchrittweite = Integer.parseInt(eingabe);
            } else {
              intSchrittweite = optimaleSchrittweite;
            }
          }
        }

        // Both counters restart in each pass. geladeneBilder counts the bilder slots filled so
        // far.
        int_anzahl_der_Bilder = 0;
        int geladeneBilder = 0; // Anzahl der tatsächlich eingelesenen Bilder

        boolean Ende = false;

        // r, s and z run through 1000 combinations. The digits derived from them make the probed
        // counter go 1, 2, … up to 1000 in order.
        for (int r = 0; r <= 9; r++) {

          for (int s = 0; s <= 9; s++) {

            for (int z = 0; z <= 9; z++) {

              // Für alle Basisziffern erhöhen!
              int einer = (z + 1) % 10;

              // Bei Übertrag um Eins erhöhen!
              int zehner = (z + 1) / 10;
              // einer is the last digit of z+1, and zehner adds the carry from z into s. For r=0,
              // s=0, z=9 this gives einer 0, zehner 1, hunderter 0, so the counter is 10.
              zehner = (s + zehner) % 10;

              // Zweiter Übertrag
              int hunderter = s + (z + 1) / 10;
              // hunderter adds the carry from s into r. For r=0, s=9, z=9 the result is 100. The
              // last combination r=s=z=9 gives hunderter 10, written as "1000".
              hunderter = hunderter / 10;
              hunderter = r + hunderter;

              String zaehl = "";

              // The counter width decides how many digits are written, and zero digit values
              // supply the leading zeros: with three digits the first name ends in "001". With one
              // digit only einer is used, and it wraps from 9 to 0.
              if (intItemCounter == 1) {

                zaehl = vorName + einer + nachName;

              } else {

                if (intItemCounter == 2) {

                  zaehl = vorName + zehner + "" + einer + nachName;

                } else {

                  if (intItemCounter == 3) {

                    zaehl = vorName + hunderter + "" + zehner +
                      "" + einer + nachName;

                  }
                }
              }

              // The first combination is counter 1. It sets ersterName and loads the image into
              // bild1 and bilder[0], then waits for bild1 so its size is known for the estimate.
              if (r == 0 && s == 0 && z == 0) {

                ersterName = zaehl;
                bild1[0] = Toolkit.getDefaultToolkit().getImage(zaehl);

                bilder[0] = Toolkit.getDefaultToolkit().getImage(zaehl);

                try {

                  trackerBild1.addImage(bild1[0], 0);
                  trackerBild1.waitForID(0);

                } catch (InterruptedException e) {
                  System.err.println("Error: " + e);
                }
              }

              // A missing file ends the sequence, so counting stops at the first gap even when
              // higher numbers exist.
              File aktuellerDateiname = new File(zaehl);

              if (aktuellerDateiname.exists()) {

                // In pass 1 only files at a position that is a multiple of the step are loaded.
                // Step 3 with 10 files loads positions 0, 3, 6 and 9 into bilder[0] to bilder[3],
                // giving 4 frames.
                if (i == 1 && int_anzahl_der_Bilder % intSchrittweite == 0) {

                  // Wir können beruhigt das Dokument einlesen: Es ist
                  // künftig zur Anzeige verfügbar!

                  try {

                    // Slots are filled one after another from 0, and each tracker ID equals its
                    // slot, which the final wait loop relies on.
                    bilder[geladeneBilder] =
                      Toolkit.getDefaultToolkit().getImage(zaehl);

                    trackerNeu.addImage
                      (bilder[geladeneBilder], geladeneBilder);

                    // Waits on ID 0, the first loaded frame. The other IDs are awaited after both
                    // passes.
                    trackerNeu.waitForID(0);

                  } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError is only printed, and the slot still counts as loaded.
                    System.err.println("Error: " + e);

                  } catch (InterruptedException e) {
                    System.err.println("Error: " + e);
                  }

                  geladeneBilder++;
                }

                // Records the last existing file, whether or not the step loaded it.
                letzterName = zaehl;
                int_anzahl_der_Bilder += 1;

              } else {

                // Nicht vorhanden! Schleife also abbrechen. 
                // (Da keine Lücken angestrebt werden.)

                intWievieleBilder = int_anzahl_der_Bilder;
                // Setting Ende makes the three checks below break out of all three loops.
                Ende = true;
              }

              // ENDE der gesamten Schleife
              if (Ende == true) break;
            } // Z schleife

            // ENDE der gesamten Schleife
            if (Ende == true) break;
          } // S schleife

          // ENDE der gesamten Schleife
          if (Ende == true) break;
        } // R schleife

        // After pass 1 this is the number of loaded frames, which replaces the file count stored
        // when the missing file was met.
        intWievieleBilder = geladeneBilder;

      } // Schleife i

      // Warten, bis Bilder in Media-Tracker geladen sind
      for (int i = 0; i < intWievieleBilder; i++) {

        try {

          // Waits for every loaded ID in turn and prints any load errors. A failed frame keeps its
          // slot in bilder.
          trackerNeu.waitForID(i);

        } catch (InterruptedException e) {
          System.err.println("Error: " + e);
        }

        if (trackerNeu.isErrorID(i)) {

          Object list[] = trackerNeu.getErrorsID(i);

          for (int j = 0; j < list.length; ++j) {
            System.err.println(list[j]);
          }
        }
      }

      // The status panel is reached through its static reference, since this method has no DeVe
      // instance.
      pan_StatusPanelStatic.setMaxNumber(intWievieleBilder);
      // The length is set before BilderEinlesen, the same order every tool handler uses.
      akt_comp.neueFilmlaenge(intWievieleBilder);
      akt_comp.BilderEinlesen();

      // The trackers are released so they do not hold the loaded images after the call.
      trackerBild1 = null;
      trackerNeu = null;
    } // if lade == true
  }

  /**
   * Like the other static methods down to aktuelleBildnummer, this forwards to akt_comp. Its
   * effect therefore depends on which tool handler ran last.
   */
  public static void alle_werte_loeschen() {
    akt_comp.alle_werte_loeschen();
  }

  public static void letzten_wert_loeschen() {
    akt_comp.letzten_wert_loeschen();
  }

  public static void MesswerteSchreiben() {
    akt_comp.MesswerteSchreiben();
  }

  public static void OeffneMesswertDialog() {
    akt_comp.OeffneMesswertDialog();
  }

  public static void OeffneKommentarDialog() {
    akt_comp.OeffneKommentarDialog();
  }

  /**
   * Passes the first and last file names and the frame count from the most recent loading.
   */
  public static void zeigeBilderInfoUr() {
    akt_comp.zeigeBilderInfo(ersterName, letzterName,
                             intWievieleBilder);
  }

  public static void first() {
    akt_comp.first();
  }

  public static void turnOn() {
    akt_comp.turnOn();
  }

  public static void turnOff() {
    akt_comp.turnOff();
  }

  public static void breaken() {
    akt_comp.breaken();
  }

  public static void forward() {
    akt_comp.forward();
  }

  public static void back() {
    akt_comp.back();
  }

  public static void run() {
    akt_comp.run();
  }

  public static void last() {
    akt_comp.last();
  }

  public static void setDelay(int d) {
    akt_comp.setDelay(d);
  }

  public static void AendereBildnummer(int z) {
    akt_comp.AendereBildnummer(z);
  }

  public static void aktuelleBildnummer() {
    akt_comp.aktuelleBildnummer();
  }

  /**
   * Clears schonKalibriert before forwarding. Selecting a tool afterwards then shows the
   * calibration hint again whenever boKali is true.
   */
  public static void ChangeMovie() {
    schonKalibriert = false;
    akt_comp.ChangeMovie();
  }

  public static void design_aendern(int laenge, int dicke, int form,
                                    int helligkeit, int fuell, int verb, int verb2) {

    // From Opti via DeVe -- to -- Abzweigungen.

    akt_comp.design_aendern(laenge, dicke, form, helligkeit, fuell, verb,
                            verb2);
  }

  /**
   * Goes to the static button panel reference rather than to akt_comp.
   */
  public static void ButtonsAktivierenNachEinmaligemSpielen() {
    pan_ButtonPanelStatic.ButtonsAktivierenNachEinmaligemSpielen();
  }

  //---- Definitionen von ActionPerformed für WerkzeugeLeiste

  private void WZ0ActionPerformed(ActionEvent evt) {

    // 0. NIX

    NIX = new Comp_null(pan_rechteSpalte, pan_StatusPanel);
    // Clears the centre area. The new tool goes in the centre, the new control bar at the bottom
    // and the status panel back at the top.
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(NIX, BorderLayout.
      CENTER); // Setze neues Werkzeug
    akt_comp = NIX;
    // The current length is set before BilderEinlesen. Every handler follows this order so the
    // tool knows the frame count first.
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    // Builds a control bar tied to this tool. The previous bar left the window with removeAll.
    pan_ButtonPanel = new ButtonPanel(NIX); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.
      SOUTH); // Separates Panel
    // The shared status panel was also removed by removeAll, so it is added again.
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates
    // Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("");
    // The empty tool clears the description and disables the option buttons and control buttons.
    pan_rechteSpalte.ButtonsAktivieren(false);
    pan_ButtonPanelStatic.ButtonsAktivieren(false);
    // After the children are swapped, pack and repaint lay out and redraw the frame.
    pack();
    repaint();
    // The tooltip tells the user to pick a tool while the empty tool is shown.
    NIX.setToolTipText
      ("Bitte wählen Sie in der linken Leiste ein " +
       "Werkzeug zum Analysieren der Bildfolge aus");
  }

  /**
   * Follows the same swap sequence as WZ0ActionPerformed with a fresh Comp_Lot_all, but enables
   * the buttons and may show the calibration hint.
   */
  private void WZ1ActionPerformed(ActionEvent evt) {

    // 1. Lotengenerator

    Lot_all = new Comp_Lot_all(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Lot_all, BorderLayout.
      CENTER); // Setze neues Werkzeug
    akt_comp = Lot_all;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Lot_all); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.
      SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates
    // Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Zuerst wird eine" +
      " Gerade durch zwei Punkte definiert. Jeder weitere Klick definiert" +
      " eine Strecke, die auf die erste Gerade senkrecht steht. ");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    // The modal hint appears when no calibration is recorded and calibration is enabled. The frame
    // is packed only after the user closes it.
    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Unlike the other handlers, this creates no new instance. Par_all comes back with whatever
   * state it kept from earlier use.
   */
  private void WZ2ActionPerformed(ActionEvent evt) {

    // 2. Parallelengenerator

    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Par_all, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Par_all;
    // Par_all wird nur einmal erzeugt und bekommt deshalb hier das aktuelle Aussehen.
    Par_all.design_aendern(Optionsleiste.selectedLength, Optionsleiste.selectedDicke,
                           Optionsleiste.selectedForm, Optionsleiste.selectedBrightness,
                           Optionsleiste.selectedFill, Optionsleiste.selectedVerb,
                           Optionsleiste.selectedVerb2);
    // The length and the images are passed again, because the sequence may have changed since
    // Par_all was last shown.
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel
      (Par_all); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Zuerst wird eine" +
      " Gerade durch zwei Punkte definiert. Jeder weitere Klick definiert" +
      " eine neue Gerade, die zur ersten Gerade parallel ist.");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_X on each click and then runs the shared swap, enable and hint sequence.
   */
  private void WZ3ActionPerformed(ActionEvent evt) {

    // 3. X

    X_all = new Comp_X(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(X_all, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = X_all;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(X_all); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Jeder Klick definiert einen" +
                                                    " Messpunkt. Pro Bild kann genau ein Punkt angeklickt" +
                                                    " werden!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_XX on each click; the rest matches the other tool handlers.
   */
  private void WZ4ActionPerformed(ActionEvent evt) {

    // 4. XX

    XX_all = new Comp_XX(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(XX_all, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = XX_all;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(XX_all); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Jeder Klick definiert einen" +
                                                    " Messpunkt. Pro Bild können genau zwei Punkte angeklickt" +
                                                    " werden!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Kreis_dyn on each click; the rest matches the other tool handlers.
   */
  private void WZ5ActionPerformed(ActionEvent evt) {

    // 5. Kreis_dyn

    Kreis_dyn = new Comp_Kreis_dyn(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Kreis_dyn, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Kreis_dyn;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel
      (Kreis_dyn); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Jeder erste Klick pro" +
      " Bild definiert einen Punkt auf einer Kreislinie. Jeder zweite Klick pro" +
      " Bild definiert" +
      " den Mittelpunkt des Kreises. Pro Bild wird also durch zwei Klicks je ein Kreis" +
      " definiert!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Quad on each click; the rest matches the other tool handlers.
   */
  private void WZ6ActionPerformed(ActionEvent evt) {

    // 6. Quadrate

    Quad = new Comp_Quad(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Quad, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Quad;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Quad); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Jeder erste Klick pro" +
      " Bild definiert den ersten Eckpunkt A eines Quadrats. Jeder zweite Klick pro Bild" +
      " definiert" +
      " den zweiten Eckpunkt B eines Quadrats. Die weiteren Eckpunkte C und D werden vom" +
      " Computer berechnet und gezeichnet." +
      " Pro Bild wird durch zwei Klicks ein Quadrat definiert!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_XXX on each click; the rest matches the other tool handlers.
   */
  private void WZ7ActionPerformed(ActionEvent evt) {

    // 7. XXX

    XXX_all = new Comp_XXX(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(XXX_all, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = XXX_all;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(XXX_all); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Jeder Klick definiert einen" +
                                                    " Messpunkt. Pro Bild können genau drei Punkte angeklickt" +
                                                    " werden!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Rect on each click. The buttons are enabled before the description is set,
   * the reverse of the other handlers.
   */
  private void WZ8ActionPerformed(ActionEvent evt) {

    // 8. Rechtecke

    Rect = new Comp_Rect(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Rect, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Rect;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Rect); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH);
    // Separates Panel
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Pro Bild wird durch drei Klicks" +
                                                    " ein Rechteck definiert. Jeder erste Klick im Bild definiert den ersten Eckpunkt A," +
                                                    " jeder" +
                                                    " zweite den zweiten Eckpunkt B des Rechtecks. Die Lage des dritten Eckpunktes C ist nun" +
                                                    " beschränkt" +
                                                    " auf eine Senkrechte auf AB durch B. Der dritte Klick definiert diesen Punkt C. Der letzte" +
                                                    " Eckpunkte D wird" +
                                                    " vom Computer berechnet und gezeichnet.");

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Drei on each click; the rest matches the other tool handlers.
   */
  private void WZ9ActionPerformed(ActionEvent evt) {

    // 9. Dreiecke

    Drei = new Comp_Drei(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Drei, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Drei;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Drei); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Pro Bild wird durch drei Klicks" +
                                                    " ein Dreieck definiert. ");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Lot_dyn on each click; the rest matches the other tool handlers.
   */
  private void WZ10ActionPerformed(ActionEvent evt) {

    // 10. Lot_dyn

    Lot_dyn = new Comp_Lot_dyn(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Lot_dyn, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Lot_dyn;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Lot_dyn); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Pro Bild wird zuerst durch" +
                                                    " zwei Kicks eine Stercke AB, und mit dem dritten Klick ein Punkt außerhalb" +
                                                    " der Strecke definiert. Das Programm berechnet den Lotfußpunkt des dritten" +
                                                    " Punktes auf AB.");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Strecke on each click; the rest matches the other tool handlers.
   */
  private void WZ11ActionPerformed(ActionEvent evt) {

    // 11. Strecke

    Strecke = new Comp_Strecke(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Strecke, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Strecke;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Strecke); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Pro Bild wird durch zwei Kicks" +
                                                    " eine Strecke AB definiert");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  /**
   * Builds a fresh Comp_Kreis_stat on each click; the rest matches the other tool handlers.
   */
  private void WZ12ActionPerformed(ActionEvent evt) {

    // 12. Kreis_stat

    Kreis_stat = new Comp_Kreis_stat(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Kreis_stat, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Kreis_stat;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Kreis_stat); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Im ersten Bild wird" +
      " mit dem ersten Klick ein Kreislinienpunkt, mit dem zweiten Klick" +
      " der Mittelpunkt dises ersten und aller weiteren Kreise definiert."
      +
      " In jedem weiteren Bild wird genau ein weiterer Kreis durch das Anklicken" +
      " eines Kreislinienpunktes definiert.");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);
    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();
  }

  //Kalibriervorgang 
  private void WZ13ActionPerformed(ActionEvent evt) {

    // The new calibration tool is also stored in the static Kali, which later dialogs in this
    // class use as their parent.
    Kali = new Comp_Kal(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Kali, BorderLayout.CENTER); // Setze neues Werkzeug
    akt_comp = Kali;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Kali); // erzeuge neue Steuerungsleiste
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH); // Separates Panel
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH); // Separates Panel
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Definieren Sie bitte" +
      " mit zwei Klicks die Endpunkte einer Strecke, deren Länge Sie kennen" +
      " (in m / cm / mm / ...). Anschließend erscheint ein Dialogfenster, in das" +
      " Sie diese Länge eintragen können. ");

    // While calibrating, the option buttons and control buttons stay disabled.
    pan_rechteSpalte.ButtonsAktivieren(false); // runterlade usw. deaktivieren
    pan_ButtonPanel.ButtonsAktivieren(false);

    // Frame neu zeichnen
    pack();
    repaint();

    String meldung = "Bitte klicken Sie zwei Punkte an, deren Abstand Sie kennen \n" +
      "( in  [ mm ] ,  [ m ]  o.ä. ) .\n" +
      "Anschließend werden Sie nach diesem Abstand gefragt.\n\n" +
      "Mit Hilfe der Kalibrierung kann man dann jeden in [Pixel] gemessenen \n" +
      "Abstand in andere Einheiten wie z.B. [m], [mm] oder [µm] umrechnen.\n";

    // Always shows the calibration instructions after the frame is redrawn. This handler has no
    // calibration-hint check.
    JOptionPane.showMessageDialog(Kali, meldung, "Kalibrierung",
                                  JOptionPane.INFORMATION_MESSAGE);
  }

  // Definition von Poly für WZ14
  private void WZ14ActionPerformed(ActionEvent evt) {
    // Builds a fresh Comp_Poly on each click.
    Polygone = new Comp_Poly(pan_rechteSpalte, pan_StatusPanel);
    Bild_und_Steuerung.removeAll();
    Bild_und_Steuerung.add(Polygone, BorderLayout.CENTER);
    akt_comp = Polygone;
    akt_comp.neueFilmlaenge(intWievieleBilder);
    akt_comp.BilderEinlesen();
    pan_ButtonPanel = new ButtonPanel(Polygone);
    Bild_und_Steuerung.add(pan_ButtonPanel, BorderLayout.SOUTH);
    Bild_und_Steuerung.add(pan_StatusPanel, BorderLayout.NORTH);
    // The click limit in the description is read from the new instance's int_KlicksProBild.
    pan_rechteSpalte.taWerkzeugbeschreibung.setText("Pro Bild können maximal " +
      Polygone.int_KlicksProBild
      + " Punkte definiert werden." +
      " Um die Analyse eines Bildes abzuschließen, klicken Sie bitte auf den Button" +
      " \"nächstes Bild\" in der unteren Steuerungsleiste!");
    pan_rechteSpalte.ButtonsAktivieren(true); // runterlade usw. aktivieren
    pan_ButtonPanel.ButtonsAktivieren(true);

    if (schonKalibriert == false && boKali) {
      String meldung = "Zu einer kompletten Analyse gehört auch die" +
        " Kalibrierung.\n\n" +
        "Nach Beendigung einer Messung mit Hilfe eines anderen" +
        "\nWerkzeugs werden alle Messwerte gelöscht. Daher ist es" +
        "\nratsam, den Kalibrierungsvorgang zuerst durchzuführen." +
        "\n\nBitte klicken Sie dazu in der linken Werkzeugleiste auf den" +
        "\nobersten Button!";

      JOptionPane.showMessageDialog(Kali, meldung, "Achtung!",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    // Frame neu zeichnen
    pack();
    repaint();

    // Shows the introduction only on the first selection of this tool in this frame, because the
    // flag is cleared right after.
    if (zeigePolygoneFirstContact == true) {
      Polygone.firstContact(); // Meldung anzeigen, wie das Gerät funktioniert
    }

    zeigePolygoneFirstContact = false; //Kontakt erfolgte, ab jetzt nicht mehr anzeigen
  }

  /**
   * Paints only the child components. This override does no other painting of the frame itself.
   */
  public void paint(Graphics g) {
    paintComponents(g);
  }

  //---- Mainmethode zur Erzeugung des Frames

  public static void main(String args[]) {

    // The constructor does all the setup, including loading the demo sequence, and shows the
    // frame.
    new DeVe(); // Frame erzeugen
  }

  /**
   * Used for files under the images folder. If the file is missing, it shows an error dialog and
   * then calls programmBeenden, so the caller continues only when the file exists.
   */
  public void checkeExistenz(File F1, String str) {

    if (F1.exists() == false) {

      String meldung = "Das Programm wird geschlossen, weil folgender Fehler aufgetreten ist:\n\n" +
        "Das Bild \"" + str + "\" im Programmverzeichnis \"DeVe\\images\" konnte\n" +
        "nicht gefunden werden. Bitte stellen Sie sicher, dass sich im Verzeichnis\n" +
        "\"DeVe\" das Unterverzeichnis \"images\", und darin die oben genannte\n" +
        "Datei befinden. \n\n" +
        "Falls das Problem weiterhin besteht, installieren Sie das Programm bitte neu!";

      JOptionPane.showMessageDialog(Kali, meldung, "Fehler!",
                                    JOptionPane.INFORMATION_MESSAGE);

      programmBeenden();
    }
  }

  /**
   * The variant for image sequences. It names the bildsequenzen subfolder in the message and
   * likewise ends the program when the file is missing.
   */
  public void checkeExistenz(File F1, String str, String folder) {

    if (F1.exists() == false) {

      String meldung = "Das Programm wird geschlossen, weil folgender Fehler aufgetreten ist:\n\n" +
        "Das Bild \"" + str + "\" im Programmverzeichnis \"bildsequenzen\\"
        + folder + "\"\n" +
        "konnte nicht gefunden werden. Bitte stellen Sie sicher, dass sich im\n" +
        "Verzeichnis \"DeVe\" das Unterverzeichnis \"" + folder + "\", und darin die oben\n" +
        "genannte Datei befinden. \n\n" +
        "Falls das Problem weiterhin besteht, installieren Sie das Programm \n" +
        "bitte neu!";

      JOptionPane.showMessageDialog(Kali, meldung, "Fehler!",
                                    JOptionPane.INFORMATION_MESSAGE);

      programmBeenden();
    }
  }

  /**
   * Ends the JVM with status 0; checkeExistenz uses the same status for its error path.
   */
  public static void programmBeenden() {
    System.exit(0);
  }

  /**
   * Handles two command strings. "Datei speichern" runs saveFile, and "Messwerte löschen" clears
   * the stored file name.
   */
  public void actionPerformed(ActionEvent e) {

    String command = e.getActionCommand();

    if ("Datei speichern".equals(command))
      saveFile();

    if ("Messwerte löschen".equals(command))
      str_file_name = "";
  }

  /**
   * Returns directory plus file name, or "" when the dialog is cancelled.
   */
  public String openFileDialog
    (Frame parent, String title, int mode) {
    filedialog =
      new FileDialog(parent, title, mode);

    // A stored directory becomes the starting folder. Within this class str_file_directory is
    // never assigned, so the dialog opens in its default folder.
    if (!str_file_directory.equals("")) {
      filedialog.setDirectory(str_file_directory);
    }

    // The dialog is modal, so this call blocks until the user closes it.
    filedialog.show();

    // Cancelling leaves getFile null, and that case returns "".
    if (filedialog.getFile() != null) {
      return filedialog.getDirectory() + filedialog.getFile();
    } else
      return "";
  }

  /** Legt die im Dialog gewählte Datei (leer) an. **/
  public void saveFile() {
    // A new error dialog is created on every save.
    errordialog = new ErrorDialog(this, "Fehler!", true);
    String stringf = openFileDialog(this, "Datei speichern",
                                    FileDialog.SAVE);

    // An empty string means the dialog was cancelled, so nothing is written.
    if (!stringf.equals("")) {

      File f = new File(stringf);

      // Eine neue Datei gibt es noch nicht; canWrite gilt nur für vorhandene.
      if (!f.exists() || f.canWrite()) {
        try {

          // Opening a FileWriter creates the file or truncates an existing one. Nothing is written
          // before close, so the file ends up empty.
          PrintWriter fos =
            new PrintWriter(new FileWriter(f));

          fos.close();

        } catch (IOException e) {
          // Create or close failures are reported through the error dialog.
          errordialog.showError("Output error !");
        }
      } else {
        errordialog.showError("Datei kann nicht geschrieben werden!");
      }
    }
  }

  /**
   * Cleared by the "Messwerte löschen" command.
   */
  String str_file_name = "";

  String str_file_directory = "";
  ErrorDialog errordialog;

  String adminContents;

  /**
   * Reads config.txt from the parent of the working directory; for a working directory /a/b/c that
   * is /a/b/config.txt. It then clears one flag for each switch-off entry found.
   */
  public void openFile() {

    // Zunächst übertragen wir den aktuellen Stand der config.txt
    // in den Editor:

    File testClassFile = new File("DeVe.class");
    File configDatei = new File(testClassFile.getAbsoluteFile().getParentFile().
      getParent() + "/config.txt");

    // Despite its name, adminContents holds the config file path, not its contents.
    adminContents = configDatei.getAbsolutePath();

    // Testen & Einlesen durchführen:

    if (new File(adminContents).canRead()) {

      // text is used as the line buffer while reading and afterwards holds the whole config text.
      text = "";

      // An IOException is swallowed. Any lines read up to that point stay in adminEditor and are
      // still evaluated.
      try {

        BufferedReader fis = new BufferedReader
          (new FileReader(adminContents));

        // The editor is emptied first so that a second call does not append to an earlier config
        // text.
        adminEditor.setText("");
        while ((text = fis.readLine()) != null)
          adminEditor.append(text + "\n");
        fis.close();

      } catch (IOException e) {
      }
    }

    // The flags are tested against the editor text. If config.txt cannot be read, this text is
    // empty and every flag keeps its default.
    text = adminEditor.getText();

    // Jeder Eintrag hat die Form "<Ziffer> = Name" (Leerzeichen wichtig!);
    // eine '0' direkt vor " = Name" schaltet die Option ab.
    // Ein fehlender Eintrag (oder eine fehlende config.txt) lässt die Option eingeschaltet.

    if (text.indexOf
      ("0 = Kalibrierung") >= 0) {
      // Matching is a plain substring search anywhere in the text. A line such as "10 =
      // Kalibrierung" also contains "0 = Kalibrierung" and switches the option off.
      boKali = false;
    }

    if (text.indexOf
      ("0 = Lote") >= 0) {
      boLot_all = false;
    }

    if (text.indexOf
      ("0 = Parallelen") >= 0) {
      boPar_all = false;
    }

    if (text.indexOf
      ("0 = 1 Punkt") >= 0) {
      boX_all = false;
    }

    if (text.indexOf
      ("0 = 2 Punkte") >= 0) {
      boXX_all = false;
    }

    if (text.indexOf
      ("0 = 3 Punkte") >= 0) {
      boXXX_all = false;
    }

    if (text.indexOf
      ("0 = dynamische Kreise") >= 0) {
      boKreis_dyn = false;
    }

    if (text.indexOf
      ("0 = Quadrate") >= 0) {
      boQuad = false;
    }

    if (text.indexOf
      ("0 = Rechtecke") >= 0) {
      boRect = false;
    }

    if (text.indexOf
      ("0 = Dreiecke") >= 0) {
      boDrei = false;
    }

    // "0 = dynamische Lote" does not contain "0 = Lote", so this entry and the plain Lote entry
    // clear their flags independently.
    if (text.indexOf
      ("0 = dynamische Lote") >= 0) {
      boLot_dyn = false;
    }

    if (text.indexOf
      ("0 = Strecken") >= 0) {
      boStrecke = false;
    }

    if (text.indexOf
      ("0 = konzentrische Kreise") >= 0) {
      boKreis_stat = false;
    }

    if (text.indexOf
      ("0 = n Punkte") >= 0) {
      boPolygone = false;
    }

    // Only the start of these longer labels is compared, so whatever follows on that line does not
    // affect the match.
    if (text.indexOf
      ("0 = Berechnungen von Abst") >= 0) {
      boAbst = false;
    }

    if (text.indexOf
      ("0 = Berechnungen von Fl") >= 0) {
      boAreas = false;
    }

    if (text.indexOf
      ("0 = Geschwindigkeitsberechnungen von Strecken oder") >= 0) {
      boGesch = false;
    }

    if (text.indexOf
      ("0 = Herleitung der Bedeutung des Kalibrierungsvorgangs durch zwei zus") >= 0) {
      // The last check sets the static boLernKali, which this class only writes.
      boLernKali = false;
    }
  }
}
