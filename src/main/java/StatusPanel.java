import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Statusleiste mit Auswahl der Bildnummer und Statusanzeige
class StatusPanel extends JPanel {

  Compos      screen;

  JLabel 	     lbBild;
  JLabel 	     lbStatus;
  JLabel 	     lbStatusInfo;
		
  /**
   * Static so setMaxNumber can refill the list without an instance; a second StatusPanel would
   * replace the box the first one shows.
   */
  static JComboBox cbBildnummerEintraege;

  static int anzahlBilder = 1;
  /**
   * Numbers shown to the user start at 1, while combo indices start at 0; setNewNumber subtracts 1
   * for this.
   */
  static int bildnummer   = 0;  // Bildnummer beginnt bei 1 und nicht bei 0


  public StatusPanel (Compos Screen){

    screen=Screen;
    setBorder(BorderFactory.createRaisedBevelBorder());

    GridBagLayout      gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
     
    setLayout(gb);
    gbc.weightx = 1.0;                                // erst rechte Seite breit spreizen
    gbc.weighty = 1.0;                                // dasselbe in vertikaler Richtung
    gbc.insets = new Insets(0, 0, 0, 0);              // 0 Pixel Abstand der Kontrollen voneinander (beide Richtungen)
    gbc.anchor = GridBagConstraints.EAST;             // rechts ausrichten
    gbc.fill = GridBagConstraints.HORIZONTAL;         // Komponenten horizontal entsprechend ihrer initialen Gr. anpassen
    gbc.ipadx = 0;                                    // Verbreitern der Kontrollen in horizontaler Richtung
    gbc.ipady = 0;                                    // Verlaengern der Kontrolle in vertikaler Richtung
    gbc.gridwidth = 1 ;                               // E-Anzahl Spalten spezifiziert
    gbc.gridheight = 1;                               // E-Anzahl der Zeilen spezifiziert
    gbc.gridy = 0;


    // linker Teil des Panels
    JPanel linkPan = new JPanel();
    linkPan.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    gbc.gridx=0;
    gb.setConstraints(linkPan, gbc);
    add(linkPan);
      
    // rechter Teil des Panels
    JPanel rechtPan = new JPanel();
    rechtPan.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    gbc.gridx=1;
    gb.setConstraints(rechtPan, gbc);
    add(rechtPan);
    
    lbBild           = new JLabel(" Bildnummer: ");
    linkPan.add(lbBild);
    
    String tempArray[]={"0"};
    cbBildnummerEintraege = new JComboBox(tempArray);
    cbBildnummerEintraege.addItemListener(new ItemListener(){
      //wird benutzt, wenn einzelne Auswahlfelder aktiviert oder deaktiviert werden
      public void itemStateChanged(ItemEvent ie){ 
        // Also fires while setMaxNumber or setNewNumber change the selection, so the callee
        // receives programmatic changes too, including -1 while the list is empty.
        DeVe.AendereBildnummer(cbBildnummerEintraege.getSelectedIndex());
      }
    });
    cbBildnummerEintraege.setBackground(Color.white);

    linkPan.add(cbBildnummerEintraege);

    lbStatus         = new JLabel("   Status: ");
    linkPan.add(lbStatus);

    lbStatusInfo     = new JLabel();
    Font stdFont = lbStatusInfo.getFont();
    Font schriftgroess = new Font(stdFont.getName(), Font.ITALIC, stdFont.getSize());
    lbStatusInfo.setFont(schriftgroess);
    linkPan.add(lbStatusInfo);
 
}

  public void setStatus(String Info) {
    lbStatusInfo.setText(Info);
  }
  
  public void setNewNumber(int Nummer) {
    StatusPanel.bildnummer=Nummer;
    // Nummer must be between 1 and anzahlBilder, otherwise the index lies outside the combo's
    // range.
    cbBildnummerEintraege.setSelectedIndex(StatusPanel.bildnummer-1);
  }
  
  public static void setMaxNumber(int Nummer) {
    StatusPanel.anzahlBilder=Nummer;
    int dummy=0;
    // Removing and adding entries fires item events one by one; each added item is the number
    // shown to the user, so with 3 pictures the entries are "1", "2", "3".
    cbBildnummerEintraege.removeAllItems();
    for (dummy=0;dummy<StatusPanel.anzahlBilder;dummy++) {
      cbBildnummerEintraege.addItem(String.valueOf(dummy+1));
    }
  }

} // class StatusPanel
