/*
 * A modal settings dialog lets the user choose how markings are drawn and the target image size:
 * shape, line strength, brightness, area fill and two connection switches. showDialog copies the
 * caller's values into static fields and builds a fresh dialog whose AWT radio groups and size
 * combo start from those values. It then blocks in setVisible until actionPerformed disposes the
 * dialog. On OK, actionPerformed writes the selections back into the static fields. The caller
 * reads the size from showDialog's return value and the other settings through the show* getters,
 * which only reflect this dialog once showDialog has returned.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/** 
 *  einfacher Dialog zum Einstellen des Zielbildes und der exportierten Markierungen
 */
public class XDesign extends JDialog implements ActionListener{
  
  /**
   * State is static and shared across calls, so the show* getters return the result of the last
   * dialog: the choice after OK, the values handed in after Abbrechen or the window's close box.
   */
  private static XDesign dialog;
  /**
   * Holds three regions: the description strip in NORTH, auswahlPanel in CENTER and the buttons in
   * SOUTH; every form control goes into auswahlPanel through addFormComponent.
   */
  Container contentPane= getContentPane();
  JPanel auswahlPanel= new JPanel();
  /**
   * A size value n stands for a 2n x 2n pixel image, matching the combo entries built in the
   * constructor.
   */
  private static int valueLength;
  private static int valueLengthTemp;
  private static int valueBrightness;
  /**
   * After OK, valueForm is 1, 2 or 3 for x, + and *, valueDicke is 1 to 3, and valueFill,
   * valueVerb and valueVerb2 are 1 for Ein and 0 for Aus.
   */
  private static int valueForm;
  private static int valueDicke;
  private static int valueFill;
  private static int valueVerb;
  private static int valueVerb2;
  /**
   * Each pair or triple belongs to one CheckboxGroup, so the boxes act as radio buttons with one
   * selected; actionPerformed finds the choice by comparing the group's selected box by reference.
   */
  Checkbox brightnessHell, brightnessDunkel, 
           fillYes, fillNo,
           verbYes, verbNo,
           verb2Yes,verb2No,
           dicke1, dicke2, dicke3,
           formStar, formCross, formX;
  CheckboxGroup brightnessGroup, formGroup, dickeGroup,fillGroup,verbGroup,verb2Group;
  
  JComboBox lengthCombo;

  /**
   *  zeigt den Optionen-Dialog an
   *
   * @param  title      der Titel des Optionen-Dialogs
   * @return            die ausgewählte Größe des Zielbildes - z.B. 5 für 10x10 Pixel
   */
  public static int showDialog(Component component,String title, int brightness,int form, int dicke, int length, int fill, int verb, int verb2) {
    // Cancel restores this saved value, so the caller always gets back either the new size or
    // exactly the length it passed in; closing the window keeps it as well.
    valueLengthTemp= length;
    valueLength= length;
    // Abbrechen keeps the values handed in; only OK overwrites them.
    valueBrightness= brightness;
    valueForm= form;
    valueDicke= dicke;
    valueFill= fill;
    valueVerb= verb;
    valueVerb2= verb2;
    // JOptionPane falls back to its shared root frame when the component has no frame, so a null
    // component still gives a valid owner.
    Frame frame = JOptionPane.getFrameForComponent(component);
    // The constructor passes modal=true, so setVisible below does not return until actionPerformed
    // disposes the dialog or the user closes it.
    dialog= new XDesign(frame,title,brightness,form,dicke,length,fill,verb,verb2);
    dialog.setVisible(true);
    // After OK this is the combo index plus 3, so choosing "10x10" (index 2) returns 5.
    return valueLength;
  }


  /**
  * @return  1 bei hell, 0 bei dunkel
  */
  public static int showBrightness() {
    return valueBrightness;
  }

  /**
   * Returns 1 for x, 2 for + and 3 for * after OK; otherwise it returns the form value given to
   * showDialog.
   */
  public static int showForm() {
    return valueForm;
  }  

