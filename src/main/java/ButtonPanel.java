/*
 * Builds the playback control bar for an image-sequence viewer and wires every control straight to
 * static methods of DeVe. A left group holds seven icon buttons, whose clicks call DeVe and then
 * flip their enabled state through enableButtons. A middle group holds a speed combo box that
 * turns frames per second into a delay in milliseconds. A right group holds buttons to load
 * another sequence and to show its info. The static fields let static methods reach the buttons of
 * the most recently built panel, so those methods work only after the constructor has run.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//Klasse um ein Bedienleiste zu gestalten.Extends JPanel
//.......................................................
class ButtonPanel extends JPanel {

	Compos screen;
	JButton forward, back, pause, stop, ende, start, anfang;
	/**
	 * These buttons are static so ButtonsAktivieren and ButtonsAktivierenNachEinmaligemSpielen can
	 * reach them without an instance; each new ButtonPanel overwrites them, and the static methods
	 * act on the last panel built.
	 */
	static JButton akt, change, virtualEnabler, btInfo;
	/**
	 * Shared zero margin for the icon buttons, so no space is added around the icon inside a
	 * button.
	 */
	Insets insetNull = new Insets(0,0,0,0);

	//Konstruktor, erhält Screen Object
	//.................................
         public ButtonPanel(Compos screen) {
		
		 
		this.screen = screen;
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		
		
		
		//Geschwindigkeitseinstellung ComboBox
		JComboBox box = new JComboBox();
		// Item texts are frames per second, with a comma as the decimal separator; the listener
		// converts them before parsing.
		box.addItem("1");
		box.addItem("5");
		box.addItem("10");
		box.addItem("12,5");
		box.addItem("16,7");
		box.addItem("20");
		box.addItem("25");
		box.addItem("30");
		box.addItem("40");
		// Index 4 is "16,7". The selection is made before the listener is added, so no event fires
		// here and this call does not set DeVe's delay.
		box.setSelectedIndex(4);//Standardeinstellung: 16,7 Bilder/sek
		//Action Listener für ComboBox, hört ab, wann was gewählt wurde
		//.............................................................
		box.addItemListener(new ItemListener() { 
			// Swing sends an event for the item that loses the selection and then one for the new
			// item; the state is not checked, so setDelay runs twice and ends at the value of the
			// newly chosen item.
			public void itemStateChanged(ItemEvent e) {
				
				
				
				// Frames per second become milliseconds per frame, truncated by the int cast:
				// "16,7" becomes 16.7, then 1/16.7*1000 = 59.88, which gives 59 ms; "12,5" gives
				// 80 ms, "1" gives 1000 ms and "40" gives 25 ms.
				int schl =(int)(1.0/Double.parseDouble(e.getItem().toString().replace(',','.'))*1000);

				//setzt Verzögerung beim Abspielen
				DeVe.setDelay(schl);

			}
		}		
		);
		// Ende Action Listener
		//--------------------
		
						
		// Gridbaglayout Designer, erstellt wird ein Layout für 
		//die Vielzahl an Elementen die sich auf der Bedienleiste
		//befinden werden
		//....................................................
 
		GridBagLayout layout = new GridBagLayout();
		// One constraints object is reused for all three groups; GridBagLayout.setConstraints
		// stores a copy, so changing c afterwards does not affect groups already registered.
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(layout);
		// Every cell gets weight 1.0 on both axes, so spare width and height are spread evenly
		// across the three groups.
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(0,0,0,0);
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 0; 
		c.ipady = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridy = 0;
		//----------------------------
		
		JPanel panel1 = new JPanel();
		
		// Left-aligned flow with no horizontal gap and 2 px vertical gap keeps the icon buttons
		// packed side by side.
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT,0,2));
		panel1.setBorder(BorderFactory.createRaisedBevelBorder());
		c.gridx = 0;
		c.fill = GridBagConstraints.NONE;
		// Cell 0 with fill NONE keeps the button group at its preferred size, anchored WEST.
		layout.setConstraints(panel1, c);
		this.add(panel1);
	
		
		
		//Einfügen der Buttons in die Leiste
		//...................................

		
		//File objekt um Bilder nachher in ImageIcons umwandeln zu können
		//...............................................................
		
		File x = new File("DeVe.class");	
		//Die Bilder liegen im Unterverzeichnis "images" des Verzeichnisses oberhalb des aktuellen Arbeitsverzeichnisses.
		File file1 = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/btDisabled.gif");
		// The path starts from "DeVe.class" resolved against the working directory, so
		// getParentFile() is the working directory and getParent() is its parent; the images are
		// looked up in "images" beside the working directory. If a file is missing, checkeExistenz
		// reports it before the ImageIcon is created.
		checkeExistenz(file1,file1.getName());
		ImageIcon iconDisabled = new ImageIcon(file1.getAbsolutePath()); 

		File file0a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt1a.gif");
		checkeExistenz(file0a,file0a.getName());
		ImageIcon image0a = new ImageIcon(file0a.getAbsolutePath());
		
		File file0b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt1b.gif");
		checkeExistenz(file0b,file0b.getName());
		ImageIcon image0b = new ImageIcon(file0b.getAbsolutePath());
		
		File file0c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt1c.gif");
		checkeExistenz(file0c,file0c.getName());
		ImageIcon image0c = new ImageIcon(file0c.getAbsolutePath());
		
		// Each transport button uses three icons from the same set (normal "a", pressed "b",
		// rollover "c") plus the shared disabled icon.
		anfang = new JButton(image0a);
		anfang.setToolTipText("zeigt das erste Bild des Films");
		anfang.setPressedIcon(image0b);
		anfang.setDisabledIcon(iconDisabled);
		// With the content area, border and focus ring turned off, only the icon images are drawn.
		anfang.setContentAreaFilled(false);
		anfang.setBorderPainted(false);
		anfang.setFocusPainted(false);
		anfang.setRolloverIcon(image0c);
		anfang.setMargin(insetNull); 
		anfang.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				DeVe.first();
				
				// After jumping to the first frame the bar returns to the not-playing state: stop
				// and pause are disabled and the other transport buttons are enabled.
				enableButtons(false);
			}
		});
		
		
		panel1.add(anfang);
		
		
			
		
		File file1a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt2a.gif");
		checkeExistenz(file1a,file1a.getName());
		ImageIcon image1a = new ImageIcon(file1a.getAbsolutePath()); 
		
		File file1b= new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt2b.gif"); 
		checkeExistenz(file1b,file1b.getName());
		ImageIcon image1b = new ImageIcon(file1b.getAbsolutePath()); 
		
		File file1c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt2c.gif"); 
		checkeExistenz(file1c,file1c.getName());
		ImageIcon image1c = new ImageIcon(file1c.getAbsolutePath()); 
		// This button is never added to a container. It exists so that the static
		// ButtonsAktivierenNachEinmaligemSpielen can reach this instance's enableButtons through
		// the listener below.
		virtualEnabler = new JButton();
		virtualEnabler.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				//Buttons in den Zustand "nicht abspielend" versetzen
				enableButtons(false);
			}
		});
		
		
		back = new JButton(image1a);
		back.setToolTipText("zeigt das vorherige Bild");
		back.setPressedIcon(image1b);
		back.setDisabledIcon(iconDisabled);
		back.setContentAreaFilled(false);
		back.setBorderPainted(false);
		back.setFocusPainted(false);
		back.setRolloverIcon(image1c);
		back.setMargin(insetNull); 
		// Single-step buttons call DeVe only and leave the enabled states unchanged.
		back.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				DeVe.back();
			}
		});
		
		
		
		panel1.add(back);
		
		
		
		File file2a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt3a.gif"); 
		checkeExistenz(file2a,file2a.getName());
		ImageIcon image2a = new ImageIcon(file2a.getAbsolutePath()); 
		
		File file2b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt3b.gif"); 
		checkeExistenz(file2b,file2b.getName());
		ImageIcon image2b = new ImageIcon(file2b.getAbsolutePath()); 
		
		File file2c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt3c.gif"); 
		checkeExistenz(file2c,file2c.getName());
		ImageIcon image2c = new ImageIcon(file2c.getAbsolutePath()); 
		
		start = new JButton(image2a);
		start.setToolTipText("spielt den Film bis zum letzten Bild (im Loop-Modus, " +
				"wenn man von dort aus erneut klickt) ");
		start.setPressedIcon(image2b);
     	start.setDisabledIcon(iconDisabled);
		start.setContentAreaFilled(false);
		start.setBorderPainted(false);
		start.setFocusPainted(false);
		start.setRolloverIcon(image2c);
		start.setMargin(insetNull); 
		start.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// Playback is started first, then enableButtons(true) disables start and the
				// navigation buttons and enables stop and pause.
				DeVe.turnOn();
				enableButtons(true);
			}
		}

		);
		
		
		panel1.add(start);
		
		
		
		File file3a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt4a.gif"); 
		checkeExistenz(file3a,file3a.getName());
		ImageIcon image3a = new ImageIcon(file3a.getAbsolutePath());
		
		File file3b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt4b.gif");
		checkeExistenz(file3b,file3b.getName());
		ImageIcon image3b = new ImageIcon(file3b.getAbsolutePath()); 
		
		File file3c= new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt4c.gif"); 
		checkeExistenz(file3c,file3c.getName());
		ImageIcon image3c = new ImageIcon(file3c.getAbsolutePath()); 

		pause = new JButton(image3a);
		pause.setToolTipText("unterbricht die Wiedergabe des Films");
		pause.setPressedIcon(image3b);
		pause.setDisabledIcon(iconDisabled);
		pause.setContentAreaFilled(false);
		pause.setBorderPainted(false);
		pause.setFocusPainted(false);
		pause.setRolloverIcon(image3c);
		pause.setMargin(insetNull); 
		pause.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				
				// Pause and stop both return the bar to the not-playing state. Pause calls
				// DeVe.breaken, while stop calls DeVe.turnOff, which its tooltip says also shows
				// the first frame.
				DeVe.breaken();
				enableButtons(false);
			}
		});
		
		
		panel1.add(pause);
		
		
		
		File file4a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt5a.gif"); 
		checkeExistenz(file4a,file4a.getName());
		ImageIcon image4a = new ImageIcon(file4a.getAbsolutePath());
		
		File file4b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt5b.gif"); 
		checkeExistenz(file4b,file4b.getName());
		ImageIcon image4b = new ImageIcon(file4b.getAbsolutePath()); 
		
		File file4c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt5c.gif"); 
		checkeExistenz(file4c,file4c.getName());
		ImageIcon image4c = new ImageIcon(file4c.getAbsolutePath()); 
		// Same icon setup as the other transport buttons; only the order of the setter calls
		// differs.
		stop = new JButton(image4a);
		stop.setToolTipText("unterbricht die Wiedergabe des Films und zeigt das erste Bild");
		stop.setPressedIcon(image4b);
		stop.setFocusPainted(false);
		stop.setRolloverIcon(image4c);
		stop.setDisabledIcon(iconDisabled);
		stop.setContentAreaFilled(false);
		stop.setBorderPainted(false);
		stop.setMargin(insetNull); 
		stop.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				DeVe.turnOff();
				enableButtons(false);
			}
		});
		
	
		panel1.add(stop);
	
		
		File file5a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt6a.gif"); 
		checkeExistenz(file5a,file5a.getName());
		ImageIcon image5a = new ImageIcon(file5a.getAbsolutePath());
		 
		File file5b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt6b.gif"); 
		checkeExistenz(file5b,file5b.getName());
		ImageIcon image5b = new ImageIcon(file5b.getAbsolutePath()); 
	
		File file5c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt6c.gif"); 
		checkeExistenz(file5c,file5c.getName());
		ImageIcon image5c = new ImageIcon(file5c.getAbsolutePath()); 
		forward = new JButton(image5a);
		forward.setToolTipText("zeigt das nächste Bild");
		forward.setContentAreaFilled(false);
		forward.setPressedIcon(image5b);
		forward.setDisabledIcon(iconDisabled);
		forward.setBorderPainted(false);
		forward.setFocusPainted(false);
		forward.setRolloverIcon(image5c);
		forward.setMargin(insetNull); 
		forward.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// Steps one frame ahead without touching button states, like back.
				DeVe.forward();
			}

		}
		);
		
		
		
		panel1.add(forward);
		
		
		
		
		File file6a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt7a.gif"); 
		checkeExistenz(file6a,file6a.getName());
		ImageIcon image6a = new ImageIcon(file6a.getAbsolutePath());
		 
		File file6b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt7b.gif"); 
		checkeExistenz(file6b,file6b.getName());
		ImageIcon image6b = new ImageIcon(file6b.getAbsolutePath());
		
		File file6c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/bt7c.gif"); 
		checkeExistenz(file6c,file6c.getName());
		ImageIcon image6c = new ImageIcon(file6c.getAbsolutePath()); 
		// The "last frame" button mirrors anfang: it jumps through DeVe.last and then enables
		// navigation again.
		ende = new JButton(image6a);
		ende.setToolTipText("zeigt das letzte Bild des Films");
		ende.setPressedIcon(image6b);
		ende.setDisabledIcon(iconDisabled);
		ende.setContentAreaFilled(false);
		ende.setBorderPainted(false);
		ende.setFocusPainted(false);
		ende.setRolloverIcon(image6c);
		ende.setMargin(insetNull); 
		ende.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {

				DeVe.last();
				enableButtons(false);
			}
		});

		
		panel1.add(ende);
		
		//Button für häufiges Anzeigen aktueller Teilbild
		File file7a = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/btAkt.gif"); 
		checkeExistenz(file7a,file7a.getName());
		ImageIcon image7a = new ImageIcon(file7a.getAbsolutePath());
	
		File file7b = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/btAktP.gif"); 
		checkeExistenz(file7b,file7b.getName());
		ImageIcon image7b = new ImageIcon(file7b.getAbsolutePath());
		
		File file7c = new File(x.getAbsoluteFile().getParentFile().getParent()+"/images/btAktR.gif"); 
		checkeExistenz(file7c,file7c.getName());
		ImageIcon image7c =new ImageIcon(file7c.getAbsolutePath());
		// The akt icons follow another naming pattern (plain, "P" for pressed, "R" for rollover).
		// Its enabled state is never changed by enableButtons; it is driven only by the static
		// ButtonsAktivieren.
		akt = new JButton(image7a);
		akt.setToolTipText("zeigt das nächste zu analysierende Bild");
		akt.setPressedIcon(image7b);
		akt.setDisabledIcon(iconDisabled);
		akt.setContentAreaFilled(false);
		akt.setBorderPainted(false);
		akt.setFocusPainted(false);
		akt.setRolloverIcon(image7c);
		akt.setMargin(insetNull); 
		akt.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {

				// Asks DeVe for the current frame number to show that frame, then sets the
				// not-playing state.
				DeVe.aktuelleBildnummer();
				enableButtons(false);
			}
		});

		
		panel1.add(akt);
		
		//Geschwindigkeitsauswahl mit ToolTips
		
		
		
		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		// This etched border is replaced by the raised bevel border set further down, so only the
		// bevel is visible.
		comboPanel.setBorder(BorderFactory.createEtchedBorder());
		JPanel comboPane2 = new JPanel();
		// Two rows: the "Geschwindigkeit" label on top, and the combo box followed by the "fps"
		// label below it.
		comboPane2.setLayout(new GridLayout(2,1,0,0));
		JLabel bildproeSekunde = new JLabel("Geschwindigkeit: ");
		bildproeSekunde.setToolTipText("Klicken Sie auf die Zahl, um " +
				"die Wiedergabegeschwindigkeit zu verändern");
		box.setToolTipText("Klicken Sie auf die Zahl, um " +
				"die Wiedergabegeschwindigkeit zu verändern");	
		comboPane2.add(bildproeSekunde);		
		
		JPanel comboBoxPanel = new JPanel();
		comboBoxPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		comboBoxPanel.add(box);
		JLabel fps = new JLabel(" fps ");
		fps.setToolTipText("fps ≙ Frames Per Second, also Bilder pro Sekunde");
		comboBoxPanel.add(fps);
		
		
		
		comboPane2.add(comboBoxPanel);
		comboPanel.add(comboPane2);
		comboPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		comboPanel.setToolTipText("Klicken Sie auf die Zahl, um " +
				"die Wiedergabegeschwindigkeit zu verändern");

		JButton jButtonNeuerFilm = new JButton("   Bildfolge laden   ");
		jButtonNeuerFilm.setBackground(new Color(130,160,245));
		jButtonNeuerFilm.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonNeuerFilm.setToolTipText("Klicken Sie hier, wenn Sie einen anderen Film analysieren möchten");
		jButtonNeuerFilm.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// Loading another sequence is left entirely to DeVe; the button states here are
				// not reset.
				DeVe.ChangeMovie(); //Activiere neuen Film
			}
		});
		
		
		btInfo = new JButton("Info");
		btInfo.setBackground(new Color(150,180,250));
		btInfo.setBorder(BorderFactory.createRaisedBevelBorder());
		btInfo.setToolTipText("Klicken Sie hier, um Informatoinen zur aktuellen Bildfolge zu sehen");
		btInfo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				DeVe.zeigeBilderInfoUr(); //Zeige Bilderfolge info
			}
		});		
		
		
		 
		
		//Pane für Info Button und ChangeMovie Button
		JPanel paneLeftPanel = new JPanel();
		// The load and info buttons are stacked in two rows with gaps of 4 px horizontally and 3
		// px vertically.
		paneLeftPanel.setLayout(new GridLayout(2,1,4,3));
		paneLeftPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		paneLeftPanel.add(jButtonNeuerFilm);
		paneLeftPanel.add(btInfo);
		
		
		// The right group is added before the speed group, but gridx alone sets the column order:
		// buttons at 0, speed at 1, load/info at 2. It fills only vertically and stays anchored
		// EAST.
		c.gridx = 2;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.VERTICAL;
		layout.setConstraints(paneLeftPanel, c);
		add(paneLeftPanel);
		
		
		// The speed group is reset to anchor WEST and fills its cell both ways, taking its share
		// of the spare space.
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.BOTH;
		layout.setConstraints(comboPanel, c);
		add(comboPanel);
		
		//Stop und Pause defaultmäßig disabled
		enableButtons(false);
		
		
	}//Konstruktor ende
    //-----------------------------------  
	
	
	//Funktion, die Buttons je nach Bedarf an oder abschaltet
	//.......................................................
         public void enableButtons(boolean b) {

		// b means "playing". True enables only stop and pause; false enables start, the four
		// navigation buttons and anfang, and disables stop and pause. akt is never changed here.
		start.setEnabled(!b);
		forward.setEnabled(!b);
		back.setEnabled(!b);
		stop.setEnabled(b);
		pause.setEnabled(b);
		ende.setEnabled(!b);
		anfang.setEnabled(!b);
	}//enablebuttons ende

	
	
         //Funktion um "akt" Button zu aktivieren oder deaktivieren
     	//.......................................................
              public static void ButtonsAktivieren(boolean b) {
     		// Fails with a NullPointerException if no ButtonPanel has been constructed yet,
     		// because akt is still null.
     		akt.setEnabled(b);
              }//ButtonsAktivieren ende
              
         	//Funktion um Buttons zu aktivieren wenn man sich im loop-Modus (Nach dem 1.mal spielen) der Anzeige befindet
         	//.........................................................................................................
              public static void ButtonsAktivierenNachEinmaligemSpielen() {
              	
            	  
            	
            	  // doClick fires virtualEnabler's action listener, which calls
            	  // enableButtons(false) on the panel that created it; this is how static code
            	  // sets the not-playing state.
            	  virtualEnabler.doClick(); 
              }//ButtonsAktivierenNachEinmaligemSpielen() ende  
              
     
              //Funktion um Existenz der Bilddateien (Schaltflächen) im Unterverzeichnis images zu überprüfen
              //...............................................................................................
              public void checkeExistenz(File file1, String name) {
            	  // Only existence is checked. A file that exists but cannot be read as an image
            	  // still reaches new ImageIcon.
            	  if(!file1.exists()) {
            		  // The dialog is modal with DeVe.Kali as its parent, so the constructor waits
            		  // until the user dismisses it.
            		  JOptionPane.showMessageDialog(DeVe.Kali,
    	                      "Das Programm wird geschlossen, weil folgender Fehler " +
    	                      "aufgetreten ist:\n\n" +
    	                      "Das Bild \"" + name +"\" im Programmverzeichnis \"" +
    	                      "Deve\\images" +
    	                      "\" konnte\n" +
    	                      "nicht gefunden werden. " +
    	                      "Bitte stellen Sie sicher, " +
    	                      "dass sich im Verzeichnis\n" +
    	                      "\"DeVe\" das Unterverzeichnis \"images\", und darin die oben genannte\n" +
    	                      "Datei befinden. \n\n" +
    	                      "Falls das Problem weiterhin besteht, installieren Sie das Programm bitte neu!" ,
    	                      "Fehler!",
    	                      JOptionPane.INFORMATION_MESSAGE);
            		  // Shutdown is left to DeVe.programmBeenden. The constructor carries on to
            		  // the next image only if that call returns.
            		  DeVe.programmBeenden();
            	  }
              
              
              }// checkeExistenz ende
     
     }//ButtonPanel ende
         //-----------------
