/*
 * A modal dialog asks for a new time between two consecutive frames: it shows the old value with
 * its unit and offers a number field and a unit combo box. showTime builds, centres and shows the
 * dialog, and blocks until the dialog is disposed. Afterwards the caller reads the typed text, the
 * chosen unit and whether OK was accepted through the static getters. The static field dialog
 * holds the most recent instance, and the getters and the button handler go through it. On OK,
 * actionPerformed parses and range-checks the input and closes the dialog only for an accepted
 * value.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

// Dialog zur Aenderung des zeitlichen Abstandes zwischen zwei Bildern
public class KorrekturZeit extends JDialog implements ActionListener {
  /**
   * Set only by showTime, so showDistance and the button handler need showTime to have run first.
   */
  private static KorrekturZeit dialog; 
  Container contentPane = getContentPane();
  JPanel panKalibrierung = new JPanel();

  /**
   * Static and set only on OK with a parseable number, so it stays null until then and keeps the
   * previous unit after a cancel.
   */
  private static String dimensionDistance;
  private        double   valueDistance;
  JComboBox lengthCombo;
  JTextField tfDistanceInput;
  String submittingDistancePics;
  /**
   * Reset to false by each new dialog and set to true only when OK is accepted; the caller must
   * check it, because showTime returns the text even after a cancel.
   */
  static boolean OKgeklickt;




  // Funktion, die den Dialog oeffnet ...
  public static String showTime(Component      comp, 
                                          String         title,
                                          String   distancePics, 
                                          String    timeDimension             ) {
    // Gives the modal dialog an owner frame, which is derived from the passed component.
    Frame frame = JOptionPane.getFrameForComponent(comp);
    dialog = new KorrekturZeit (frame, title, distancePics, timeDimension               );
    dialog.setSize(600, 400);
    dialog.setResizable(false);
    // Centres the dialog on the screen, for example (1920 - 600) / 2 = 660 and (1080 - 400) / 2 =
    // 340 on a 1920x1080 screen.
    Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
    int l = (dlgSize.width  - dialog.getSize().width) / 2;
    int h = (dlgSize.height - dialog.getSize().height) / 2;
    dialog.setLocation(l, h);
    // Because the dialog is modal, this call blocks until dispose is called in actionPerformed.
    dialog.setVisible(true);
    return (dialog.tfDistanceInput.getText());
  } // showTime
 
  public static String showDistance() {
    return (dialog.tfDistanceInput.getText());
  }
  
  
  public static String showTimeDimension() {
    return (dimensionDistance);
  }


  public static boolean showOKgeklickt() {
    // hat der Nutzer den OK-Button gedrueckt ???
    return OKgeklickt;
  } // showOKgeklickt()






  private KorrekturZeit (Frame   frame, 
                         String  title,
                         String   distancePics, 
                         String   timeDimension             ) {
    super(frame, title, true);
    // Without this mask processComponentEvent would not receive COMPONENT_SHOWN, and the text
    // field would not get the focus.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    OKgeklickt = false;

    // hier wird der alte Abstand beschrieben
    submittingDistancePics = distancePics;

    JPanel headerPanel = new JPanel();
    JLabel label = new JLabel("Änderung des zeitlichen Abstandes zwischen zwei Bildern");
    headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
    headerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    headerPanel.add(label);

    // Panel, das die Buttons enthaelt
    JButton buttonCancel   = new JButton("Abbrechen");
    // No action command is set here, so it defaults to the label "Abbrechen", which
    // actionPerformed compares against.
    buttonCancel.addActionListener(this);

    JButton buttonPAL      = new JButton("PAL-Standart");
    // The command "Standart" is what actionPerformed checks, not the label "PAL-Standart".
    buttonPAL.setActionCommand("Standart");
    buttonPAL.addActionListener(this);


    JButton buttonOK       = new JButton("OK");
    buttonOK.setActionCommand("OK");
    buttonOK.addActionListener(this);
    // Pressing Enter in the text field triggers OK and with it the validation.
    getRootPane().setDefaultButton(buttonOK);

    JPanel navigatePanel = new JPanel();
    navigatePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    navigatePanel.add(buttonPAL);
    navigatePanel.add(buttonCancel);
    navigatePanel.add(buttonOK);

    // Panel, das das Kalibrierungsprogramm enthaelt
    FlowLayout flow = new FlowLayout(FlowLayout.CENTER, 10, 5);
    panKalibrierung.setLayout(flow);

    JTextArea jlUeberschriftErklärung = new JTextArea();
    Font stdFont = this.getFont();
    jlUeberschriftErklärung.setFont(new Font(stdFont.getName(), Font.BOLD, stdFont.getSize()+1));
    jlUeberschriftErklärung.setLineWrap(true);
    jlUeberschriftErklärung.setWrapStyleWord(true); 
    jlUeberschriftErklärung.setEditable(false);
    jlUeberschriftErklärung.setSize(new Dimension(560, 350));
    jlUeberschriftErklärung.setBackground(panKalibrierung.getBackground());
    jlUeberschriftErklärung.append("Hier kann die Zeitdauer zwischen zwei Bildern geändert werden. Dieser Wert ist im gesamten Film konstant, d.h. zwischen allen aufeinanderfolgenden Bildern eines Filmes verstreicht dieselbe Zeit.");
    jlUeberschriftErklärung.append("\n\nBeachten Sie dabei die von Ihnen gewählte Schrittweite! Bitte multiplizieren Sie den \"zeitlichen Abstand zwischen zwei Bildern bei der Aufnahme\" mit der Schrittweite, um korrekte Geschwindigkeitswerte berrechnen zu können!");
    jlUeberschriftErklärung.append("\n\nalte Zeitdauer zwischen zwei Bildern:\n");
    // nun muss hier der alte Abstand beschrieben werden
    // dabei muss ein Komma nach einem Punkt gesetzt werden
    String kommasatz1 = String.valueOf(submittingDistancePics);
    // Shows the old value with a decimal comma, for example "0.04" becomes "0,04"; the unit is
    // appended only afterwards.
    kommasatz1 = kommasatz1.replace('.',',');
    // zuerst den Zahlenteil kommasetzen und erst dann den Dimensionteil anhaengen
    kommasatz1 = kommasatz1+" "+timeDimension;
    jlUeberschriftErklärung.append(kommasatz1);
    jlUeberschriftErklärung.append("\nneue Zeitdauer zwischen zwei Bildern: ");
    
    // die Höhe der Ueberschrift korrekt einstellen
    Dimension prefHeight = jlUeberschriftErklärung.getPreferredSize();
    jlUeberschriftErklärung.setSize(prefHeight);
    panKalibrierung.add(jlUeberschriftErklärung);
    
    tfDistanceInput = new JTextField("", 4);
    Font schriftgroess = new Font(stdFont.getName(), Font.BOLD, stdFont.getSize());
    tfDistanceInput.setFont(schriftgroess);
    panKalibrierung.add(tfDistanceInput);
    
    Vector<String> itemsL = new Vector<String>();
    itemsL.add("ms (Millisekunden)");
    itemsL.add("s (Sekunden)");
    itemsL.add("min (Minuten)");
    itemsL.add("h (Stunden)");    
    lengthCombo = new JComboBox(itemsL);
    // Index 1 preselects seconds; the order of the items must match the index mapping in
    // actionPerformed.
    lengthCombo.setSelectedIndex(1);
    panKalibrierung.add(lengthCombo);
    
    JTextArea jlErklärung = new JTextArea();
    jlErklärung.setFont(new Font(stdFont.getName(), Font.ITALIC, stdFont.getSize()));
    jlErklärung.setLineWrap(true);
    jlErklärung.setWrapStyleWord(true); 
    jlErklärung.setEditable(false);
    jlErklärung.setSize(new Dimension(560, 150));
    jlErklärung.setBackground(panKalibrierung.getBackground());
    jlErklärung.append("Geben Sie dazu eine Zahl in das weiße Kästchen ein und wählen Sie die passende Einheit. Bestätigen Sie Ihre Eingabe durch das Klicken auf den OK-Button!");
    panKalibrierung.add(jlErklärung);
    
    // die Höhe der Erklaerung korrekt einstellen
    prefHeight = jlErklärung.getPreferredSize();
    jlErklärung.setSize(prefHeight);
    panKalibrierung.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    Dimension prefgroess = panKalibrierung.getPreferredSize();
    panKalibrierung.setSize(prefgroess);
    
    contentPane.add(headerPanel, BorderLayout.NORTH);
    contentPane.add(panKalibrierung, BorderLayout.CENTER);
    contentPane.add(navigatePanel, BorderLayout.SOUTH);
    // pack sizes the dialog to its content, but showTime then overrides the size with a fixed
    // 600x400.
    pack();
  } // Konstruktor KorrekturZeit



  /**
   * Moves the focus to the input field as soon as the dialog appears, and the super call still
   * passes the event on to any registered ComponentListeners.
   */
  protected void processComponentEvent(ComponentEvent e) {

    // damit gleich von Anfang an die Zeile beschrieben werden kann
    if (e.getID() == ComponentEvent.COMPONENT_SHOWN)
      tfDistanceInput.requestFocus();
    super.processComponentEvent(e);
  } // processComponentEvent



  public void actionPerformed(ActionEvent e) {
    boolean  zahl=true;
    boolean  alarm=false;
    String   eingabe;

    eingabe = tfDistanceInput.getText();
    // OK-Button gedrueckt
    if ("OK".equals(e.getActionCommand())) {

      // The comma is turned into a point first, so "0,04" and "0.04" both parse to 0.04. Empty or
      // non-numeric text throws a NumberFormatException, which the catch block handles.
      try {
        // Dieses replacement ist notwendig, damit das Programm unabhaengig von der Systemeinstellung
        // der Nachkommastelle ist
        valueDistance = Double.parseDouble(eingabe.replace(',','.')); 
        // Maps indices 0 to 3 to "ms", "s", "min" and "h". This happens before the range checks,
        // so a value that is then rejected still changes the static unit.
        if (lengthCombo.getSelectedIndex()==0) {
          dimensionDistance = "ms";
        }
        if (lengthCombo.getSelectedIndex()==1) {
          dimensionDistance = "s";
        }
        if (lengthCombo.getSelectedIndex()==2) {
          dimensionDistance = "min";
        }
        if (lengthCombo.getSelectedIndex()==3) {
          dimensionDistance = "h";
        }
    
        // wort auf sinnvollen Zahlenbereich pruefen
        if ((valueDistance<0.0) && (zahl==true)) {
          // check bei Eingabe
          JOptionPane.showMessageDialog(this,
            "Der Abstand muss eine positive Zahl sein!",
            "Fehler!",
          JOptionPane.INFORMATION_MESSAGE);
          tfDistanceInput.setText("");
        }
        else if ((eingabe.length()>6)) {
          JOptionPane.showMessageDialog(this,
            "Diese Messgenauigkeit wage ich zu bezweifeln!",
            "Fehler!",
          JOptionPane.INFORMATION_MESSAGE);
          alarm=true;
        }
        else if ((valueDistance==0.0)) {
          JOptionPane.showMessageDialog(this,
            "Der Abstand war bestimmt nicht 0!",
            "Fehler!",
          JOptionPane.INFORMATION_MESSAGE);
          tfDistanceInput.setText("");
            alarm=true;
        }
        else {
          // dispose ends the blocking setVisible call in showTime, which then returns the field
          // text, and the caller reads the flag set on the next line.
          dialog.dispose();
          OKgeklickt = true;
        }
      } catch (NumberFormatException exp) {
          // Also reached for an empty field, because Double.parseDouble("") throws. The message
          // quotes the entry, and the field is cleared for a new attempt.
          JOptionPane.showMessageDialog(this,
            "\"" + tfDistanceInput.getText() +
            "\" ist keine gültige Zahl!",
            "Fehler!",
          JOptionPane.INFORMATION_MESSAGE);
          tfDistanceInput.setText("");
          zahl = false;
          valueDistance = -1.0;
      }

    } // Abfrage ok

   // Abbrechen-Button ist gedrückt worden
    if ("Abbrechen".equals(e.getActionCommand())) {
      // Closes the dialog and leaves the OK flag false, so the caller can tell the returned text
      // was not confirmed.
      dialog.dispose();
      OKgeklickt = false;
    }

    // hier wird der Abstand auf Standartwert PAL gesetzt
    if ("Standart".equals(e.getActionCommand())) {
      // Only fills in 40.0 ms and leaves the dialog open, so OK must still be pressed. "40.0" has
      // 4 characters and passes the length check.
      OKgeklickt = false;
      dialog.tfDistanceInput.setText("40.0"); // damit sind Kommazahlen moeglich
      dialog.lengthCombo.setSelectedIndex(0); // um anzugeben, dass es sich um Millisekunden handelt
    }
  } // actionPerformed
  

} // Klasse KorrekturZeit
