/*
 * Asks, in a modal dialog, for the real length of a distance measured in pixels, with a unit
 * chosen from micrometre, millimetre or metre. showDialog stores the rounding flag, builds and
 * centres the dialog, and blocks until it is hidden; it then returns the entry as text with a
 * decimal point. The unit and whether an entry was accepted are kept in static fields, read
 * afterwards through showDimension and showOKgeklickt. actionPerformed validates each OK and, when
 * rounding matters, requires that rounding the length per pixel to three decimals changes it by
 * less than 1 percent.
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

public class DialogKalibrierung extends JDialog implements ActionListener
{
  /**
   * The last dialog created; showDistance and actionPerformed go through it, so showDistance
   * requires that showDialog has run at least once.
   */
  private static DialogKalibrierung dialog;
  Container contentPane = getContentPane ();
  JPanel panKalibrierung = new JPanel ();
  private static String dimensionDistance; // enthält die Einheit des angegebenen Abstands, also z.B. mm
  /**
   * The last parsed entry as text with the comma replaced by a point, or empty after unparsable
   * input. It stays null if the dialog is closed before any OK.
   */
  private String valueDistance;
  private double valueDistanceTemp;// gibt den angegebenen Abstand an, also z.B. 23,456
  JComboBox lengthCombo;
  JTextField tfDistanceInput;
  float submittingDistancePics; // gibt die Anzahl der Pixel an, die mit dem angegebenen Abstand und der gewählten Einheit korrespondieren
  /**
   * True only after an OK entry was accepted; each constructor and Abbrechen reset it, so callers
   * should check it before using the returned distance.
   */
  static boolean OKgeklickt;
  /**
   * Copy of the rundungWichtig argument of showDialog; actionPerformed reads the rounding
   * requirement from here.
   */
  static boolean rundungWichtigTemp;

  /**
   * Returns null, an empty string or the entry, depending on what the last OK left in
   * valueDistance; showOKgeklickt tells whether that entry was accepted.
   */
  public static String showDialog (Component comp, String title, float submittingDistance, boolean rundungWichtig)
  {
    rundungWichtigTemp= rundungWichtig;
    Frame frame = JOptionPane.getFrameForComponent (comp);
    dialog = new DialogKalibrierung (frame, title, submittingDistance, rundungWichtig);
    // A fixed 400 by 250 size replaces the size that pack chose in the constructor.
    dialog.setSize (400, 250);
    dialog.setResizable (false);
    // Dialog zentrieren
    Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
    int x = (screenSize.width - dialog.getSize ().width) /2;
    int y = (screenSize.height - dialog.getSize ().height) /2;
    dialog.setLocation (x, y);
    // Blocks while the modal dialog is visible; an accepted OK, Abbrechen or the close box hides
    // it.
    dialog.setVisible (true);
    // Der gewählte Abstand wird übergeben
    return dialog.valueDistance;
  }
  public static String showDistance ()
  {
    return dialog.valueDistance;
  }

  /**
   * Unit recorded by the last OK press, including one whose entry was rejected; null before any
   * OK.
   */
  public static String showDimension ()
  {
    return dimensionDistance;
  }

  public static boolean showOKgeklickt ()
  {
    return OKgeklickt;
  }

  // Der Konstruktor kann nur von showDialog() aufgerufen werden
  private DialogKalibrierung (Frame frame, String title, float submittingDistance, boolean rundungWichtig)
  {
    super (frame, title, true);
    enableEvents (AWTEvent.COMPONENT_EVENT_MASK);
    // Reset for each new dialog so that an earlier acceptance does not carry over.
    OKgeklickt = false;
    submittingDistancePics= submittingDistance;

    // Panel oben initialisieren:
    JPanel panOben = new JPanel ();
    JLabel jlKalibierung = new JLabel ("Kalibrierung");
    panOben.setLayout (new FlowLayout (FlowLayout.LEFT, 5,5));
    panOben.setBorder (BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));
    panOben.add (jlKalibierung);

    // Panel unten initialisieren:
    // Beenden-Button
    JButton jbCancel = new JButton ("Abbrechen");
    jbCancel.addActionListener(this);
    // OK-Button
    JButton jbOK = new JButton ("OK");
    jbOK.setActionCommand ("OK");
    jbOK.addActionListener (this);
    // Setze den OK-Button als 'default' , d. h. er wird beim Drücken der RETURN-Taste bedient.
    getRootPane().setDefaultButton (jbOK);
    //Panel für die beiden Buttons
    JPanel jpButtonPanel = new JPanel ();
    jpButtonPanel.setBorder(BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));
    jpButtonPanel.add (jbCancel);
    jpButtonPanel.add (jbOK);

    // Panel mitte initialisieren:
    FlowLayout flowLayoutMitte= new FlowLayout(FlowLayout.CENTER,10,5);

    panKalibrierung.setLayout (flowLayoutMitte);

    JTextArea jlKalibModulZeile1= new JTextArea ();
    Font ftNormal =this.getFont();
    jlKalibModulZeile1.setFont (new Font (ftNormal.getName(), Font.BOLD, ftNormal.getSize()+1));
    jlKalibModulZeile1.setLineWrap (true);  // automatischer Zeilenumbruch
    jlKalibModulZeile1.setWrapStyleWord (true); // Bei automatischem Zeilenumbruch Zeile nur an Leerzeichen umbrechen
    jlKalibModulZeile1.setEditable (false);
    // Giving the wrapping text area a width first lets it compute a preferred height for that
    // width, which the next line applies.
    jlKalibModulZeile1.setSize (new Dimension (380,150));
    jlKalibModulZeile1.setSize (jlKalibModulZeile1.getPreferredSize ());
    jlKalibModulZeile1.setBackground (panKalibrierung.getBackground ());
    jlKalibModulZeile1.append ("Der Abstand zwischen den beiden Mausklicks beträgt ");
    jlKalibModulZeile1.append (String. valueOf (submittingDistancePics).replace('.', ','));
    jlKalibModulZeile1.append (" Pixel. Wie groß war der Abstand zwischen den beiden Punkten in der Realität? ");
    panKalibrierung.add (jlKalibModulZeile1);

    tfDistanceInput = new JTextField ("", 4);
    Font ftBold= new Font (ftNormal.getName(), Font.BOLD, ftNormal.getSize());
    tfDistanceInput.setFont (ftBold);
    panKalibrierung.add (tfDistanceInput);

    // Auswahl der Einheit; der Index bestimmt später die Einheit
    Vector<String> vectorTemp= new Vector<String>();
    vectorTemp.add ("\u00b5m (Mikrometer)");
    vectorTemp.add ("mm (Millimeter)");
    vectorTemp.add ("m    (Meter)");
    lengthCombo= new JComboBox<String> (vectorTemp);
    // Millimetres is preselected; the indexes 0, 1 and 2 are mapped to Mikrometer, mm and m in
    // actionPerformed, so the list order must match.
    lengthCombo.setSelectedIndex (1);
    panKalibrierung.add (lengthCombo);

    JTextArea jlKalibModulZeile2= new JTextArea ();
    jlKalibModulZeile2.setFont (new Font (ftNormal.getName(), Font.ITALIC, ftNormal.getSize()));
    jlKalibModulZeile2.setLineWrap (true);  // automatischer Zeilenumbruch
    jlKalibModulZeile2.setWrapStyleWord (true); // Bei automatischem Zeilenumbruch Zeile nur an Leerzeichen umbrechen
    jlKalibModulZeile2.setEditable (false);
    jlKalibModulZeile2.setSize (new Dimension (380,200));
    jlKalibModulZeile2.setSize (jlKalibModulZeile2.getPreferredSize ());
    jlKalibModulZeile2.setBackground (panKalibrierung.getBackground ());
    jlKalibModulZeile2.append ("Geben Sie dazu eine Zahl in das weiße Kästchen ein und wählen Sie die passende Einheit. Bestätigen Sie Ihre Eingabe durch das Klicken auf den OK-Button!");
    panKalibrierung.add (jlKalibModulZeile2);

    panKalibrierung.setBorder (BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));

    contentPane.add (panOben, BorderLayout.NORTH);
    contentPane.add (panKalibrierung, BorderLayout.CENTER);
    contentPane.add (jpButtonPanel, BorderLayout.SOUTH);
    pack ();
  }

  // Um den Fokus auf die Inputzeile zu legen, muss man dieses Ereignis erst abwarten:
  protected void processComponentEvent (ComponentEvent e)
  {
    if (e.getID() == ComponentEvent.COMPONENT_SHOWN)
    {
      tfDistanceInput.requestFocus();
    }
    super.processComponentEvent (e);
  }

  /**
   * On OK, parses the entry and records the unit, then checks in order: negative, more than five
   * characters, positive with the optional rounding test, and zero.
   */
  public void actionPerformed (ActionEvent e)
  {
    boolean inputNumber= true;
    boolean rundungFalsch=false;
    String distanceUserInput;
    distanceUserInput = tfDistanceInput.getText (); //Tastatureingabe aus dem Textfeld

    if ("OK".equals (e.getActionCommand ()))
    {
      try
      {
        // damit die Eingabe von 1,23 akzeptiert wird (und nicht nur die von 1.23), ersetze das Komma:
        valueDistanceTemp= Double.parseDouble (distanceUserInput.replace (',','.'));
        // Stored only after parsing succeeded, so at this point it holds a number in point
        // notation.
        valueDistance=distanceUserInput.replace (',','.');
      }
      catch (NumberFormatException nfe)
      {
        inputNumber=false;
        JOptionPane.showMessageDialog (this, "\""+ tfDistanceInput.getText ()+  "\" ist keine gültige Zahl!", "Fehler!", JOptionPane.INFORMATION_MESSAGE );
        tfDistanceInput.setText ("");
        valueDistance="";
        // A value of 0 together with inputNumber false keeps the negative and zero messages from
        // firing after this one.
        valueDistanceTemp=0;
      }

      // The unit is recorded on every OK press, including for entries that are rejected
      // afterwards.
      if (lengthCombo.getSelectedIndex()==0) {dimensionDistance="Mikrometer";}
      if (lengthCombo.getSelectedIndex()==1) {dimensionDistance="mm";}
      if (lengthCombo.getSelectedIndex()==2) {dimensionDistance="m";}

      if (valueDistanceTemp<0 & inputNumber==true)
      {
        JOptionPane.showMessageDialog (this, "Der Abstand muss eine positive Zahl enthalten!", "Fehler!", JOptionPane.INFORMATION_MESSAGE );
        tfDistanceInput.setText ("");
      }
      else if (distanceUserInput.length()>5)
      {
        // The raw text, including any comma or sign, is counted, so 1,234 passes while 12,345 or
        // 0,0123 is rejected.
        JOptionPane.showMessageDialog (this, "Diese Messgenauigkeit wage ich zu bezweifeln!", "Fehler!", JOptionPane.INFORMATION_MESSAGE);
        rundungFalsch=true;
      }

      else if (valueDistanceTemp >0)
      {
        // Per-pixel length rounded to three decimals, compared against the unrounded ratio on the
        // next line.
        double rundungstest= Math.round (Math.round ((valueDistanceTemp/submittingDistancePics)*1000))/1000.0;
        double rundungstest2= valueDistanceTemp/submittingDistancePics;

        if (rundungWichtigTemp==true)
        {
          // Abweichung durch die Rundung muss unter 1 Prozent liegen
          if ((0.99*rundungstest2)<rundungstest && (1.01*rundungstest2)>rundungstest )
          {
            // The entry is accepted when the rounded value lies strictly within 1 percent of the
            // exact one. 10 mm over 200 pixels gives 0.05 for both; 7 mm over 300 pixels gives
            // 0.023 against 0.02333, below the limit 0.0231. Entering 7000 µm instead gives 23.333
            // and passes.
            dialog.setVisible (false);
            OKgeklickt = true;
            // The static flag DeVe.boLernKali decides whether DialogKalibrierInfo.showDialog2 is
            // opened next with the parsed entry, the pixel count and the unit.
            if (DeVe.boLernKali)
            {
              DialogKalibrierInfo.showDialog2 (dialog, "Kalibrierung", Double.parseDouble (valueDistance), submittingDistancePics, dimensionDistance);
            }
          }
          else
          {
            // The message names the entry and unit that failed and asks the user to switch to
            // another unit.
            JOptionPane.showMessageDialog (dialog, "Um Ihre Eingabe zu erleichtern, sollen im Folgenden die \nZahlen auf drei Nachkommastellen gerundet werden. \n\nRundungen führen jedoch IMMER zu einer Verringerung \nder Genauigkeit! Die Abweichung hängt von der Anzahl \nder gültigen Stellen und der Nachkommastelle ab, auf \ndie gerundet wird. Ihre Eingabe "+"\""+valueDistanceTemp+" "+dimensionDistance+"\" führt zu einer \nAbweichung, die größer als 1 Prozent ist.\n\n" +
              "Wählen Sie daher eine geeignetere Einheit und passen \nSie den Zahlenwert an die neue Einheit an!", "Fehler!", JOptionPane.INFORMATION_MESSAGE);
          }
        }
        else
        {
          // Without the rounding requirement, any positive entry of at most five characters is
          // accepted.
          dialog.setVisible (false);
          OKgeklickt = true;
        }
      }
      else if (valueDistanceTemp == 0 & inputNumber==true)
      {
        // Only a parsed zero reaches here; a parse error also leaves 0, but inputNumber is then
        // false.
        JOptionPane.showMessageDialog (this, "Der Abstand war bestimmt nicht 0!", "Fehler!", JOptionPane.INFORMATION_MESSAGE );
        tfDistanceInput.setText ("");
      }
    }
    if ("Abbrechen".equals (e.getActionCommand ()))
    {
      // valueDistance keeps the last parsed entry, so callers must rely on OKgeklickt being false
      // to ignore it.
      dialog.setVisible (false);
      OKgeklickt = false;
    }
  }
}
