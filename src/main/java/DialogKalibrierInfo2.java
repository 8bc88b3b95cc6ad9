/*
 * Shows a modal calibration exercise. It repeats the calibration found so far: a pixel count, its
 * real distance and the real distance of one pixel, all in one unit. It then asks the user to
 * convert three quarters of that pixel count into the unit. The static showDialog3 builds and
 * centres the dialog, blocks in setVisible until the dialog is hidden, and returns the static
 * valueDistance that actionPerformed set on OK. actionPerformed checks each entry against a range
 * computed from the same inputs, and the Hilfe button explains the multiplication, with decimal
 * points shown as commas throughout.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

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

public class DialogKalibrierInfo2 extends JDialog implements ActionListener
{
  /**
   * Holds the most recently created dialog. The help button and actionPerformed use it as the
   * parent of their messages and hide it, so showDialog3 must assign it before the dialog becomes
   * visible.
   */
  private static DialogKalibrierInfo2 dialogInfo2;
  Container contentPane = getContentPane ();
  JPanel panMitteGes = new JPanel ();
  JPanel panMitteUnten = new JPanel ();
  /**
   * Static answer handed back by showDialog3: the parsed entry of the last OK, or -1 after
   * unparsable input. Abbrechen leaves it as it was, so a caller may receive a value stored by an
   * earlier dialog.
   */
  private static double valueDistance;
  JComboBox lengthCombo;
  /**
   * Copies of the constructor arguments (real distance, real distance of one pixel, measured pixel
   * count and unit text). The labels, the help text and the answer check all read them.
   */
  double valueDistanceRealInfo2;
  double valueDistanceOneRealInfo2;
  float valueDistancePicsInfo2;
  String DimensionDistanceInfo2;
  /**
   * The user's answer field; it receives focus once the dialog is shown and is cleared after
   * unparsable or negative input.
   */
  JTextField tfDistanceExerciseInput;

  /**
   * Creates a label with text s, stores a copy of the constraints c for it in gridbag and adds it
   * to panMitteUnten.
   */
  protected void makeJLabel (String s, GridBagLayout gridbag, GridBagConstraints c)
  {
    JLabel rightLabel = new JLabel (s);
    gridbag.setConstraints (rightLabel, c);
    panMitteUnten.add (rightLabel);
  }

  /**
   * Returns only after the modal dialog has been hidden by a correct answer, Abbrechen or the
   * close box; comp only serves to find the owning frame.
   */
  public static double showDialog3 (Component comp, String title, double valueDistanceRealTemp, float valueDistancePicsTemp, String DimensionDistanceTemp, double valueDistanceOneRealTemp)
  {
    Frame frame = JOptionPane.getFrameForComponent (comp);
    dialogInfo2 = new DialogKalibrierInfo2 (frame, title, valueDistanceRealTemp, valueDistancePicsTemp, DimensionDistanceTemp, valueDistanceOneRealTemp);
    // The constructor has already packed the dialog, so fixing its size to the preferred size
    // before disabling resizing keeps the packed layout.
    dialogInfo2.setSize (dialogInfo2.getPreferredSize ());
    dialogInfo2.setResizable (false);
    // Dialog zentrieren
    Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
    // Centres the dialog on the screen; for example, a 1920-pixel-wide screen and a 500-pixel-wide
    // dialog give x = 710.
    int x = (screenSize.width - dialogInfo2.getSize ().width) /2;
    int y = (screenSize.height - dialogInfo2.getSize ().height) /2;
    dialogInfo2.setLocation (x, y);
    // Because the dialog is modal, this call blocks until it is hidden, so the return below sees
    // the answer set by actionPerformed.
    dialogInfo2.setVisible (true);
    // Der gewählte Abstand wird übergeben
    return valueDistance;
  }

  // Der Konstruktor kann nur von showDialog3() aufgerufen werden
  private DialogKalibrierInfo2 (Frame frame, String title, double valueDistanceRealTemp, float valueDistancePicsTemp, String DimensionDistanceTemp, double valueDistanceOneRealTemp)
  {
    // The true argument makes the dialog modal, which showDialog3 relies on to wait for the
    // answer.
    super (frame, title, true);
    // Enables component events so that processComponentEvent receives COMPONENT_SHOWN without any
    // registered ComponentListener.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    valueDistanceRealInfo2=valueDistanceRealTemp;
    valueDistancePicsInfo2=valueDistancePicsTemp;
    DimensionDistanceInfo2=DimensionDistanceTemp;
    valueDistanceOneRealInfo2=valueDistanceOneRealTemp;

    // Panel oben initialisieren:
    JPanel panOben = new JPanel ();
    JLabel jlInfoText = new JLabel ("Anwendungsbeispiel zur Kalibrierung");
    panOben.setLayout (new FlowLayout (FlowLayout.LEFT, 5,5));
    panOben.setBorder (BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));
    panOben.add (jlInfoText);

    // Panel unten initialisieren:
    JButton jbHilfe =new JButton ("Hilfe");
    jbHilfe.addActionListener (new ActionListener()
        {
          public void actionPerformed (ActionEvent e)
          {
            // Builds the explanation from the exercise size pics/4*3, printed once truncated to
            // int as in the exercise label and otherwise as the full float factor. For example,
            // 300 pixels give 225 and 225,0, while 301 pixels give 225 and 225,75.
            JOptionPane.showMessageDialog (dialogInfo2,"Um von 1 Pixel auf "+ ((int)((valueDistancePicsInfo2/4*3))) +" Pixel zu kommen, muss man mit "+String.valueOf(valueDistancePicsInfo2/4*3).replace('.', ',')+" multiplizieren."+
                                           "\nAlso muss man auch die entsprechenden "+String.valueOf(valueDistanceOneRealInfo2).replace('.', ',')+" "+DimensionDistanceInfo2+" mit "+ String.valueOf(valueDistancePicsInfo2/4*3).replace('.', ',') +" multiplizieren,"+
                                           "\num die Strecke zu erhalten, die "+(String.valueOf(valueDistancePicsInfo2/4*3).replace('.', ',')) +" Pixel entspricht!", // Die Nachricht
              "Hilfe", // Wird in der Titelleiste angezeigt
              JOptionPane.INFORMATION_MESSAGE);
          }
        } );
    // Beenden-Button
    JButton jbCancel = new JButton ("Abbrechen");
    // No action command is set here, so the button text Abbrechen serves as the command that
    // actionPerformed compares against.
    jbCancel.addActionListener(this);
    // OK-Button
    JButton jbOK = new JButton ("OK");
    jbOK.setActionCommand ("OK");
    jbOK.addActionListener (this);
    // Setze den OK-Button als 'default' , d. h. er wird beim Drücken der RETURN-Taste bedient.
    getRootPane().setDefaultButton (jbOK);
    //Panel für die Buttons
    JPanel jpButtonPanel = new JPanel ();
    jpButtonPanel.setBorder(BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));
    jpButtonPanel.add (jbHilfe);
    jpButtonPanel.add (jbCancel);
    jpButtonPanel.add (jbOK);

    // Panel mitte initialisieren:
    JLabel jlMitteText = new JLabel ("Bisher wurde Folgendes ermittelt:\n");

    GridBagLayout gridbag = new GridBagLayout ();
    // One constraints object is reused for every cell. setConstraints stores a copy, so each later
    // change to c only affects components registered afterwards.
    GridBagConstraints c = new GridBagConstraints ();
    JPanel panMitteOben = new JPanel ();
    panMitteOben.setLayout (gridbag);
    c.fill = GridBagConstraints.BOTH;
    c.weighty=2;
    c.weightx=2;
    c.insets=new Insets (3,3,3,3);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(jlMitteText,c);
    panMitteOben.add(jlMitteText);
    c.gridwidth = 1;

    // Row 1 reads: pixel count, Pixel, entsprechen, real distance, unit. RELATIVE places each
    // label to the right of the previous one.
    c.gridy=1;
    c.gridx=GridBagConstraints.RELATIVE;
    JLabel infoText0=new JLabel (" " + String.valueOf(valueDistancePicsInfo2).replace('.', ',') + " ");
    gridbag.setConstraints(infoText0,c);
    panMitteOben.add(infoText0);

    JLabel infoText1=new JLabel (" Pixel ");
    gridbag.setConstraints(infoText1,c);
    panMitteOben.add(infoText1);

    JLabel infoText2=new JLabel (" entsprechen ");
    gridbag.setConstraints(infoText2,c);
    panMitteOben.add(infoText2);

    JLabel infoText3=new JLabel (" " + String.valueOf(valueDistanceRealInfo2).replace('.', ',') + " ");
    gridbag.setConstraints(infoText3,c);
    panMitteOben.add(infoText3);

    // REMAINDER makes the unit label the last cell of the row, so the following labels start a new
    // row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    JLabel infoText4=new JLabel (" "+DimensionDistanceInfo2+" ");
    gridbag.setConstraints(infoText4,c);
    panMitteOben.add(infoText4);

    c.gridx=GridBagConstraints.RELATIVE;
    // Row 2 states the real distance of a single pixel in the same five-cell pattern.
    c.gridy++;
    c.gridwidth = 1;
    JLabel infoText5=new JLabel (" 1 ");
    gridbag.setConstraints(infoText5,c);
    panMitteOben.add(infoText5);

    JLabel infoText6=new JLabel (" Pixel ");
    gridbag.setConstraints(infoText6,c);
    panMitteOben.add(infoText6);

    JLabel infoText7=new JLabel (" entspricht ");
    gridbag.setConstraints(infoText7,c);
    panMitteOben.add(infoText7);

    JLabel infoText8=new JLabel (" " + String.valueOf(valueDistanceOneRealInfo2).replace('.', ',') + " ");
    gridbag.setConstraints(infoText8,c);
    panMitteOben.add(infoText8);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JLabel infoText9=new JLabel (" "+DimensionDistanceInfo2+" \n");
    gridbag.setConstraints(infoText9,c);
    panMitteOben.add(infoText9);

    // The explanatory text gets a row of its own, starting at column 0 and spanning all columns.
    c.gridx =0;
    c.gridy=c.gridy+1;
    c.gridwidth = GridBagConstraints.REMAINDER;

    JTextArea jtaTextEins= new JTextArea ();
    Font ftNormal =this.getFont ();
    Font ftBold= new Font (ftNormal.getName(), Font.BOLD, ftNormal.getSize ()); // BOLD bedeutet FETT

    jtaTextEins.setFont (ftBold);
    jtaTextEins.setLineWrap (true);  // automatischer Zeilenumbruch
    jtaTextEins.setWrapStyleWord (true); // Bei automatischem Zeilenumbruch Zeile nur an Leerzeichen umbrechen
    jtaTextEins.setEditable (false);
    // Uses the top panel's background so the read-only text area looks like a label.
    jtaTextEins.setBackground (panOben.getBackground ());
    jtaTextEins.append ("Mit dieser Information kann man schnell jede gewünschte Pixelangabe in ");
    jtaTextEins.append (String.valueOf (DimensionDistanceInfo2));
    jtaTextEins.append (" umrechnen. \n\n");
    jtaTextEins.append ("Anwendungsbeispiel:");
    gridbag.setConstraints(jtaTextEins,c);
    panMitteOben.add(jtaTextEins);

    c.gridy ++;
    c.gridwidth = 1;
    // The exercise pixel count is three quarters of the measured pixels, truncated; for example,
    // 301 pixels give 225. actionPerformed uses the same expression for its bounds.
    JLabel infoText10=new JLabel (" "+ String.valueOf ((int)((valueDistancePicsInfo2/4*3))) +" ");
    gridbag.setConstraints(infoText10,c);
    panMitteOben.add(infoText10);

    JLabel infoText11=new JLabel (" Pixel ");
    c.gridx =GridBagConstraints.RELATIVE;
    gridbag.setConstraints(infoText11,c);
    panMitteOben.add(infoText11);

    JLabel infoText12=new JLabel (" entsprechen ");
    gridbag.setConstraints(infoText12,c);
    panMitteOben.add(infoText12);

    // The answer field sits between entsprechen and the unit, so the row reads as a sentence to
    // complete.
    tfDistanceExerciseInput = new JTextField ("", 5);
    tfDistanceExerciseInput.setFont (ftBold);
    gridbag.setConstraints(tfDistanceExerciseInput,c);
    panMitteOben.add(tfDistanceExerciseInput);

    c.gridwidth = GridBagConstraints.REMAINDER;
    JLabel infoText13=new JLabel (" "+DimensionDistanceInfo2+" ");
    gridbag.setConstraints(infoText13,c);
    panMitteOben.add(infoText13);

    c.gridx =0;
    c.gridy=c.gridy+1;
    c.gridwidth = GridBagConstraints.REMAINDER;

    JTextArea jtaTextOkay= new JTextArea ();
    jtaTextOkay.setFont (new Font (ftNormal.getName(), Font.ITALIC, ftNormal.getSize ()));
    jtaTextOkay.setLineWrap (true);  // automatischer Zeilenumbruch
    jtaTextOkay.setWrapStyleWord (true); // Bei automatischem Zeilenumbruch Zeile nur an Leerzeichen umbrechen
    jtaTextOkay.setEditable (false);
    jtaTextOkay.setBackground (panOben.getBackground ());
    jtaTextOkay.append ("\nBerechnen Sie den entsprechenden "+DimensionDistanceInfo2+"-Wert und geben Sie ihn auf drei Nachkommastellen gerundet in das weiße Feld ein. Bestätigen Sie mit OK!");
    gridbag.setConstraints(jtaTextOkay,c);
    panMitteOben.add(jtaTextOkay);

    panMitteOben.setBorder (BorderFactory.createEtchedBorder (EtchedBorder.LOWERED));

    contentPane.add (panOben, BorderLayout.NORTH);
    contentPane.add (panMitteOben, BorderLayout.CENTER);
    contentPane.add (jpButtonPanel, BorderLayout.SOUTH);
    // Computes the preferred size that showDialog3 then fixes as the dialog size.
    pack ();
  }

  // Um den Fokus auf die Inputzeile zu legen, muss man dieses Ereignis erst abwarten:
  protected void processComponentEvent (ComponentEvent e)
  {
    if (e.getID() == ComponentEvent.COMPONENT_SHOWN)
    {
      panMitteUnten.requestFocus();
      tfDistanceExerciseInput.requestFocus ();
    }
    // Passing the event on to the superclass keeps any registered ComponentListeners informed.
    super.processComponentEvent (e);
  }

  /**
   * For OK, checks the entry in this order: unparsable, negative, more than three decimals, inside
   * the accepted range, otherwise wrong. Only a correct answer or Abbrechen hides the dialog.
   */
  public void actionPerformed (ActionEvent e)
  {
    boolean okay=true;
    boolean inputNumber= true;
    // Real distance of one pixel rounded to three decimals; for example, 7 mm over 300 pixels
    // gives 0.023333 and thus 0.023.
    double rundungstest= Math.round (Math.round ((valueDistanceRealInfo2/valueDistancePicsInfo2)*1000))/1000.0;

    if ("OK".equals (e.getActionCommand ()))
    {
      String distanceUserInput;
      distanceUserInput = tfDistanceExerciseInput.getText (); //Tastatureingabe aus dem Textfeld
      try
      {
        // damit die Eingabe von 1,23 akzeptiert wird (und nicht nur die von 1.23), ersetze das Komma:
        valueDistance= Double.parseDouble (distanceUserInput.replace (',','.'));
      }
      catch (NumberFormatException nfe)
      {
        inputNumber=false;
        JOptionPane.showMessageDialog (this, "\""+ tfDistanceExerciseInput.getText()+  "\" ist keine gültige Zahl!", "Fehler!", JOptionPane.INFORMATION_MESSAGE );
        tfDistanceExerciseInput.setText ("");
        // The value -1 together with inputNumber false means that, with non-negative bounds, none
        // of the later branches fires and only the parse error message appears.
        valueDistance=-1;
      }
      // Two admissible answers: the rounded per-pixel value times the exercise pixels, and the
      // exact ratio times them. With 7 mm over 300 pixels and 225 exercise pixels, these are
      // 0.023*225 = 5.175 and 7/300*225 = 5.25.
      double pixelMalNenner=rundungstest*(int)((valueDistancePicsInfo2/4*3));
      double abstandTeilerPixel=valueDistanceRealInfo2/valueDistancePicsInfo2*(int)((valueDistancePicsInfo2/4*3));
      // Grenzen des akzeptierten Bereichs, auf 3 Nachkommastellen gerundet
      double untereGrenze=Math.round (Math.round (Math.min (pixelMalNenner,abstandTeilerPixel)*1000))/1000.0;
      // In that example, any entry from 5.175 to 5.25 counts as correct, whichever per-pixel value
      // the user computed with.
      double obereGrenze=Math.round (Math.round (Math.max (pixelMalNenner,abstandTeilerPixel)*1000))/1000.0;

      // The inputNumber test keeps the -1 left by a parse error from triggering this message as
      // well.
      if (valueDistance<0 & inputNumber==true)
      {
        JOptionPane.showMessageDialog (dialogInfo2, "Der Abstand muss eine positive Zahl enthalten!", "Fehler!", JOptionPane.INFORMATION_MESSAGE );
        tfDistanceExerciseInput.setText ("");
        okay=false;
      }
      else if (Math.abs (valueDistance*1000 - Math.round (valueDistance*1000)) > 1e-6)
      {
        // Reached when the entry has more than three decimals; for example, 5.1755 gives 5175.5,
        // which is 0.5 away from the nearest integer. The 1e-6 tolerance absorbs binary rounding
        // of entries such as 5.175.
        JOptionPane.showMessageDialog (dialogInfo2, "Bitte runden Sie auf drei Nachkommastellen!", "Fehler!", JOptionPane.INFORMATION_MESSAGE);
        okay=false;
      }
      else if( valueDistance>=untereGrenze & valueDistance<=obereGrenze )
      {
        // Hiding the dialog ends the modal wait in showDialog3 and removes the exercise before the
        // confirmation appears.
        dialogInfo2.setVisible (false);
        JOptionPane.showMessageDialog (dialogInfo2, "Richtig!",
          ""	, JOptionPane.INFORMATION_MESSAGE );
      }
      else if (valueDistance>=0)
      {
        // The entry is non-negative but outside the range, so the dialog stays open for another
        // try and the field keeps the wrong entry.
        JOptionPane.showMessageDialog (dialogInfo2, "Leider Falsch! Versuchen Sie es erneut!", "Fehler!", JOptionPane.INFORMATION_MESSAGE);
      }
    }

    if ("Abbrechen".equals (e.getActionCommand ()))
    {
      // Leaves valueDistance untouched, so showDialog3 returns the last stored value, which may
      // come from a rejected or earlier entry.
      dialogInfo2.setVisible (false);
    }
  }
}