  /**
   * Returns the chosen line strength 1, 2 or 3 after OK.
   */
  public static int showDicke() {
    return valueDicke;
  }  
  
  /**
   * Returns 1 if area fill was switched on, 0 if off.
   */
  public static int showFill() {
    return valueFill;
  }  
  
  /**
   * Returns 1 or 0 for the switch labelled as connections to the predecessor.
   */
  public static int showVerb() {
    return valueVerb;
  }  

  /**
   * Returns 1 or 0 for the switch labelled as connections within the same image.
   */
  public static int showVerb2() {
    return valueVerb2;
  }  
  
  
  /**
   * Each radio group is created with a default box selected and then switched only for the
   * recognised input values, so out-of-range inputs silently show the default.
   */
  private XDesign(Frame f, String title, int brightness, int form, int dicke, int length, int fill, int verb, int verb2) {
      // constructor    
     super(f, title, true);
    
    JPanel vPanel= new JPanel();
    JLabel txtDescription= new JLabel("Optische Eigenschaften der Markierungen in den Bildern");
    vPanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
    vPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    vPanel.add(txtDescription);
    
    // No action command is set here, so the button reports its label "Abbrechen"; actionPerformed
    // treats every command other than "OK" as cancel.
    JButton btnCancel = new JButton("Abbrechen");
    btnCancel.addActionListener(this);        

    JButton btnOK = new JButton("OK");
    btnOK.setActionCommand("OK");
    btnOK.addActionListener(this);
    // Pressing Enter anywhere in the dialog triggers OK.
    getRootPane().setDefaultButton(btnOK);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    buttonPanel.add(btnCancel);
    buttonPanel.add(btnOK);
    
    JLabel label;
    
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setFont(new Font("Helvetica",Font.PLAIN,14));
    auswahlPanel.setLayout(gridbag);
    
    formGroup= new CheckboxGroup();
    formX= new Checkbox(" x ",formGroup, true);
    formCross= new Checkbox(" + (Kreuze) ",formGroup, false);
    formStar= new Checkbox(" * (Sternchen) ",formGroup, false);
 
    // Any form value other than 2 or 3 leaves x selected, and OK then reports 1.
    if (form==2) {
      formGroup.setSelectedCheckbox(formCross);
    }
    if (form==3) {
      formGroup.setSelectedCheckbox(formStar);
    }
     
    // The single constraints object c is reused for every control, and each field keeps its value
    // until reassigned, so reordering these blocks shifts the position, padding and insets of
    // later controls.
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 0;
    c.ipadx= 0;
    c.insets = new Insets(20,40,0,10);
    c.ipady = 0;
    label = new JLabel("Form: ");
    // Right-to-left orientation pushes the label text toward the option column beside it.
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.ipadx= 0;
    c.ipady = 0;
    c.insets = new Insets(20,0,0,10);
    c.gridx = 1;
    addFormComponent(gridbag, formX, c);
    c.insets = new Insets(0,0,0,0);
    c.gridy = 1;
    addFormComponent(gridbag, formCross, c);
    c.gridy = 2;
    c.ipady = 0;
    c.insets = new Insets(0,0,20,0);
    addFormComponent(gridbag, formStar, c);
   
   dickeGroup= new CheckboxGroup();
   dicke1= new Checkbox(" 1 ",dickeGroup,true);
   dicke2= new Checkbox(" 2 ",dickeGroup,false);
   dicke3= new Checkbox(" 3 ",dickeGroup,false);
   // Any dicke other than 2 or 3 leaves strength 1 selected.
   if (dicke==2) dickeGroup.setSelectedCheckbox(dicke2);
   if (dicke==3) dickeGroup.setSelectedCheckbox(dicke3);
   
    c.gridx = 2;
    c.gridy = 0;
    c.insets = new Insets(20,40,0,10);
    c.ipadx= 0;
    label = new JLabel("Stärke: ");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.insets = new Insets(20,0,0,40);
    c.ipadx= 0;
    c.gridx = 3;
    addFormComponent(gridbag, dicke1, c);
    c.insets = new Insets(0,0,0,40);
    c.gridy = 1;
    addFormComponent(gridbag, dicke2, c);
    c.insets = new Insets(0,0,20,40);
    c.gridy = 2;
    addFormComponent(gridbag, dicke3, c);
    
    brightnessGroup = new CheckboxGroup();
    brightnessHell = new Checkbox("hell",brightnessGroup,false);
    // dunkel is the default, so any brightness other than 1 shows dunkel and OK reports 0.
    brightnessDunkel = new Checkbox("dunkel",brightnessGroup,true);
    if (brightness==1) {
      brightnessGroup.setSelectedCheckbox(brightnessHell);
    } 

    c.gridx = 0;
    c.gridy = 3;
    c.insets = new Insets(10,20,0,10);
    label = new JLabel("Helligkeit: ");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.insets = new Insets(10,0,0,10);
    c.gridx = 1;
    addFormComponent(gridbag, brightnessDunkel, c);
    c.insets = new Insets(0,0,20,0);
    c.gridy = 4;
    addFormComponent(gridbag, brightnessHell, c);
    
    fillGroup = new CheckboxGroup();
    // Any fill other than 1 shows Aus and OK reports 0.
    fillNo = new Checkbox(" Aus ",fillGroup,true);
    fillYes = new Checkbox(" Ein ",fillGroup,false);
    if (fill==1) {
      fillGroup.setSelectedCheckbox(fillYes);
    }  

    c.gridx = 0;
    c.gridy = 5;
    c.insets = new Insets(10,20,0,10);
    label = new JLabel("Füllung: ");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.gridy = 6;
    c.insets = new Insets(0,20,30,10);
    label = new JLabel("von Flächen: ");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.insets = new Insets(10,0,0,10);
    c.gridx = 1;
    c.gridy = 5;
    addFormComponent(gridbag, fillNo, c);
    c.insets = new Insets(0,0,30,0);
    c.gridy = 6;
    addFormComponent(gridbag, fillYes, c);
    
    verbGroup = new CheckboxGroup();
    verbNo = new Checkbox(" Aus ",verbGroup,true);
    verbYes = new Checkbox(" Ein ",verbGroup,false);
    if (verb==1) {
      verbGroup.setSelectedCheckbox(verbYes);
    }    

    // This switch takes columns 2 and 3 of rows 7 and 8, beside the verb2 switch placed in columns
    // 0 and 1 of the same rows.
    c.gridx = 2;
    c.gridy = 7;
    c.insets = new Insets(10,20,0,10);
    label = new JLabel("Verbindungen");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.gridy = 8;
    c.insets = new Insets(0,20,30,10);
    label = new JLabel("zum Vorgänger:");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.insets = new Insets(10,0,0,10);
    c.gridx = 3;
    c.gridy = 7;
    addFormComponent(gridbag, verbNo, c);
    c.insets = new Insets(0,0,30,0);
    c.gridy = 8;
    addFormComponent(gridbag, verbYes, c);
    
    verb2Group = new CheckboxGroup();
    verb2No = new Checkbox(" Aus ",verb2Group,true);
    verb2Yes = new Checkbox(" Ein ",verb2Group,false);
    if (verb2==1) {
      verb2Group.setSelectedCheckbox(verb2Yes);
    }    

    c.gridx = 0;
    c.gridy = 7;
    c.insets = new Insets(10,20,0,10);
    label = new JLabel("Verbindungen in");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.gridy = 8;
    c.insets = new Insets(0,20,30,10);
    label = new JLabel("demselben Bild:");
    label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    addFormComponent(gridbag, label, c);
    c.insets = new Insets(10,0,0,10);
    c.gridx = 1;
    c.gridy = 7;
    addFormComponent(gridbag, verb2No, c);
    c.insets = new Insets(0,0,30,0);
    c.gridy = 8;
    addFormComponent(gridbag, verb2Yes, c);
    
    // From here on the label and the combo span two columns; gridwidth 2 and fill NONE stay in c
    // for every later use.
    c.gridwidth = 2;
    c.gridx = 2;
    c.gridy = 3;
    c.insets = new Insets(10,40,0,10);
    label = new JLabel("Größe [Pixel x Pixel]: ");
    addFormComponent(gridbag, label, c);
    c.gridy = 4;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0,40,30,10);
    
