/*
 * Shows a modal picker for image sequences and returns the path of the first image of the chosen
 * one, along with a text describing how the chosen film was recorded. showDialog builds the
 * dialog. The constructor loads three icons per button from an images folder and wires eight film
 * buttons and one file-open button. Each of these buttons, on success, stores a path in NeuerFilm
 * and a code in stFilmwahl, then clicks OK. actionPerformed disposes the dialog and records in
 * boStatus whether OK or Abbrechen was pressed, which ends the blocking setVisible call in
 * showDialog. Because NeuerFilm, stFilmwahl and boStatus are static, showVersuchsbeschreibung
 * describes the film picked in the most recent showDialog call.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

/**
 * A JDialog that is also the ActionListener of its own OK and Abbrechen buttons. The film buttons
 * use their own anonymous listeners, which end by triggering OK.
 */
public class DiaChangeMovie extends JDialog implements ActionListener {

    /**
     * The instance created by the latest showDialog call. actionPerformed disposes the dialog
     * through this reference, and each new showDialog call replaces it.
     */
    private static DiaChangeMovie dialog;
    /**
     * Taken during field initialisation, before the constructor body runs, so the constructor adds
     * the header, grid and button panels to the dialog's content pane through it.
     */
    Container contentPane = getContentPane();
    /**
     * Result of the last OK or Abbrechen click, true for OK. It persists between dialogs, and both
     * showDialog and showVersuchsbeschreibung read it.
     */
    static boolean boStatus;
    /**
     * Holds the 3 x 3 icon grid inside the scroll pane; its preferred size decides the scroll
     * pane's size.
     */
    JPanel auswahlPanel = new JPanel();
    /**
     * Absolute path of the first image of the chosen sequence, set by a film button listener or by
     * openFile. showDialog resets it to "" before the dialog appears.
     */
    static String NeuerFilm;
    JButton forward, ende, own, film01, Film02, Film03, Film04, Film05, Film06, Film07, Film08;
    /**
     * Margin given to every image button: 10 pixels on each side.
     */
    Insets insetNull = new Insets(10, 10, 10, 10);
    /**
     * Recreated on every openFileDialog call, so it always refers to the latest file dialog.
     */
    static FileDialog filedialog;
    /**
     * When str_file_directory is not empty, openFileDialog opens its dialog in that folder.
     */
    static String str_file_directory = "", str_file_name = "";
    static ErrorDialog errordialogOpen;
    /**
     * Owner frame passed to the most recent constructor; the static openFile uses it as the owner
     * of the file dialog.
     */
    static Frame frame_gamma;
    /**
     * Set by openFile: true when the user picked a file, which tells the own button's listener to
     * confirm with OK; false after a cancel.
     */
    static boolean closeDiaChangeMovie = false;
    /**
     * Code of the last choice: "f1" to "f8" for the built-in films, "neuer Film" for a file opened
     * by hand. showVersuchsbeschreibung picks its text from it.
     */
    static String stFilmwahl = "";

    /**
     * Opens a new modal dialog and blocks until it is hidden by OK or Abbrechen in
     * actionPerformed. It returns NeuerFilm only when OK was pressed, otherwise "". NeuerFilm is
     * emptied first, so OK without a choice, or closing the window, returns "" too.
     */
    public static String showDialog(Component c, String frameText) {
        // getFrameForComponent returns the Frame that contains c, or JOptionPane's shared root
        // frame when there is none, so the modal dialog always has an owner.
        Frame frame = JOptionPane.getFrameForComponent(c);
        dialog = new DiaChangeMovie(frame, frameText);
        NeuerFilm = "";
        // Blocks here because the dialog is modal; control returns once actionPerformed has
        // disposed it.
        dialog.setVisible(true);
        // After OK or Abbrechen, boStatus holds that click's result, set in the same event that
        // disposed the dialog. Closing through the window frame leaves boStatus as the previous
        // call left it.
        if (boStatus) {
            return NeuerFilm;
        } else {
            return "";
        }
    }