    // dropdown menu for lengths
    Vector v= new Vector();
    // i runs from 3 to 20, giving 18 entries from "6x6" to "40x40"; entry k shows 2(k+3) pixels,
    // which is why the size value and the index differ by 3.
    for (int i= 3; i<21; i++) {
      v.add((2*i)+"x"+(2*i));
    }
    lengthCombo= new JComboBox(v);
    // A length below 3 keeps the first entry "6x6"; for example length 5 selects index 2, "10x10".
    if ((length-3)>= 0) { 
      lengthCombo.setSelectedIndex(Math.max(0,length-3));
    }  
    lengthCombo.setAlignmentX(Component.RIGHT_ALIGNMENT);
    addFormComponent(gridbag, lengthCombo, c);
    gridbag.setConstraints(buttonPanel, c);

    auswahlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
    contentPane.add(vPanel, BorderLayout.NORTH);
    contentPane.add(auswahlPanel, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
        
    // pack sizes the dialog to its contents, so getWidth and getHeight below hold the final size.
    pack();
    // Positions the dialog at half its own width and height from the screen origin, independent of
    // the owner frame.
    setLocation(getWidth()/2, getHeight()/2);
  }

  
  /**
   * Binds the constraints to the component and adds it to auswahlPanel; GridBagLayout copies the
   * constraints, so the caller may keep changing c afterwards.
   */
  private void addFormComponent(GridBagLayout g,
	                            Component doodad,
                                GridBagConstraints c) {
	g.setConstraints(doodad, c);
	auswahlPanel.add(doodad);
  }

  public void actionPerformed(ActionEvent e) {
    // Only the OK button sets this command, so reaching the branch means the user confirmed.
    if ("OK".equals(e.getActionCommand())) {
      Checkbox cb;
      cb= brightnessGroup.getSelectedCheckbox();
      if (cb== brightnessHell) {
        valueBrightness= 1;
      }

      if (cb== brightnessDunkel) {
        valueBrightness= 0;
      }

      cb= fillGroup.getSelectedCheckbox();
      if (cb== fillYes) {
        valueFill= 1;
      }

      if (cb== fillNo) {
        valueFill= 0;
      }
      
      cb= verbGroup.getSelectedCheckbox();
      if (cb== verbYes) {
        valueVerb= 1;
      }

      if (cb== verbNo) {
        valueVerb= 0;
      }
      
      cb= verb2Group.getSelectedCheckbox();
      if (cb== verb2Yes) {
        valueVerb2= 1;
      }

      if (cb== verb2No) {
        valueVerb2= 0;
      }

      cb= dickeGroup.getSelectedCheckbox();
      if (cb== dicke1) {
        valueDicke= 1;
      }

      if (cb== dicke2) {
        valueDicke= 2;
      }

      if (cb== dicke3) {
        valueDicke= 3;
      }

      
      cb= formGroup.getSelectedCheckbox();
      if (cb== formX) {
        valueForm= 1;
      }
      
      if (cb== formCross) {
        valueForm= 2;
      }
      
      if (cb== formStar) {
        valueForm= 3;
      }

      // Converts the combo index back to a size value, e.g. index 0 ("6x6") gives 3.
      valueLength= lengthCombo.getSelectedIndex()+3;
      
    } else { //Cancel:
      // The length is restored here; the other values still hold what showDialog was given.
      valueLength= valueLengthTemp;
    }  
    // Uses the static reference to the most recently created dialog; closing it ends the blocking
    // setVisible call in showDialog.
    dialog.dispose();
          
  }
  
}