    /**
     * Returns a German text describing how the film picked in the last dialog was recorded,
     * selected by stFilmwahl. Worked case: after Film03 is clicked, stFilmwahl is "f3" and
     * boStatus is true, so the CuSO4 text with 6 fps is returned. After Abbrechen, "" is returned
     * without looking at stFilmwahl.
     */
    public static String showVersuchsbeschreibung(Component c, String frameText) {
        String beschreibung;
        // A cancelled dialog yields an empty text, so callers get nothing to display.
        if (!boStatus) {
            return "";
        } else {
            // Each branch tests the same literal that the matching film button's listener stored
            // and returns at once, so at most one text is built.
            if (stFilmwahl == "f1") {
                beschreibung = "Aufnahmegeschwindigkeit:\n0,75 fps\n" +
                               "Auskristallisation einer 4-molaren NaCl-Lösung.\n" +
                               "Menge: 0,02 g\n" +
                               "Fokus auf Tropfenzentrum, 4-molare NaCl-Lösung wurde gezielt nach Auskristallisierung erneut mit VE-Wasser benetzt; Kristall löste sich wieder und trocknete erneut.\n" +
                               "Sichtfläche: 2,5 x 2,1 mm\n" +
                               "Lufttemperatur: 25°C\n" +
                               "Luftfeuchtigkeit: 70 %\n" +
                               "Lichtquelle: Rundröhre im Abstand von ca. 30 cm.\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // Same fields as f1, covering rate, solution, amount, focus, field of view, air
            // temperature, humidity and light source, with the values of the second recording.
            if (stFilmwahl == "f2") {
                beschreibung = "Aufnahmegeschwindigkeit:\n2 fps\n" +
                               "Auskristallisation einer 4-molaren NaCl-Lösung.\n" +
                               "Menge: 0,02 g\n" +
                               "Fokus auf Fremdkörper am Tropfenrand.\n" +
                               "Sichtfläche: 2,1 x 1,75 mm\n" +
                               "Lufttemperatur: 25°C\n" +
                               "Luftfeuchtigkeit: 70 %\n" +
                               "Lichtquelle: Rundröhre im Abstand von ca. 30 cm.\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // The f3 and f4 texts describe CuSO4 solutions and name a cold-light lamp in addition
            // to the tube lamp.
            if (stFilmwahl == "f3") {
                beschreibung = "Aufnahmegeschwindigkeit:\n6 fps\n" +
                               "Auskristallisation einer 1-molaren CuSO4-Lösung.\n" +
                               "Menge: 0,02 g\n" +
                               "Fortsetzung von Film 17\n" +
                               "Fokus auf Tropfenzentrum\n" +
                               "Sichtfläche: 4,1 x 3,4 mm\n" +
                               "Lufttemperatur: 25°C\n" +
                               "Luftfeuchtigkeit: 70 %\n" +
                               "Lichtquelle: Rundröhre im Abstand von ca. 30 cm mit Kaltlichtlampe im Abstand von ca. 5 cm.\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            if (stFilmwahl == "f4") {
                beschreibung = "Aufnahmegeschwindigkeit:\n12,5 fps\n" +
                               "Auskristallisation einer 0,5-molaren CuSO4-Lösung.\n" +
                               "Menge: 0,02 g\n" +
                               "Fokus auf Tropfenrand\n" +
                               "Sichtfläche: 2,5 x 2,1 mm\n" +
                               "Lufttemperatur: 25°C\n" +
                               "Luftfeuchtigkeit: 70 %\n" +
                               "Lichtquelle: Rundröhre im Abstand von ca. 30 cm mit Kaltlichtlampe im Abstand von ca. 5 cm.\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // From f5 on, the texts describe electrolytic deposition runs. They give the rate in
            // frames per minute or per hour instead of fps and add voltage, current and total
            // observation time.
            if (stFilmwahl == "f5") {
                beschreibung = "Aufnahmegeschwindigkeit:\n5,375 Bilder pro Minute\n" +
                               "Elektrolytische Anlagerung in einer 0,5-molaren CuSO4-Lösung in einer Petrischale ohne Deckel und ohne Filterpapier\n" +
                               "Menge: 5 ml\n" +
                               "Spannung: 30 V\n" +
                               "Stromstärke: 110 - 300 mA\n" +
                               "Beobachtungsdauer des gesamten Versuchverlaufs: 12 min\n" +
                               "Sichtfläche: 8,2 x 6,8 cm\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // f6 is the only text whose rate is given per hour, 115 frames per hour over a 112
            // minute run.
            if (stFilmwahl == "f6") {
                beschreibung = "Aufnahmegeschwindigkeit:\n115 Bilder pro Stunde\n" +
                               "Elektrolytische Anlagerung in einer 0,5-molaren CuSO4-Lösung zwischen zwei ineinander geschachtelte Petrischalen mit vier kleinen Folienquadraten als Abstandhalter (0,5 mm dick)\n" +
                               "Menge: 10 ml\n" +
                               "Spannung: 6,3 - 4,5 V\n" +
                               "Stromstärke: 40 mA\n" +
                               "Beobachtungsdauer des gesamten Versuchverlaufs: 112 min\n" +
                               "Sichtfläche: 4,5 x 3,7 mm\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // Differs from f6 in spacer thickness, 0.2 mm instead of 0.5 mm, and in voltage and
            // duration.
            if (stFilmwahl == "f7") {
                beschreibung = "Aufnahmegeschwindigkeit:\n12,667 Bilder pro Minute\n" +
                               "Elektrolytische Anlagerung in einer 0,5-molaren CuSO4-Lösung zwischen zwei ineinander geschachtelte Petrischalen mit vier kleinen Folienquadraten als Abstandhalter (0,2 mm dick, Blick auf den Ort direkt unterhalb der Kathode)\n" +
                               "Menge: 10 ml\n" +
                               "Spannung: 12 V\n" +
                               "Stromstärke: 40 mA\n" +
                               "Beobachtungsdauer des gesamten Versuchverlaufs: 5 min\n" +
                               "Sichtfläche: 4,5 x 3,7 mm\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            }

            // Every code other than f1 to f7 reaches this test, so anything that is not f8 falls
            // to the else branch, including "neuer Film" from the file-open button.
            if (stFilmwahl == "f8") {
                beschreibung = "Aufnahmegeschwindigkeit:\n38 Bilder pro Minute\n" +
                               "Elektrolytische Anlagerung in einer 0,5-molaren CuSO4-Lösung CuSO4 in einer Petrischale ohne Deckel mit Filterpapier\n" +
                               "Menge: 2,6 ml\n" +
                               "Spannung: 30 V\t\n" +
                               "Stromstärke: 50-10 mA\t\n" +
                               "Beobachtungsdauer des gesamten Versuchverlaufs: 2 min\n" +
                               "Sichtfläche: 21,5 x 18 mm\n\n" +
                               "Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!";
                return beschreibung;
            } else {
                // This is the text returned for a hand-opened sequence, because the own button
                // sets stFilmwahl to "neuer Film".
                beschreibung = "Es liegt leider keine Versuchsbeschreibung vor\n:-(";
                return beschreibung;
            }
        }
    } //end of showVersuchsbeschreibung

    /**
     * Builds the dialog in a fixed order: header label, then OK and Abbrechen, then nine icon
     * buttons in a grid, then the scroll pane, layout and centring. OK must exist before the film
     * buttons because their listeners click it.
     */
    private DiaChangeMovie(Frame frame, String frameText) {
        // The true argument makes the dialog modal, which lets showDialog block until a choice is
        // made.
        super(frame, frameText, true);

        // Stored in a static so that the static openFile, called from the own button, can give its
        // file dialog an owner.
        frame_gamma = frame;
        JPanel messageComplete = new JPanel();
        JLabel messageLabel = new JLabel("Wählen Sie einen neuen Film aus!");
        // Left-aligned flow with 5 pixel gaps keeps the instruction label at the top left of the
        // north strip.
        messageComplete.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        messageComplete.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        messageComplete.add(messageLabel);

        // Created before the film buttons, because their anonymous listeners capture this local
        // and call doClick on it.
        JButton OK = new JButton("OK");
        OK.setActionCommand("OK");
        // The dialog itself handles OK; see actionPerformed.
        OK.addActionListener(this);
        // OK is the default button, so Enter in the dialog confirms the film chosen in this dialog,
        // or nothing.
        getRootPane().setDefaultButton(OK);

        JButton cancel = new JButton("Abbrechen");
        // This command string must match the one tested in actionPerformed, otherwise the click
        // has no effect.
        cancel.setActionCommand("Abbrechen");
        cancel.addActionListener(this);

        JPanel complete = new JPanel();
        complete.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        complete.add(OK);
        complete.add(cancel);

        JPanel ImagePanel = new JPanel();
        // Nine cells are filled row by row in the order the buttons are added: films 01 to 04,
        // then own, then films 05 to 08. That puts own in the centre cell, the fifth of nine at
        // row 2, column 2.
        ImagePanel.setLayout(new GridLayout(3, 3));

        // A relative File used only to locate the working directory.
        // getAbsoluteFile().getParentFile() is the working directory and getParent() is one level
        // above it. With working directory /a/b/c, the icon resolves to
        // /a/b/images/Icon_Film01.jpg.
        File image1s_file_directory = new File("DiaChangeMovie.class");
        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image1s = new File(image1s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film01.jpg");
        // Each of the three icon files is checked before its ImageIcon is built. A missing one
        // shows the message announcing that the program closes and calls DeVe.programmBeenden.
        checkeExistenz(image1s, image1s.getName());
        ImageIcon image1s_jpg = new ImageIcon(image1s.getAbsolutePath());
        File image1s_pressed = new File(image1s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film01_klicked.jpg");
        checkeExistenz(image1s_pressed, image1s_pressed.getName());
        ImageIcon image1s_pressed_jpg = new ImageIcon(image1s_pressed.getAbsolutePath());
        File image1s_mouse_over = new File(image1s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film01_over.jpg");
        checkeExistenz(image1s_mouse_over, image1s_mouse_over.getName());
        ImageIcon image1s_mo_jpg = new ImageIcon(image1s_mouse_over.getAbsolutePath());


        // The plain icon is the normal face; the pressed and rollover icons replace it while the
        // button is clicked or hovered.
        film01 = new JButton(image1s_jpg); // Film01
        film01.setToolTipText("Film 01");
        film01.setPressedIcon(image1s_pressed_jpg);
        // With content area, border and focus painting switched off, only the image itself is
        // drawn, so the button looks like a picture.
        film01.setContentAreaFilled(false);
        film01.setBorderPainted(false);
        film01.setFocusPainted(false);
        film01.setRolloverIcon(image1s_mo_jpg);
        film01.setMargin(insetNull);
        // A separate listener rather than actionPerformed, so a click only selects the film and
        // then reuses OK to close the dialog.
        film01.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         // The sequence lies one level above the icons. With
                                         // working directory /a/b/c, getParentFile twice gives
                                         // /a/b and getParent gives /a, so the path checked is
                                         // /a/bildsequenzen/film01/Film01-001.jpg.
                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/film01/Film01-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "film01")) {
                                             // Reached only when the first frame exists. Otherwise
                                             // the three-argument checkeExistenz has already shown
                                             // its message, and the dialog stays open with
                                             // NeuerFilm and stFilmwahl unchanged.
                                             NeuerFilm = path1.getAbsolutePath();
                                             stFilmwahl = "f1";
                                             // The programmatic click runs actionPerformed with
                                             // command "OK", which disposes the dialog and sets
                                             // boStatus to true, so showDialog returns this path.
                                             OK.doClick();
                                         }

                                     } //end of actionPerformed

                                 }
        );
        // First grid cell, row 1 column 1.
        ImagePanel.add(film01);


        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image2s_file_directory = new File("DiaChangeMovie.class");
        // Same three-icon scheme as Film01, using the Icon_Film02 file names from the images
        // folder one level above the working directory.
        File image2s = new File(image2s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film02.jpg");
        checkeExistenz(image2s, image2s.getName());
        ImageIcon image2s_jpg = new ImageIcon(image2s.getAbsolutePath());
        File image2s_pressed = new File(image2s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film02_klicked.jpg");
        checkeExistenz(image2s_pressed, image2s_pressed.getName());
        ImageIcon image2s_pressed_jpg = new ImageIcon(image2s_pressed.getAbsolutePath());
        File image2s_mouse_over = new File(image2s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film02_over.jpg");
        checkeExistenz(image2s_mouse_over, image2s_mouse_over.getName());
        ImageIcon image2s_mo_jpg = new ImageIcon(image2s_mouse_over.getAbsolutePath());


        // Configured exactly like film01: plain, pressed and rollover icons, no painted border or
        // fill, and the 10 pixel margin.
        Film02 = new JButton(image2s_jpg); // Film02
        Film02.setToolTipText("Film 02");
        Film02.setPressedIcon(image2s_pressed_jpg);
        Film02.setContentAreaFilled(false);
        Film02.setBorderPainted(false);
        Film02.setFocusPainted(false);
        Film02.setRolloverIcon(image2s_mo_jpg);
        Film02.setMargin(insetNull);
        Film02.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         // Resolves the first frame under bildsequenzen/Film02,
                                         // two levels above the working directory, as in the
                                         // film01 listener.
                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film02/Film02-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film02")) {
                                             // Only set after the existence check passes, so a
                                             // missing sequence never becomes the returned path.
                                             NeuerFilm = path1.getAbsolutePath();
                                             // The code f2 selects the second recording's text in
                                             // showVersuchsbeschreibung.
                                             stFilmwahl = "f2";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Second grid cell, row 1 column 2.
        ImagePanel.add(Film02);



        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image3s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the third film, checked the same way before loading.
        File image3s = new File(image3s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film03.jpg");
        checkeExistenz(image3s, image3s.getName());
        ImageIcon image3s_jpg = new ImageIcon(image3s.getAbsolutePath());
        File image3s_pressed = new File(image3s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film03_klicked.jpg");
        checkeExistenz(image3s_pressed, image3s_pressed.getName());
        ImageIcon image3s_pressed_jpg = new ImageIcon(image3s_pressed.getAbsolutePath());
        File image3s_mouse_over = new File(image3s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film03_over.jpg");
        checkeExistenz(image3s_mouse_over, image3s_mouse_over.getName());
        ImageIcon image3s_mo_jpg = new ImageIcon(image3s_mouse_over.getAbsolutePath());


        Film03 = new JButton(image3s_jpg); // Film03
        Film03.setToolTipText("Film 03");
        Film03.setPressedIcon(image3s_pressed_jpg);
        Film03.setContentAreaFilled(false);
        Film03.setBorderPainted(false);
        Film03.setFocusPainted(false);
        Film03.setRolloverIcon(image3s_mo_jpg);
        Film03.setMargin(insetNull);
        // The Film03 listener follows the same check, store, code and OK steps, writing code f3.
        Film03.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film03/Film03-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film03")) {
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f3 selects the CuSO4 text at 6 fps.
                                             stFilmwahl = "f3";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Third grid cell, end of row 1.
        ImagePanel.add(Film03);



        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image4s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the fourth film.
        File image4s = new File(image4s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film04.jpg");
        checkeExistenz(image4s, image4s.getName());
        ImageIcon image4s_jpg = new ImageIcon(image4s.getAbsolutePath());
        File image4s_pressed = new File(image4s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film04_klicked.jpg");
        checkeExistenz(image4s_pressed, image4s_pressed.getName());
        ImageIcon image4s_pressed_jpg = new ImageIcon(image4s_pressed.getAbsolutePath());
        File image4s_mouse_over = new File(image4s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film04_over.jpg");
        checkeExistenz(image4s_mouse_over, image4s_mouse_over.getName());
        ImageIcon image4s_mo_jpg = new ImageIcon(image4s_mouse_over.getAbsolutePath());


        Film04 = new JButton(image4s_jpg); // Film04
        Film04.setToolTipText("Film 04");
        Film04.setPressedIcon(image4s_pressed_jpg);
        Film04.setContentAreaFilled(false);
        Film04.setBorderPainted(false);
        Film04.setFocusPainted(false);
        Film04.setRolloverIcon(image4s_mo_jpg);
        Film04.setMargin(insetNull);
        Film04.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         // Checks bildsequenzen/Film04/Film04-001.jpg; on failure,
                                         // the message names folder Film04.
                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film04/Film04-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film04")) {
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f4 selects the 0.5-molar CuSO4 text at 12.5 fps.
                                             stFilmwahl = "f4";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Fourth cell, start of row 2.
        ImagePanel.add(Film04);



        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image_own_s_file_directory = new File("DiaChangeMovie.class");
        // The own button uses GIF icons from the same images folder: change1 as the normal face,
        // change3 when pressed and change2 on rollover.
        File image_own_s = new File(image_own_s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/change1.gif");
        checkeExistenz(image_own_s, image_own_s.getName());
        ImageIcon image_own_s_gif = new ImageIcon(image_own_s.getAbsolutePath());
        File image_own_s_pressed = new File(image_own_s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/change3.gif");
        checkeExistenz(image_own_s_pressed, image_own_s_pressed.getName());
        ImageIcon image_own_s_pressed_gif = new ImageIcon(image_own_s_pressed.getAbsolutePath());
        File image_own_s_mouse_over = new File(image_own_s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/change2.gif");
        checkeExistenz(image_own_s_mouse_over, image_own_s_mouse_over.getName());
        ImageIcon image_own_s_mo_gif = new ImageIcon(image_own_s_mouse_over.getAbsolutePath());


        own = new JButton(image_own_s_gif); // own
        // Its tooltip invites loading a different image sequence instead of one of the eight
        // built-in films.
        own.setToolTipText("Klicken Sie hier, um eine andere Bildersequenz zu laden");
        own.setContentAreaFilled(false);
        own.setPressedIcon(image_own_s_pressed_gif);
        own.setBorderPainted(false);
        own.setFocusPainted(false);
        own.setRolloverIcon(image_own_s_mo_gif);
        own.setMargin(insetNull);
        // Unlike the film buttons, no existence check runs here; openFile takes whatever path the
        // file dialog returns.
        own.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {

                                      // Blocks in the modal file dialog. Afterwards,
                                      // closeDiaChangeMovie tells whether a file was picked, and
                                      // NeuerFilm already holds it.
                                      openFile();

                                      // On cancel the flag is false, so the picker stays open and
                                      // NeuerFilm keeps its earlier value.
                                      if (closeDiaChangeMovie) {
                                          // This code matches none of the f1 to f8 tests, so
                                          // showVersuchsbeschreibung reports that no description
                                          // exists.
                                          stFilmwahl = "neuer Film";
                                          OK.doClick();
                                      }

                                  } // end of actionPerformed

                              }
        );
        // Fifth of nine cells, the centre of the grid.
        ImagePanel.add(own);


        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image5s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the fifth film, the first of the electrolysis recordings.
        File image5s = new File(image5s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film05.jpg");
        checkeExistenz(image5s, image5s.getName());
        ImageIcon image5s_jpg = new ImageIcon(image5s.getAbsolutePath());
        File image5s_pressed = new File(image5s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film05_klicked.jpg");
        checkeExistenz(image5s_pressed, image5s_pressed.getName());
        ImageIcon image5s_pressed_jpg = new ImageIcon(image5s_pressed.getAbsolutePath());
        File image5s_mouse_over = new File(image5s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film05_over.jpg");
        checkeExistenz(image5s_mouse_over, image5s_mouse_over.getName());
        ImageIcon image5s_mo_jpg = new ImageIcon(image5s_mouse_over.getAbsolutePath());


        Film05 = new JButton(image5s_jpg); // Film05
        Film05.setToolTipText("Film 05");
        Film05.setPressedIcon(image5s_pressed_jpg);
        Film05.setContentAreaFilled(false);
        Film05.setBorderPainted(false);
        Film05.setFocusPainted(false);
        Film05.setRolloverIcon(image5s_mo_jpg);
        Film05.setMargin(insetNull);
        // Listener for Film05, same steps as the other films, storing code f5.
        Film05.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film05/Film05-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film05")) {
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f5 selects the text with 5.375 frames per minute.
                                             stFilmwahl = "f5";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Sixth cell, end of row 2.
        ImagePanel.add(Film05);


        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image6s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the sixth film.
        File image6s = new File(image6s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film06.jpg");
        checkeExistenz(image6s, image6s.getName());
        ImageIcon image6s_jpg = new ImageIcon(image6s.getAbsolutePath());
        File image6s_pressed = new File(image6s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film06_klicked.jpg");
        checkeExistenz(image6s_pressed, image6s_pressed.getName());
        ImageIcon image6s_pressed_jpg = new ImageIcon(image6s_pressed.getAbsolutePath());
        File image6s_mouse_over = new File(image6s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film06_over.jpg");
        checkeExistenz(image6s_mouse_over, image6s_mouse_over.getName());
        ImageIcon image6s_mo_jpg = new ImageIcon(image6s_mouse_over.getAbsolutePath());


        Film06 = new JButton(image6s_jpg); // Film06
        Film06.setToolTipText("Film06");
        Film06.setPressedIcon(image6s_pressed_jpg);
        Film06.setContentAreaFilled(false);
        Film06.setBorderPainted(false);
        Film06.setFocusPainted(false);
        Film06.setRolloverIcon(image6s_mo_jpg);
        Film06.setMargin(insetNull);
        Film06.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         // Checks bildsequenzen/Film06/Film06-001.jpg before
                                         // accepting it.
                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film06/Film06-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film06")) {
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f6 selects the text with 115 frames per hour.
                                             stFilmwahl = "f6";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Seventh cell, start of row 3.
        ImagePanel.add(Film06);


        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image7s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the seventh film.
        File image7s = new File(image7s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film07.jpg");
        checkeExistenz(image7s, image7s.getName());
        ImageIcon image7s_jpg = new ImageIcon(image7s.getAbsolutePath());
        File image7s_pressed = new File(image7s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film07_klicked.jpg");
        checkeExistenz(image7s_pressed, image7s_pressed.getName());
        ImageIcon image7s_pressed_jpg = new ImageIcon(image7s_pressed.getAbsolutePath());
        File image7s_mouse_over = new File(image7s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film07_over.jpg");
        checkeExistenz(image7s_mouse_over, image7s_mouse_over.getName());
        ImageIcon image7s_mo_jpg = new ImageIcon(image7s_mouse_over.getAbsolutePath());


        Film07 = new JButton(image7s_jpg); // Film07
        Film07.setToolTipText("Film07");
        Film07.setPressedIcon(image7s_pressed_jpg);
        Film07.setContentAreaFilled(false);
        Film07.setBorderPainted(false);
        Film07.setFocusPainted(false);
        Film07.setRolloverIcon(image7s_mo_jpg);
        Film07.setMargin(insetNull);
        Film07.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film07/Film07-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film07")) {
                                             // The path stored is absolute, so callers can open it
                                             // regardless of the working directory.
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f7 selects the 0.2 mm spacer text.
                                             stFilmwahl = "f7";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Eighth cell, middle of row 3.
        ImagePanel.add(Film07);

        // image1s is the non-pressed image, which is implanted with 'over'
        // when you stay with the mouse on the image.
        File image8s_file_directory = new File("DiaChangeMovie.class");
        // Icons for the eighth film, the last of the built-in ones.
        File image8s = new File(image8s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film08.jpg");
        checkeExistenz(image8s, image8s.getName());
        ImageIcon image8s_jpg = new ImageIcon(image8s.getAbsolutePath());
        File image8s_pressed = new File(image8s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film08_klicked.jpg");
        checkeExistenz(image8s_pressed, image8s_pressed.getName());
        ImageIcon image8s_pressed_jpg = new ImageIcon(image8s_pressed.getAbsolutePath());
        File image8s_mouse_over = new File(image8s_file_directory.getAbsoluteFile().getParentFile().getParent() + "/images/Icon_Film08_over.jpg");
        checkeExistenz(image8s_mouse_over, image8s_mouse_over.getName());
        ImageIcon image8s_mo_jpg = new ImageIcon(image8s_mouse_over.getAbsolutePath());


        Film08 = new JButton(image8s_jpg); // Film08
        Film08.setToolTipText("Film08");
        Film08.setPressedIcon(image8s_pressed_jpg);
        Film08.setContentAreaFilled(false);
        Film08.setBorderPainted(false);
        Film08.setFocusPainted(false);
        Film08.setRolloverIcon(image8s_mo_jpg);
        Film08.setMargin(insetNull);
        Film08.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {

                                         File path1_file_directory = new File("DiaChangeMovie.class");
                                         // Der absolute Path auf die Datei:
                                         File path1 = new File(path1_file_directory.getAbsoluteFile().getParentFile().getParentFile().getParent() + "/bildsequenzen/Film08/Film08-001.jpg");
                                         // 1. Parameter: File, 2. :Dateiname in Text, 3. :Fehlermeldung in der die Bezeichnung des
                                         // Rubriks vorkommt
                                         if (checkeExistenz(path1, path1.getName(), "Film08")) {
                                             NeuerFilm = path1.getAbsolutePath();
                                             // f8 selects the filter-paper text, the last branch
                                             // tested in showVersuchsbeschreibung.
                                             stFilmwahl = "f8";
                                             OK.doClick();
                                         }

                                     } // end of actionPerformed

                                 }
        );
        // Ninth and last cell, completing the 3 x 3 grid.
        ImagePanel.add(Film08);



        // auswahlPanel keeps JPanel's default FlowLayout, so the grid stays at its preferred size
        // instead of stretching.
        auswahlPanel.add(ImagePanel);
        auswahlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));


        // Scroll bars appear only when the grid exceeds the size set just below.
        JScrollPane scrollPane = new JScrollPane(auswahlPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        JPanel scrollPanel = new JPanel();
        scrollPanel.add(scrollPane);
        // The scroll pane takes the grid's size plus 30 pixels, capped at 850 by 570. A 600 x 400
        // grid gives 630 x 430. A 900 pixel wide grid is capped at 850, and the horizontal scroll
        // bar appears.
        scrollPane.setPreferredSize(new Dimension(Math.min(850, (int) auswahlPanel.getPreferredSize().getWidth() + 30),
                                                  Math.min(570, (int) auswahlPanel.getPreferredSize().getHeight() + 30)));

        // Header, grid and button strip use the content pane's BorderLayout regions north, centre
        // and south.
        contentPane.add(messageComplete, BorderLayout.NORTH);
        contentPane.add(scrollPanel, BorderLayout.CENTER);
        contentPane.add(complete, BorderLayout.SOUTH);

        // pack sizes the dialog from the preferred sizes above. It must run before the centring,
        // which reads the packed content pane size.
        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres by the content pane size. On a 1920 x 1080 screen with a 700 x 520 content pane,
        // the dialog is placed at (610, 280).
        setLocation((screenSize.width - contentPane.getSize().width) / 2,
                    (screenSize.height - contentPane.getSize().height) / 2);

    } // end of constructor

    /**
     * Handles only the OK and Abbrechen commands; film buttons reach it indirectly through
     * OK.doClick. It acts on the static dialog, the instance last created by showDialog.
     */
    public void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            // Disposing hides the modal dialog, which lets the blocked setVisible call in
            // showDialog return.
            dialog.dispose();
            boStatus = true;
        }

        // Abbrechen also disposes the dialog, and boStatus becomes false, so showDialog and
        // showVersuchsbeschreibung both return "".
        if ("Abbrechen".equals(e.getActionCommand())) {
            dialog.dispose();
            boStatus = false;
        }
    }

    /**
     * Checks an icon file. If it is missing, shows a message naming the file and the images
     * folder, then calls DeVe.programmBeenden. It has no return value, so the constructor's next
     * step runs whenever that call returns.
     */
    public void checkeExistenz(File datei, String dateiname) {
        if (datei.exists() == false) {
            JOptionPane.showMessageDialog(DeVe.Kali,
                                          "Das Programm wird geschlossen, weil folgender Fehler aufgetreten ist:" +
                                          "\n\n" + "Das Bild \"" + dateiname +
                                          "\" im Programmverzeichnis \"Deve\\images\" konnte" +
                                          "\nnicht gefunden werden. Bitte stellen Sie sicher, dass sich im Verzeichnis" +
                                          "\n\"DeVe\" das Unterverzeichnis \"images\", und darin die oben genannte" +
                                          "\nDatei befinden. \n\nFalls das Problem weiterhin besteht, installieren Sie das " +
                                          "Programm bitte neu!",
                                          "Fehler!"
                                          , JOptionPane.INFORMATION_MESSAGE);
            DeVe.programmBeenden();
        }
    }

    /**
     * Variant for sequence frames. If the file is missing, it shows a message naming the file and
     * the folder ordner and returns false without ending the program, so the caller can leave the
     * dialog open. It returns true when the file exists.
     */
    public boolean checkeExistenz(File datei, String dateiname, String ordner) {
        if (datei.exists() == false) {
            JOptionPane.showMessageDialog(DeVe.Kali,
                                          "Es ist folgender Fehler aufgetreten:\n\nDas Bild \"" +
                                          dateiname + "\" im Programmverzeichnis \"bildsequenzen\\" + ordner + "\"" +
                                          "\nkonnte nicht gefunden werden. Bitte stellen Sie sicher, dass sich im" +
                                          "\nVerzeichnis \"DeVe\" das Unterverzeichnis \"" + ordner + "\", und darin die oben" +
                                          "\ngenannte Datei befinden. \n\nFalls das Problem weiterhin besteht, installieren Sie das " +
                                          "Programm \nbitte neu!",
                                          "Fehler!"
                                          , JOptionPane.INFORMATION_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens an AWT FileDialog in dialog_mode, such as FileDialog.LOAD, and returns the directory
     * and file name joined, or "" when nothing was chosen.
     */
    public static String openFileDialog(Frame frame, String dialog_title, int dialog_mode) {
        filedialog = new FileDialog(frame, dialog_title, dialog_mode);
        if (!(str_file_directory.equals(""))) {
            // Skipped while str_file_directory is empty, leaving the start folder to the platform.
            filedialog.setDirectory(str_file_directory);
        }
        // Blocks until the user closes the file dialog, since FileDialog is modal.
        filedialog.show();
        // getFile is null after a cancel, and that case maps to the empty string.
        if (filedialog.getFile() != null) {
            // The two parts are joined without adding a separator. When getDirectory returns "/x/"
            // and getFile returns "f.jpg", the result is "/x/f.jpg".
            return (filedialog.getDirectory() +
                    filedialog.getFile());
        } else {
            return "";
        }
    }

    /**
     * Asks in load mode for the first image of a sequence, owned by frame_gamma. It sets NeuerFilm
     * and closeDiaChangeMovie for the own button's listener to read, so it relies on a constructor
     * having run first.
     */
    public static void openFile() {

        String file1;
        file1 = DiaChangeMovie.openFileDialog(frame_gamma, "Öffnen Sie bitte das erste Bild Ihres Filmes", FileDialog.LOAD);
        // An empty result means the user cancelled; NeuerFilm is then left untouched and only the
        // flag is cleared.
        if (file1.equals("") == false) {
            NeuerFilm = file1;
            closeDiaChangeMovie = true;
        } else {
            closeDiaChangeMovie = false;
        }

    } //end of openFile

} // end of DiaChangeMovie
