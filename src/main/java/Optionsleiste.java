/*
 * Builds the right-hand options column of a measuring tool and holds all of its state in static
 * fields, so other classes such as DeVe can read it directly. The static init method assembles
 * seven titled, collapsible sections: the measured values table, correction buttons, experiment
 * description, tool description, frame interval, calibration, and marker design. It returns the
 * whole column inside a fixed-size scroll pane. The listeners keep base values (interval in
 * seconds in stTpP_in_s, calibration length in millimetres in stKalibrierungReal) and recompute
 * the shown text from them whenever the unit or value changes, then call DeVe.MesswerteSchreiben.
 * The string helpers at the end round to a count of significant digits, estimate a half-last-digit
 * error, propagate it through a quotient and format exponents as superscripts or as plain
 * "*10^(..)" text. init has to run, through the constructor, before any method that touches the
 * static widgets.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Extends JPanel, but almost everything is static; each constructor call stores the screen and
 * adds a freshly built column from init, so the static widget fields always point at the most
 * recently built column.
 */
public class Optionsleiste extends JPanel {
	static Compos screen;

	/**
	 * The four read-only columns of the measured values list: frame number, time, x and y. "Alle
	 * löschen" empties them; their text is filled by other classes.
	 */
	static JTextArea s1, s2, s3, s4;
	/**
	 * Footer row previewing the next entry; the four fields mirror the four columns of s1 to s4.
	 */
	static JTextField tableFooter1;
	static JTextField tableFooter2;
	static JTextField tableFooter3;
	static JTextField tableFooter4;
	/**
	 * Outer GridBag panel holding every section by row; saveFile climbs its parent chain to find
	 * the JFrame for its dialogs.
	 */
	static JPanel gesamterFrame;
	/**
	 * Passed as the column count of the table text areas and fields, so it sets their width, not a
	 * number of rows.
	 */
	static int intRows=4;
	// Zeitabstand zwischen zwei Bildern in Sekunden
	static String stTpP_in_s = "0.040"; 
	// doKalFak Double Kalibrierungsfaktor, Verhältnis von Meßstrecke in der Realtiät zu Eichstrecke im Bild
	static double doKalFak;
	// "intelligente" Einheitenumrechnung Zeit
	static byte byteEinheitZeitIndex; // 0 für ms, 1 für s, 2 für min, 3 für h
	/**
	 * Display string of the interval in the unit selected in cbEinheiten, with dot as decimal
	 * separator; the text field shows it with commas.
	 */
	static String AnzeigeEinheitenZeit; // z.B. Stunden nehmen, wenn stTpP_in_s groß ist
	/**
	 * Display string of the real calibration length in the unit selected in cbLaengenEinheiten.
	 */
	static String AnzeigeEinheitenLaenge; // z.B. Meter nehmen, wenn stKalibrierungReal groß ist
	// Textfelder und Combobox für TpP; cb = ComboBox, tf = TextField
	static JTextField tfTpP;
	/**
	 * Read-only field showing AnzeigeEinheitenLaenge; only the dialog behind btChangeKal changes
	 * the value.
	 */
	static JTextField tfKalReal;
	/**
	 * Read-only field showing the calibration factor and its error as "value±error".
	 */
	static JTextField tfKalFak;
	/**
	 * Interval unit selector; indices 0 to 3 mean ms, s, min, h, the same order as
	 * byteEinheitZeitIndex.
	 */
	static JComboBox cbEinheiten;
	/**
	 * Unit selector for the calibration factor; indices 0 to 2 are µm, mm and m per pixel, and the
	 * factor is scaled by 1000^(1-index) from its mm base.
	 */
	static JComboBox cbKalFak;
	/**
	 * Unit selector for the real calibration length; index 1 (mm) is the base unit of
	 * stKalibrierungReal.
	 */
	static JComboBox cbLaengenEinheiten;
	/**
	 * Significant digits of the last confirmed calibration input; the cbLaengenEinheiten listener
	 * rounds to this count. It starts at 3, matching the default "20.0".
	 */
	static int intGueltigeStellenDerEingabe=3;
	// Messstrecke in Pixel im Bild
	static float flKalibrierungPixel=630f;
	// Meßstrecke in Realität
	static double doKalibrierungReal;
	// Meßstrecke in Realität in [ mm ]
	static String stKalibrierungReal =  "20.0";
	// "intelligente" Einheitenumrechnung Länge
	static byte byteEinheitLaengenIndex = 0; // 0 für mum, 1 für mm, 2 für m
	// Kalibrierungsfaktor zur Anzeige
	static String stKalFakAnzeige;
	// error in kal.Fak in einfacher Potenzschreibweise
	static String stKalFakFehlerExakt="";
	// Fehler auf KalFak mit erster Stelle gerundet
	static String stKalFakFehlerAnzeige="";
	/**
	 * Plain-text calibration factor with unit and "Genauigkeit" error, built by
	 * KalibrierungsfaktorAufloesen with "*10^(..)" instead of superscripts; it is public static so
	 * other classes can read it.
	 */
	static String KalFakAUSGABE;
	/**
	 * Plain-text interval with unit name, built by ZeitAufloesen in the same way as KalFakAUSGABE.
	 */
	static String ZeitAUSGABE;
	
	/**
	 * Scroll pane of the measured values table; its preferred width is the reference width for the
	 * filler panels, labels and buttons of every section.
	 */
	static JScrollPane jsp;
	/**
	 * Static holder of gesamterFrame; listeners call validate() on it after showing or hiding
	 * parts, and dialogs use it as their parent.
	 */
	static JPanel panel     = new JPanel();

	/**
	 * Labels for the yes/no dialog; "Ja" is index 0, so showOptionDialog returns 0 for yes.
	 */
	static Object[] options = {"Ja", "Nein"};

	// Temporäres Attribut für Kalibrierung
	static String KalDistanceReal =  "20.0";
	/**
	 * Unit string returned by DialogKalibrierung.showDimension after the calibration dialog.
	 */
	static String KalDimensionReal; // µm mm oder m als physikalische Einheit der Länge
	// Temporäres Attribut für TimeShift
	static String TimeDistance; // TpP wie es vom Dialog zurückgegeben wurde
	/**
	 * Unit string from KorrekturZeit.showTimeDimension; it selects the factor that converts
	 * TimeDistance to seconds.
	 */
	static String TimeDimension; // ms, s, min oder h als physikalische Einheit der Zeit
	/** true, solange der Zeitabstand noch nicht über den Dialog gesetzt wurde
	 */
	static boolean nochNichtZeitAktualisiert=true;
	/** true, solange die Kalibrierung noch nicht mit OK abgeschlossen wurde
	 */
	static boolean nochNichtKalAktualisiert=true;
	/** true, wenn PartBeforeE zuletzt eine Exponentenschreibweise umgewandelt hat
	 */
	static boolean hasE=false;
	// Designs ...
	static int selectedName;
	/**
	 * Marker design settings sent to the XDesign dialog as its start values and then passed on to
	 * DeVe.design_aendern; init sets the start values.
	 */
	static int selectedLength;
	static int selectedBrightness;
	static int selectedForm;
	static int selectedDicke;
	static int selectedFill;
	static int selectedVerb;
	static int selectedVerb2;
	// kleine Schrift für die Buttons zum Ein- und Ausblenden
	static Font f_small, f_thin, f_aktuell;
	// Filedialog ...
	static FileDialog filedialog;
	/**
	 * When not empty, the save dialog opens in this directory; openFileDialog only reads it.
	 */
	static String str_file_directory="";
	static String str_file_name="";
	// ErrorDialog ...
	static ErrorDialog errordialog;
	/**
	 * Holds the text that "Messwerte exportieren" writes to disk; it is never placed in the
	 * layout, and other classes fill it.
	 */
	static JTextArea virtualEditor;
	// Versuchs/-werkzeugbeschreibung
	static JTextArea taVersuchsbeschreibung = new JTextArea();
	/**
	 * Tool description text; created in init and shown in its own collapsible section.
	 */
	static JTextArea taWerkzeugbeschreibung;
	// notwendig für Buttonfunktionaliät
	static JButton btChangeKal;
	static JLabel lbKal;
	static JButton btShowMess;
	static JButton btMessExpo;
	static JButton btKommentar;

	/**
	 * Builds the column top to bottom and places each section in gesamterFrame with gbc1.gridy: 0
	 * measured values, 1 correction, 2 experiment description, 3 tool description, 4 interval, 5
	 * calibration, 6 design, 7 filler. Every section has an "ausblenden"/"anzeigen" pair at row 0,
	 * anchored east. Only one of the pair is visible at a time: Min hides the content and shows
	 * Max, and Max reverses it. At the end every section except the measured values is collapsed
	 * by clicking its Min button.
	 */
	public static JPanel init()
	{
		// A new text area on every init, so text exported through saveFile comes only from what
		// was written after the last init.
		virtualEditor = new JTextArea();

		GridBagLayout         gbl1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();

		gesamterFrame = new JPanel();
		gesamterFrame.setLayout(gbl1);

		// gbc1 keeps gridx 0 for all sections; only gridy and fill change before each section is
		// added.
		gbc1.weightx   = 1;
		gbc1.weighty   = 1;
		gbc1.insets    = new Insets(6,0,6,0);
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.gridx = 0;

		// 0. Überschrift Messwerte...

		GridBagLayout         gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();



		JPanel pnMesswerte = new JPanel();
		pnMesswerte.setLayout(gbl);



		JPanel pnMesswerte1 = new JPanel();
		// The vertical scrollbar is always shown so the column width does not jump when the list
		// grows past its height.
		jsp = new JScrollPane(pnMesswerte1,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// One 1×4 GridLayout is reused for body, header and footer, so their four columns line up.
		GridLayout gridlayout1 = new GridLayout(1,4);
		pnMesswerte1.setLayout(gridlayout1);

		// Three visible rows and intRows columns per area.
		s1=new JTextArea("",3,intRows);
		s2=new JTextArea("",3,intRows);
		s3=new JTextArea("",3,intRows);
		s4=new JTextArea("",3,intRows);
		s1.setToolTipText("Bildnummer des Messwertes");
		s2.setToolTipText("Zeitpunkt des Messwertes in [Sekunden]");
		s3.setToolTipText("X-Koordinate des Messwertes in [Pixel]");
		s4.setToolTipText("Y-Koordinate des Messwertes in [Pixel]");
		s1.setBorder(BorderFactory.createEtchedBorder());
		s2.setBorder(BorderFactory.createEtchedBorder());
		s3.setBorder(BorderFactory.createEtchedBorder());
		s4.setBorder(BorderFactory.createEtchedBorder());
		s1.setEditable(false);
		s2.setEditable(false);
		s3.setEditable(false);
		s4.setEditable(false);

		pnMesswerte1.add(s1);
		pnMesswerte1.add(s2);
		pnMesswerte1.add(s3);
		pnMesswerte1.add(s4);

		JPanel pnMesswerte2 = new JPanel();
		pnMesswerte2.setLayout(gridlayout1);

		JTextField tableHeader1=new JTextField("Nr.",intRows);
		JTextField tableHeader2=new JTextField("Zeit",intRows);
		JTextField tableHeader3=new JTextField("X",intRows);
		JTextField tableHeader4=new JTextField("Y",intRows);
		tableHeader1.setToolTipText("Bildnummer des Messwertes");
		tableHeader2.setToolTipText("Zeitpunkt des Messwertes in [Sekunden]");
		tableHeader3.setToolTipText("X-Koordinate des Messwertes in [Pixel]");
		tableHeader4.setToolTipText("Y-Koordinate des Messwertes in [Pixel]");
		tableHeader1.setHorizontalAlignment(JTextField.CENTER);
		tableHeader2.setHorizontalAlignment(JTextField.CENTER);
		tableHeader3.setHorizontalAlignment(JTextField.CENTER);
		tableHeader4.setHorizontalAlignment(JTextField.CENTER);
		tableHeader1.setEditable(false);
		tableHeader2.setEditable(false);
		tableHeader3.setEditable(false);
		tableHeader4.setEditable(false);
		tableHeader1.setBorder(BorderFactory.createEtchedBorder());
		tableHeader2.setBorder(BorderFactory.createEtchedBorder());
		tableHeader3.setBorder(BorderFactory.createEtchedBorder());
		tableHeader4.setBorder(BorderFactory.createEtchedBorder());
		pnMesswerte2.add(tableHeader1);
		pnMesswerte2.add(tableHeader2);
		pnMesswerte2.add(tableHeader3);
		pnMesswerte2.add(tableHeader4);
		// The header row is set as the column header view so it stays visible while the list
		// scrolls.
		jsp.setColumnHeaderView(pnMesswerte2);
		gbc.fill        = GridBagConstraints.BOTH;
		gbc.weightx     = 1;
		gbc.insets      = new Insets(0,0,0,0);
		gbc.gridwidth   = 1;
		gbc.gridy       = 1;
		// Keeps the computed width but fixes the list height at 75 pixels; later sizes derive from
		// this, for example the description boxes get 75/3*2 = 50 pixels.
		Dimension dim01=new Dimension((int)jsp.getPreferredSize().getWidth(),75);
		jsp.setPreferredSize(dim01);
		gbl.setConstraints(jsp,gbc);
		pnMesswerte.add(jsp);

		JTextField naechsterKlick=new JTextField("aktuelle Mausposition:");
		naechsterKlick.setEditable(false);
		naechsterKlick.setBorder(BorderFactory.createEtchedBorder());
		gbc.gridx       = 0;
		gbc.gridy       = 2;
		gbc.insets      = new Insets(0,0,0,0);
		gbc.fill        = GridBagConstraints.NONE;
		gbc.anchor      = GridBagConstraints.WEST;
		gbl.setConstraints(naechsterKlick,gbc);
		// The label gets the header panel's preferred size so it spans the four columns.
		naechsterKlick.setPreferredSize(new Dimension(pnMesswerte2.getPreferredSize()));
		pnMesswerte.add(naechsterKlick);

		JPanel pnMesswerte3 = new JPanel(); // Anzeige für den nächsten Eintrag
		pnMesswerte3.setLayout(gridlayout1);


		tableFooter1=new JTextField("",intRows);
		tableFooter2=new JTextField("",intRows);
		tableFooter3=new JTextField("",intRows);
		tableFooter4=new JTextField("",intRows);
		tableFooter1.setHorizontalAlignment(JTextField.CENTER);
		tableFooter2.setHorizontalAlignment(JTextField.CENTER);
		tableFooter3.setHorizontalAlignment(JTextField.CENTER);
		tableFooter4.setHorizontalAlignment(JTextField.CENTER);
		tableFooter1.setEditable(false);
		tableFooter2.setEditable(false);
		tableFooter3.setEditable(false);
		tableFooter4.setEditable(false);
		tableFooter1.setToolTipText("Bildnummer des nächsten Messwertes");
		tableFooter2.setToolTipText("Zeitpunkt des nächsten Messwertes in [Sekunden]");
		tableFooter3.setToolTipText("X-Koordinate des nächsten Messwertes in [Pixel]");
		tableFooter4.setToolTipText("Y-Koordinate des nächsten Messwertes in [Pixel]");
		tableFooter1.setBorder(BorderFactory.createEtchedBorder());
		tableFooter2.setBorder(BorderFactory.createEtchedBorder());
		tableFooter3.setBorder(BorderFactory.createEtchedBorder());
		tableFooter4.setBorder(BorderFactory.createEtchedBorder());
		pnMesswerte3.add(tableFooter1);
		pnMesswerte3.add(tableFooter2);
		pnMesswerte3.add(tableFooter3);
		pnMesswerte3.add(tableFooter4);
		gbc.gridx       = 0;
		gbc.gridy       = 3;

		// gbc still holds the fill and insets from the label above; only the row and anchor change
		// here.
		gbc.anchor      = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(pnMesswerte3,gbc);
		pnMesswerte.add(pnMesswerte3);

		btMessExpo = new JButton("Messwerte exportieren");
		gbc.gridx       = 0;
		gbc.gridy       = 4;
		gbc.insets      = new Insets(2,0,0,0);
		gbc.fill        = GridBagConstraints.HORIZONTAL;

		btMessExpo.setBackground(new Color(130, 160, 245));
		btMessExpo.setBorder(BorderFactory.createRaisedBevelBorder());
		btMessExpo.setToolTipText("Klicken Sie hier, um die Messwerte abzuspeichern");



		gbl.setConstraints(btMessExpo,gbc);
		pnMesswerte.add(btMessExpo);
		btMessExpo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
			{
				// Writes virtualEditor to a user-chosen file; see saveFile.
				saveFile();
			}
		});	//End of addActionListener() for btMessExpo

		btShowMess = new JButton("Messwerte anzeigen");
		gbc.gridx       = 0;
		gbc.gridy       = 5;
		gbc.insets      = new Insets(2,0,0,0);
		gbc.fill        = GridBagConstraints.HORIZONTAL;

		btShowMess.setBackground(new Color(150, 180, 250));
		btShowMess.setBorder(BorderFactory.createRaisedBevelBorder());
		btShowMess.setToolTipText("Klicken Sie hier, um die Messwerte anzuzeigen");

		gbl.setConstraints(btShowMess,gbc);
		pnMesswerte.add(btShowMess);
		btShowMess.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The measured values dialog itself is provided by DeVe.
				DeVe.OeffneMesswertDialog();
			}
		});	//End of addActionListener() for btShowMess

		btKommentar = new JButton("Kommentar hinzufügen");
		btKommentar.setBackground(Color.lightGray);
		gbc.gridx       = 0;
		gbc.gridy       = 6;
		gbc.insets      = new Insets(2,0,0,0);
		gbc.fill        = GridBagConstraints.HORIZONTAL;
		btKommentar.setBackground(new Color(170, 200, 255));
		btKommentar.setBorder(BorderFactory.createRaisedBevelBorder());
		btKommentar.setToolTipText("Klicken Sie hier, um zu diesem Bild einen Kommentar hinzuzufügen");
		gbl.setConstraints(btKommentar,gbc);
		pnMesswerte.add(btKommentar);
		btKommentar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Lays out the column again before DeVe opens the comment dialog.
				Optionsleiste.panel.validate();
				DeVe.OeffneKommentarDialog();
			}
		});


		/* "+/-"s für MesswertePanel ganz rechts in der Überschrift des Panels */
		JButton bt3Max = new JButton("anzeigen \u25bc");
		JButton bt3Min = new JButton("ausblenden \u25b2");
		bt3Min.setToolTipText("Klicken Sie hier, um die Messwerte auszublenden");
		bt3Max.setToolTipText("Klicken Sie hier, um die Messwerte anzuzeigen");
		// Starts hidden because the section starts expanded; the two buttons must never be visible
		// together.
		bt3Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt3Max.setBorderPainted(false);
		bt3Min.setBorderPainted(false);
		bt3Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				jsp.setVisible(true);
				naechsterKlick.setVisible(true);
				pnMesswerte3.setVisible(true);
				btMessExpo.setVisible(true);
				// anzeigen & ausblenden togglen
				bt3Max.setVisible(false);
				bt3Min.setVisible(true);
				btShowMess.setVisible(true);
				btKommentar.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt3Max
		bt3Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				jsp.setVisible(false);
				naechsterKlick.setVisible(false);
				pnMesswerte3.setVisible(false);
				btMessExpo.setVisible(false);
				// anzeigen & ausblenden togglen
				bt3Max.setVisible(true);
				bt3Min.setVisible(false);
				Optionsleiste.panel.validate();
				btShowMess.setVisible(false);
				btKommentar.setVisible(false);
			}
		});	//End of addActionListener() for bt3Min

		// A font three points smaller than the button default; it is recomputed the same way for
		// every section and overwrites the static f_small each time.
		f_aktuell = bt3Max.getFont();
		// kleine Schrift erzeugen
		f_small = new Font( f_aktuell.getName() , Font.PLAIN , f_aktuell.getSize() - 3 );
		bt3Max.setFont(f_small);
		bt3Min.setFont(f_small);
		Dimension d_bt3 = new Dimension(70,14);
		bt3Max.setPreferredSize(d_bt3);
		bt3Min.setPreferredSize(d_bt3);
		bt3Max.setForeground(Color.blue);
		bt3Min.setForeground(Color.red);
		Insets in01 = new Insets(0,0,0,0);
		bt3Max.setMargin(in01);
		bt3Min.setMargin(in01);
		gbc.insets    	  = new Insets(0,0,0,0);
		gbc.ipadx     	  = 0;
		gbc.ipady     	  = 0;
		gbc.fill      	  = GridBagConstraints.NONE;
		gbc.anchor    	  = GridBagConstraints.EAST;
		// REMAINDER together with anchor EAST puts the fold button at the right end of its row.
		gbc.gridwidth 	  = GridBagConstraints.REMAINDER;
		// gbc.gridy is still 6 from btKommentar here, so bt3Max sits below the buttons it reveals;
		// bt3Min is placed in row 0.
		gbl.setConstraints(bt3Max,gbc);
		pnMesswerte.add(bt3Max);
		gbc.gridy     	  = 0;
		gbl.setConstraints(bt3Min,gbc);
		pnMesswerte.add(bt3Min);

		// A one-pixel-high filler as wide as jsp that keeps the section width when its content is
		// hidden; the same trick is used in each section.
		JPanel pnDummy2=new JPanel();
		Dimension dim02=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy2.setPreferredSize(dim02);
		gbc.gridy = 5;
		gbl.setConstraints(pnDummy2,gbc);
		pnMesswerte.add(pnDummy2);

		pnMesswerte.setBorder(BorderFactory.createTitledBorder("Messwerte"));
		gbc1.gridy = 0;
		gbl1.setConstraints(pnMesswerte,gbc1);
		gesamterFrame.add(pnMesswerte);

		// Same width as jsp and two thirds of its height: 75 * 2 / 3 = 50 pixels.
		Dimension dim04=new Dimension((int)jsp.getPreferredSize().getWidth(),(int)((jsp.getPreferredSize().getHeight()/3)*2));
		JScrollPane jspVersuchsbeschreibung = new JScrollPane(taVersuchsbeschreibung, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jspVersuchsbeschreibung.setPreferredSize(dim04);
		//Demo-Text
		taVersuchsbeschreibung.append("Aufnahmegeschwindigkeit:\n"+
									"5 Bilder pro Minute\n"+
									"Elektrolytische Anlagerung in einer 0,5-molaren CuSO4-Lösung CuSO4 in einer Petrischale ohne Deckel mit Filterpapier\n"+
									"Menge: 5 ml\n"+
									"Spannung: 30 V\t\n"+
									"Stromstärke: 60-30 mA\t\n"+
									"Beobachtungsdauer des gesamten Versuchverlaufs: 1 min\n"+
									"Sichtfläche: 21,8 x 18,2 mm\n\n"+
									"Die momentan eingestellte Schrittweite entnehmen Sie bitte dem unteren Info-Button!");
		taVersuchsbeschreibung.setEditable(false);
		taVersuchsbeschreibung.setLineWrap(true);
		taVersuchsbeschreibung.setWrapStyleWord(true);
		// Read-only areas and fields get a darker shade of the label background so they look
		// distinct from editable input.
		taVersuchsbeschreibung.setBackground(naechsterKlick.getBackground().darker());

		JPanel pnVersuchsbeschreibung = new JPanel();
		GridBagLayout         gbl4 = new GridBagLayout();
		GridBagConstraints gbc4 = new GridBagConstraints();
		pnVersuchsbeschreibung.setLayout(gbl4);
		/* "+/-"s für VersuchsbeschreibungsPanel ganz rechts in der Überschrift des Panels */
		JButton bt1Max = new JButton("anzeigen \u25bc");
		JButton bt1Min = new JButton("ausblenden \u25b2");
		bt1Min.setToolTipText("Klicken Sie hier, um die Versuchsbeschreibung auszublenden");
		bt1Max.setToolTipText("Klicken Sie hier, um die Versuchsbeschreibung anzuzeigen");
		bt1Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt1Max.setBorderPainted(false);
		bt1Min.setBorderPainted(false);
		bt1Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				taVersuchsbeschreibung.setVisible(true);
				jspVersuchsbeschreibung.setVisible(true);
				bt1Max.setVisible(false);
				bt1Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt1Max
		bt1Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				taVersuchsbeschreibung.setVisible(false);
				jspVersuchsbeschreibung.setVisible(false);
				bt1Max.setVisible(true);
				bt1Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt1Min
		f_aktuell = bt1Max.getFont();
		// kleine Schrift erzeugen
		f_small = new Font( f_aktuell.getName() , Font.PLAIN , f_aktuell.getSize() - 3 );
		bt1Max.setFont(f_small);
		bt1Min.setFont(f_small);
		Dimension d_bt1 = new Dimension(70,14);
		bt1Max.setPreferredSize(d_bt1);
		bt1Min.setPreferredSize(d_bt1);
		bt1Max.setForeground(Color.blue);
		bt1Min.setForeground(Color.red);
		Insets in03 = new Insets(0,0,0,0);
		bt1Max.setMargin(in03);
		bt1Min.setMargin(in03);
		gbc4.insets    	= new Insets(0,0,0,0);
		gbc4.ipadx     	  = 0;
		gbc4.ipady     	  = 0;
		gbc4.fill      	  = GridBagConstraints.NONE;
		gbc4.anchor    	  = GridBagConstraints.EAST;
		gbc4.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl4.setConstraints(bt1Max,gbc4);
		pnVersuchsbeschreibung.add(bt1Max);
		gbc4.gridy     = 0;
		gbl4.setConstraints(bt1Min,gbc4);
		pnVersuchsbeschreibung.add(bt1Min);

		JPanel pnDummy4=new JPanel();
		Dimension dim41=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy4.setPreferredSize(dim41);
		gbc4.gridy = 2;
		gbl4.setConstraints(pnDummy4,gbc4);
		pnVersuchsbeschreibung.add(pnDummy4);
		// Collapses the section already here, before the text's scroll pane is added; the block at
		// the end of init clicks it again along with the other sections.
		bt1Min.doClick();
		gbc4.gridy = 1;
		gbl4.setConstraints(jspVersuchsbeschreibung,gbc4);

		pnVersuchsbeschreibung.setBorder(BorderFactory.createTitledBorder("Versuchsbeschreibung"));
		pnVersuchsbeschreibung.add(jspVersuchsbeschreibung);
		gbc1.gridy = 2;
		gbc1.fill  = GridBagConstraints.HORIZONTAL;
		gbl1.setConstraints(pnVersuchsbeschreibung,gbc1);
		gesamterFrame.add(pnVersuchsbeschreibung);


		// Same 50-pixel height as the experiment description box.
		Dimension dim05=new Dimension((int)jsp.getPreferredSize().getWidth(),(int)((jsp.getPreferredSize().getHeight()/3)*2));
		taWerkzeugbeschreibung = new JTextArea();
		JScrollPane jspWerkzeugbeschreibung = new JScrollPane(taWerkzeugbeschreibung, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jspWerkzeugbeschreibung.setPreferredSize(dim05);
		//Demo-Text
		taWerkzeugbeschreibung.append("Beschreibung des Werkzeugs, das in der linken Werkzeugleiste angewählt werden kann");
		taWerkzeugbeschreibung.setEditable(false);
		taWerkzeugbeschreibung.setLineWrap(true);
		taWerkzeugbeschreibung.setWrapStyleWord(true);
		taWerkzeugbeschreibung.setBackground(naechsterKlick.getBackground().darker());


		JPanel pnWerkzeugbeschreibung = new JPanel();
		GridBagLayout         gbl5 = new GridBagLayout();
		GridBagConstraints gbc5 = new GridBagConstraints();
		pnWerkzeugbeschreibung.setLayout(gbl5);
		/* "+/-"s für WerkzeugbeschreibungsPanel ganz rechts in der Überschrift des Panels */
		JButton bt2Max = new JButton("anzeigen \u25bc");
		JButton bt2Min = new JButton("ausblenden \u25b2");
		bt2Min.setToolTipText("Klicken Sie hier, um die Beschreibung des aktuellen Werkzeugs auszublenden");
		bt2Max.setToolTipText("Klicken Sie hier, um die Beschreibung des aktuellen Werkzeugs anzuzeigen");
		bt2Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt2Max.setBorderPainted(false);
		bt2Min.setBorderPainted(false);
		bt2Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				taWerkzeugbeschreibung.setVisible(true);
				jspWerkzeugbeschreibung.setVisible(true);
				bt2Max.setVisible(false);
				bt2Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt2Max
		bt2Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				taWerkzeugbeschreibung.setVisible(false);
				jspWerkzeugbeschreibung.setVisible(false);
				bt2Max.setVisible(true);
				bt2Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt2Min
		f_aktuell = bt2Max.getFont();
		// kleine Schrift erzeugen
		f_small = new Font( f_aktuell.getName() , Font.PLAIN , f_aktuell.getSize() - 3 );
		bt2Max.setFont(f_small);
		bt2Min.setFont(f_small);
		Dimension d_bt2 = new Dimension(70,14);
		bt2Max.setPreferredSize(d_bt2);
		bt2Min.setPreferredSize(d_bt2);
		bt2Max.setForeground(Color.blue);
		bt2Min.setForeground(Color.red);
		bt2Max.setMargin(in03);
		bt2Min.setMargin(in03);
		gbc5.insets    	  = new Insets(0,0,0,0);
		gbc5.ipadx     	  = 0;
		gbc5.ipady     	  = 0;
		gbc5.fill      	  = GridBagConstraints.NONE;
		gbc5.anchor    	  = GridBagConstraints.EAST;
		gbc5.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl5.setConstraints(bt2Max,gbc5);
		pnWerkzeugbeschreibung.add(bt2Max);
		gbc5.gridy     = 0;
		gbl5.setConstraints(bt2Min,gbc5);
		pnWerkzeugbeschreibung.add(bt2Min);

		JPanel pnDummy5=new JPanel();
		Dimension dim42=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy5.setPreferredSize(dim42);
		gbc5.gridy = 2;
		gbl5.setConstraints(pnDummy5,gbc5);
		pnWerkzeugbeschreibung.add(pnDummy5);
		gbc5.gridy = 1;
		gbl5.setConstraints(jspWerkzeugbeschreibung,gbc5);

		pnWerkzeugbeschreibung.setBorder(BorderFactory.createTitledBorder("Werkzeugbeschreibung"));
		pnWerkzeugbeschreibung.add(jspWerkzeugbeschreibung);
		gbc1.gridy = 3;
		gbl1.setConstraints(pnWerkzeugbeschreibung,gbc1);
		gesamterFrame.add(pnWerkzeugbeschreibung);

		// Row 1 holds the two correction buttons side by side; row 0 holds the fold pair.
		JPanel pnKorrekturTabPoints = new JPanel();
		GridBagLayout         gbl2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		pnKorrekturTabPoints.setLayout(gbl2);

		JButton btBack = new JButton("Letzten löschen");
		btBack.setToolTipText("Klicken Sie hier, um den letzten Messwert zu löschen");
		btBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Removing the last value is handled entirely by DeVe.
				DeVe.letzten_wert_loeschen();
			}

		});
		Insets in02 = new Insets(2,2,2,2);
		btBack.setMargin(in02);
		btBack.setBackground(new Color(255, 220, 50));

		JButton btClear = new JButton("Alle löschen");
		btClear.setToolTipText("Klicken Sie hier, um alle bisherigen Messwerte zu löschen");
		btClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Asks first with "Nein" as the default button; closing the dialog returns -1,
				// which, like "Nein", leaves everything unchanged.
				int n = JOptionPane.showOptionDialog((Component)DeVe.akt_comp,"Sind Sie sicher, dass Sie alle Messwerte löschen möchten?","Achtung!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
				if(n==0){
					// Empties the four shown columns before DeVe clears its own stored values.
					s1.setText("");
					s2.setText("");
					s3.setText("");
					s4.setText("");
					Container container=btClear;
					while(!(container instanceof CloseableFrame))
						container = container.getParent();
					DeVe.alle_werte_loeschen();
				}
			}
		});
		btClear.setBackground(new Color(255, 84, 67));
		btClear.setMargin(in02);
		gbc2.fill = GridBagConstraints.HORIZONTAL;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.gridy = 1;
		gbc2.gridx = 0;
		gbc2.insets     = new Insets(0,4,0,4);
		gbl2.setConstraints(btBack, gbc2);
		gbc2.gridx = 1;
		gbl2.setConstraints(btClear, gbc2);

		pnKorrekturTabPoints.add(btBack);
		pnKorrekturTabPoints.add(btClear);

		/* "+/-"s für Korrektur-Messpunkte-Panel ganz rechts in der Überschrift des Panels */
		JButton bt4Max = new JButton("anzeigen \u25bc");
		JButton bt4Min = new JButton("ausblenden \u25b2");
		bt4Min.setToolTipText("Klicken Sie hier, um die Buttons zum Korrigieren der Messwerte auszublenden");
		bt4Max.setToolTipText("Klicken Sie hier, um die Buttons zum Korrigieren der Messwerte anzuzeigen");
		bt4Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt4Max.setBorderPainted(false);
		bt4Min.setBorderPainted(false);
		bt4Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btBack.setVisible(true);
				btClear.setVisible(true);
				bt4Max.setVisible(false);
				bt4Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt4Max
		bt4Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btBack.setVisible(false);
				btClear.setVisible(false);
				bt4Max.setVisible(true);
				bt4Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt4Min


		f_aktuell = bt4Max.getFont();
		// kleine Schrift erzeugen
		f_small = new Font( f_aktuell.getName() , Font.PLAIN , f_aktuell.getSize() - 3 );
		bt4Max.setFont(f_small);
		bt4Min.setFont(f_small);
		Dimension d_bt4 = new Dimension(70,14);
		// d_bt2 has the same 70×14 size as d_bt4, so the result matches the other fold buttons.
		bt4Max.setPreferredSize(d_bt2);
		bt4Min.setPreferredSize(d_bt2);
		bt4Max.setForeground(Color.blue);
		bt4Min.setForeground(Color.red);

		bt4Max.setMargin(in02);
		bt4Min.setMargin(in02);
		gbc2.insets    	= new Insets(0,0,0,0);
		gbc2.ipadx     	  = 0;
		gbc2.ipady     	  = 0;
		gbc2.fill      	  = GridBagConstraints.NONE;
		gbc2.anchor    	  = GridBagConstraints.EAST;
		gbc2.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(bt4Max,gbc2);
		pnKorrekturTabPoints.add(bt4Max);
		gbc2.gridx     = 0;
		gbc2.gridy     = 0;
		gbl2.setConstraints(bt4Min,gbc2);
		pnKorrekturTabPoints.add(bt4Min);

		JPanel pnDummy7 = new JPanel();
		Dimension dim7=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy7.setPreferredSize(dim7);
		gbc2.gridy = 2;
		gbl2.setConstraints(pnDummy7,gbc2);
		pnKorrekturTabPoints.add(pnDummy7);

		pnKorrekturTabPoints.setBorder(BorderFactory.createTitledBorder("Korrektur der Messwerte"));
		gbc1.gridy = 1;
		gbc1.fill  = GridBagConstraints.HORIZONTAL;
		gbl1.setConstraints(pnKorrekturTabPoints,gbc1);
		gesamterFrame.add(pnKorrekturTabPoints);


		// Interval section: label, value field with unit box, and the "Zeit ändern..." button in
		// rows 1 to 3.
		JPanel pnTimeShift = new JPanel();
		GridBagLayout gbl3 = new GridBagLayout();
		GridBagConstraints gbc3 = new GridBagConstraints();
		pnTimeShift.setLayout(gbl3);

		JLabel lbTpP = new JLabel();
		lbTpP.setText("zeitl. Abstand "+"zwischen zwei Bildern: ");
		Font oriFont=lbTpP.getFont();
		// normale (nicht fette) Schrift in Originalgröße
		Font f_normal = new Font(oriFont.getName(),Font.PLAIN,oriFont.getSize());
		lbTpP.setFont(f_normal);
		lbTpP.setPreferredSize(new Dimension((int)jsp.getPreferredSize().getWidth()-6,(int)lbTpP.getPreferredSize().getHeight()));
		JButton btChangeTime = new JButton("Zeit ändern...");
		btChangeTime.setToolTipText("Klicken Sie hier, um zeitlichen Abstand zwischen zwei Bildern zu verändern");
		btChangeTime.setMargin(in02);
		// The order of these entries must match the indices used by byteEinheitZeitIndex,
		// Einheiten_umrechnen and ZeitAufloesen.
		String[] listEinheiten = new String[4];
		listEinheiten[0] = " ms";
		listEinheiten[1] = " s";
		listEinheiten[2] = " min";
		listEinheiten[3] = " h";
		cbEinheiten = new JComboBox(listEinheiten);
		tfTpP = new JTextField(5);
		tfTpP.setToolTipText("Anzeige der Zeitdauer zwischen zwei Bildern bei der Aufnahme");

		btChangeTime.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The full unit name shown in the dialog is taken from the current unit box
				// selection.
				String AcknowledgeDimension = "";
				switch (cbEinheiten.getSelectedIndex())
				{
					case 0: AcknowledgeDimension = "ms (Millisekunden)"; break;
					case 1: AcknowledgeDimension = "s (Sekunden)"; break;
					case 2: AcknowledgeDimension = "min (Minuten)"; break;
					case 3: AcknowledgeDimension = "h (Stunden)"; break;
				}
				// KorrekturZeit returns the typed value as a string; the unit and the OK state are
				// read from it right after the dialog.
				TimeDistance = KorrekturZeit.showTime(Optionsleiste.panel, "Zeit",tfTpP.getText(),AcknowledgeDimension);
				TimeDimension = KorrekturZeit.showTimeDimension();
				if(KorrekturZeit.showOKgeklickt()) // wenn OK gedrückt wurde
				{
					nochNichtZeitAktualisiert = false;

					// Rounds the input to its own significant digits, then converts it to seconds;
					// factor stays 0.001 when the unit is ms. For example, "2.50" min has 3
					// digits; 2.50 * 60 gives "150", which is at least 60 and below 3600, so the
					// unit box switches to min and the field shows "2,50".
					String stringWertGerundet = richtigGerundet(TimeDistance, gueltigeStellen(TimeDistance));
					double factor = 0.001;
					if (TimeDimension == "ms"){byteEinheitZeitIndex = 0;}
					if (TimeDimension == "s"){byteEinheitZeitIndex = 1; factor=1.0;}
					if (TimeDimension == "min"){byteEinheitZeitIndex = 2; factor=60.0;}
					if (TimeDimension == "h"){byteEinheitZeitIndex = 3; factor=3600.0;}
					// The base value in seconds keeps the significant digits of the typed value.
					stTpP_in_s = richtigGerundet(String.valueOf(Double.parseDouble(stringWertGerundet)*factor), gueltigeStellen(TimeDistance));
					byteEinheitZeitIndex = Einheiten_anpassen(stTpP_in_s);
					// setSelectedIndex also fires the cbEinheiten listener, which recomputes the
					// display from stTpP_in_s; the lines below then overwrite the field with the
					// rounded value.
					cbEinheiten.setSelectedIndex(byteEinheitZeitIndex);
					AnzeigeEinheitenZeit = richtigGerundet(s_anpassen(stTpP_in_s), gueltigeStellen(TimeDistance));
	
					// A value of zero or below leaves the field blank instead of showing a number.
					if (Double.parseDouble(AnzeigeEinheitenZeit)>0)
						tfTpP.setText(AnzeigeEinheitenZeit.replace('.', ','));
					else tfTpP.setText("   ");

					ZeitAufloesen(AnzeigeEinheitenZeit); // Anzeige auf der Startseite

					DeVe.MesswerteSchreiben();

					// Sizes the field to about 0.8 characters per character of text, clamped to 2
					// to 6 columns.
					tfTpP.setColumns(Math.min(6, Math.max(2,(int) (AnzeigeEinheitenZeit.length()*0.8))));
				}
				panel.validate(); 
				// DeVe.MesswerteSchreiben runs even after a cancel, so the table is rewritten
				// either way.
				DeVe.MesswerteSchreiben();
			}
		});	//End of addActionListener() for btChangeTime
		tfTpP.setBorder(BorderFactory.createEtchedBorder());
		tfTpP.setEditable(false);
		tfTpP.setBackground(naechsterKlick.getBackground().darker());
		tfTpP.setHorizontalAlignment(JTextField.CENTER);
		// @START: Startanzeige-Update
		if (nochNichtZeitAktualisiert) AnzeigeEinheitenZeit =  s_anpassen(stTpP_in_s);
		else AnzeigeEinheitenZeit = TimeDistance;

		// On the first build, "0.040" s becomes about 40 ms in the ms range, shown with a comma.
		tfTpP.setText(AnzeigeEinheitenZeit.replace('.', ','));
		ZeitAufloesen(AnzeigeEinheitenZeit); // Anzeige auf der Startseite

		tfTpP.setColumns(Math.min(6,Math.max(2,(int) (AnzeigeEinheitenZeit.length()*0.8))));
		Dimension dim001 = new Dimension((int)cbEinheiten.getPreferredSize().getWidth(), (int)tfTpP.getPreferredSize().getHeight());
		cbEinheiten.setPreferredSize(dim001); 
		cbEinheiten.setToolTipText(" ms = Millisekunden;  s = Sekunden;  min = Minuten;  h = Stunden"); 
		// The unit index is selected before the listener is attached, so building the panel does
		// not trigger a recalculation.
		byteEinheitZeitIndex = Einheiten_anpassen(stTpP_in_s);
		cbEinheiten.setSelectedIndex(byteEinheitZeitIndex);
		cbEinheiten.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// immer anfangen, die Anzeige von der Basis her zu berechnen!
				AnzeigeEinheitenZeit = Einheiten_umrechnen(stTpP_in_s, (byte)cbEinheiten.getSelectedIndex());
				// Before the first confirmed dialog, the default base string supplies the
				// significant-digit count.
				if (nochNichtZeitAktualisiert) TimeDistance=stTpP_in_s;
				// With base "0.040" (2 digits) and unit h, the value is about 1.11E-5; PartBeforeE
				// rounds the mantissa to "1.1" and writes "1.1·10⁻⁵". With unit s, there is no
				// exponent, so richtigGerundet pads "0.04" to "0.040".
				AnzeigeEinheitenZeit = PartBeforeE(AnzeigeEinheitenZeit,gueltigeStellen(TimeDistance));
				if (!hasE) AnzeigeEinheitenZeit = richtigGerundet(AnzeigeEinheitenZeit, gueltigeStellen(TimeDistance));
				tfTpP.setText(AnzeigeEinheitenZeit.replace('.', ','));
				ZeitAufloesen(AnzeigeEinheitenZeit);
				DeVe.MesswerteSchreiben();
				tfTpP.setColumns(Math.min(6,Math.max(2,(int) (AnzeigeEinheitenZeit.length()*0.8))));
				panel.validate();
				// hasE is static and set by PartBeforeE; it is reset here so the next caller
				// starts clean.
				hasE = false;
			}

		});	//End of addActionListener() for cbEinheiten

		/* "+/-"s für ZeitPanel ganz rechts in der Überschrift des Panels */
		JButton bt5Max = new JButton("anzeigen \u25bc");
		JButton bt5Min = new JButton("ausblenden \u25b2");
		bt5Min.setToolTipText("Klicken Sie hier, um die Informationen zur Aufnahmegeschwindigkeit auszublenden");
		bt5Max.setToolTipText("Klicken Sie hier, um die Informationen zur Aufnahmegeschwindigkeit anzuzeigen");
		bt5Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt5Max.setBorderPainted(false);
		bt5Min.setBorderPainted(false);
		bt5Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				cbEinheiten.setVisible(true);
				tfTpP.setVisible(true);
				btChangeTime.setVisible(true);
				lbTpP.setVisible(true);
				bt5Max.setVisible(false);
				bt5Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt5Max
		bt5Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				cbEinheiten.setVisible(false);
				tfTpP.setVisible(false);
				btChangeTime.setVisible(false);
				lbTpP.setVisible(false);
				bt5Max.setVisible(true);
				bt5Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt5Min
		Font fo5=bt5Max.getFont();
		// kleine Schrift erzeugen
		Font f_small5 = new Font(fo5.getName(),Font.PLAIN,fo5.getSize()-3);
		bt5Max.setFont(f_small5);
		bt5Min.setFont(f_small5);
		Dimension d_bt5 = new Dimension(70,14);
		bt5Max.setPreferredSize(d_bt5);
		bt5Min.setPreferredSize(d_bt5);
		bt5Max.setForeground(Color.blue);
		bt5Min.setForeground(Color.red);
		Insets in5 = new Insets(0,0,0,0);
		bt5Max.setMargin(in5);
		bt5Min.setMargin(in5);

		gbc3.insets    	  = new Insets(0,0,0,0);
		gbc3.fill      	  = GridBagConstraints.NONE;
		gbc3.anchor    	  = GridBagConstraints.EAST;
		gbc3.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl3.setConstraints(bt5Max,gbc3);
		pnTimeShift.add(bt5Max);
		gbc3.gridy     = 0;
		gbl3.setConstraints(bt5Min,gbc3);
		pnTimeShift.add(bt5Min);

		JPanel pnDummy3 = new JPanel();
		Dimension dim3=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy3.setPreferredSize(dim3);
		gbc3.gridy = 4;
		gbl3.setConstraints(pnDummy3,gbc3);
		pnTimeShift.add(pnDummy3);


		// Row 1 is the label, row 2 the value with unit box, row 3 the button, and row 4 the width
		// filler.
		gbc3.insets    = new Insets(0,0,4,2);
		gbc3.gridy = 1;
		gbc3.gridx = 0;
		gbc3.fill      = GridBagConstraints.NONE;
		gbc3.anchor    = GridBagConstraints.WEST;
		gbc3.gridwidth = GridBagConstraints.REMAINDER;
		gbl3.setConstraints(lbTpP,gbc3);
		pnTimeShift.add(lbTpP);

		JPanel pnTpPrev= new JPanel();// in pnTimeShift
		GridBagLayout gbl31 = new GridBagLayout();
		GridBagConstraints gbc31 = new GridBagConstraints();
		pnTpPrev.setLayout(gbl31);

		gbc31.anchor    = GridBagConstraints.EAST;
		gbc31.fill      = GridBagConstraints.NONE;
		gbc31.gridwidth = 1;
		//cbEinheiten
		gbc3.insets    = new Insets(0,0,0,0);
		gbc31.gridx     = 1;
		gbl31.setConstraints(cbEinheiten,gbc31);
		pnTpPrev.add(cbEinheiten);
		//tfTpP
		gbc31.gridx     = 0;
		gbl31.setConstraints(tfTpP,gbc31);
		pnTpPrev.add(tfTpP);
		// pnTpPrev
		gbc3.insets    = new Insets(0,0,0,0);
		gbc3.gridy = 2;
		gbc3.fill      	  = GridBagConstraints.NONE;
		gbc3.anchor    	  = GridBagConstraints.EAST;
		gbc3.gridwidth    = GridBagConstraints.REMAINDER;
		gbl3.setConstraints(pnTpPrev,gbc3);
		pnTimeShift.add(pnTpPrev);

		btChangeTime.setMargin(in5);
		gbc3.gridy        = 3;
		gbc3.gridx        = 0;
		gbc3.fill         = GridBagConstraints.HORIZONTAL;
		gbc3.anchor       = GridBagConstraints.CENTER;
		gbc3.gridwidth    = 2;
		gbc3.insets       = new Insets(5,0,2,0);
		gbl3.setConstraints(btChangeTime,gbc3);
		pnTimeShift.add(btChangeTime);


		pnTimeShift.setBorder(BorderFactory.createTitledBorder("Aufnahmegeschwindigkeit"));
		gbc1.gridy = 4;
		gbl1.setConstraints(pnTimeShift,gbc1);
		gesamterFrame.add(pnTimeShift);

		// Calibration section: "pixels ≙ real length with unit" in row 1, factor label in row 2,
		// factor with unit box in row 3, and the correction button in row 4.
		JPanel pnKalibrierung = new JPanel();
		GridBagLayout gbl6 = new GridBagLayout();
		GridBagConstraints gbc6 = new GridBagConstraints();
		pnKalibrierung.setLayout(gbl6);

//		KalFak Pix Real
		lbKal = new JLabel();
		// With the default 630 pixels, the label reads "630,0 Pixel ≙ ".
		lbKal.setText(String.valueOf(flKalibrierungPixel).replace('.', ',')+" Pixel \u2259 ");
		lbKal.setFont(f_normal);

		tfKalReal= new JTextField();
		// "20.0" mm lies in the mm range and keeps its 3 digits, so the field starts as "20,0"
		// with 4 columns.
		AnzeigeEinheitenLaenge = mm_anpassen(stKalibrierungReal);
		AnzeigeEinheitenLaenge = richtigGerundet(AnzeigeEinheitenLaenge, gueltigeStellen(stKalibrierungReal));
		tfKalReal.setText(AnzeigeEinheitenLaenge.replace('.', ','));
		tfKalReal.setColumns(Math.min(7,Math.max(4,(int) (stKalibrierungReal.length()*0.8))));
		tfKalReal.setBorder(BorderFactory.createEtchedBorder());
		tfKalReal.setEditable(false);
		tfKalReal.setBackground(naechsterKlick.getBackground().darker());
		tfKalReal.setHorizontalAlignment(JTextField.CENTER);
		String[] listLaengenEinheiten = new String[3];
		listLaengenEinheiten[0] = " \u00b5m";
		listLaengenEinheiten[1] = " mm";
		listLaengenEinheiten[2] = " m";
		cbLaengenEinheiten = new JComboBox(listLaengenEinheiten);
		Dimension dim011 = new Dimension((int)cbLaengenEinheiten.getPreferredSize().getWidth(), (int)tfKalReal.getPreferredSize().getHeight());
		cbLaengenEinheiten.setPreferredSize(dim011); 
		cbLaengenEinheiten.setToolTipText(" \u00b5m = Mikrometer;  mm = Millimeter;  m = Meter"); 
		// The unit index is chosen from the mm magnitude: below 1 gives µm, below 1000 gives mm,
		// otherwise m.
		cbLaengenEinheiten.setSelectedIndex(Einheiten_Laenge_anpassen(stKalibrierungReal));
		cbLaengenEinheiten.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ae)
			{
					// A string that cannot be parsed is treated as 0 so the display can still be
					// built.
					try{doKalibrierungReal = Double.parseDouble(stKalibrierungReal);}
					catch (NumberFormatException e)
					{
						System.out.println("falsche Eingabe, Zahl wurde nicht erkannt!");
						doKalibrierungReal=0.0;
					}
						// 1000^(1-index) converts from mm: index 0 gives ×1000 (µm), 1 gives ×1, 2
						// gives ×0.001. For example, 20.0 mm in m is 0.02, which rounds to 3
						// digits as "0.0200".
						AnzeigeEinheitenLaenge = String.valueOf(doKalibrierungReal*Math.pow(1000,1-cbLaengenEinheiten.getSelectedIndex()));
						// Exponent output keeps 3 mantissa digits; otherwise the value is rounded
						// to the digits of the last confirmed input.
						AnzeigeEinheitenLaenge = PartBeforeE(AnzeigeEinheitenLaenge, 3); 
						if (!hasE) AnzeigeEinheitenLaenge = richtigGerundet(AnzeigeEinheitenLaenge, intGueltigeStellenDerEingabe);
						tfKalReal.setText(AnzeigeEinheitenLaenge.replace('.', ','));
						tfKalReal.setColumns(Math.min(7,Math.max(4,(int) (AnzeigeEinheitenLaenge.length()*0.8))));
						panel.validate(); 
						hasE = false;
				}
		});	//End of addActionListener() for cbLaengenEinheiten
		
		// Ausgabe i.Pixel -> Faktor
		JLabel lbKalFak = new JLabel();
		lbKalFak.setText("Kalibrierungsfaktor:");
		lbKalFak.setFont(f_normal);
		lbKalFak.setPreferredSize(new Dimension((int)jsp.getPreferredSize().getWidth()-6,(int)lbKalFak.getPreferredSize().getHeight()));

		// The factor is kept in mm per pixel: 20.0 / 630 is about 0.0317.
		try{doKalibrierungReal = Double.parseDouble(stKalibrierungReal);}
		catch (NumberFormatException e)
		{
			System.out.println("falsche Uebergabe; Kalibrierungsfaktor wurde nicht erkannt!");
			doKalibrierungReal=0.0;
		}		doKalFak = doKalibrierungReal / flKalibrierungPixel;

		// Digits come from the typed calibration string and from the rounded pixel count; both
		// "20.0" and "630" give 3.
		int intanzGueltigeStellen=gueltigeStellen(KalDistanceReal);
		int intAnzGueltigeStellenFuerPix=gueltigeStellen( String.valueOf(Math.round(flKalibrierungPixel)));
		// With σ = 0.05 mm for 20.0 and σ = 0.5 pixel for 630, the propagated error is about
		// 8.3E-5 mm per pixel. Because the factor is below 1, mm_Fehler_anpassen moves it to µm as
		// about 0.083.
		stKalFakFehlerExakt = mm_Fehler_anpassen(String.valueOf(doKalFak),FehlerDivision(stKalibrierungReal , String.valueOf(Math.round(flKalibrierungPixel)), intanzGueltigeStellen,intAnzGueltigeStellenFuerPix ));
		// The error is rounded to one significant digit, giving "0.08" in the example.
		stKalFakFehlerAnzeige=FehlerRundenUndFormatieren(stKalFakFehlerExakt);
		// The factor is rounded to the decimal place of the error's first digit: about 31.746 µm
		// per pixel becomes "31.75", so the field reads "31,75±0,08".
		stKalFakAnzeige = FehlerbehafteteZahlGerundet(mm_anpassen(String.valueOf(doKalFak)), stKalFakFehlerExakt);

		tfKalFak = new JTextField();
		tfKalFak.setText((stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige).replace('.', ','));
		tfKalFak.setToolTipText(stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige);
		// Width is about 0.8 columns per character of "value±error", clamped to 5 to 10 columns.
		tfKalFak.setColumns(Math.min(10,Math.max(5,(int) ((stKalFakAnzeige.length()+1+stKalFakFehlerAnzeige.length())*0.8))));
		tfKalFak.setBorder(BorderFactory.createEtchedBorder());
		tfKalFak.setEditable(false);
		tfKalFak.setBackground(naechsterKlick.getBackground().darker());
		tfKalFak.setHorizontalAlignment(JTextField.CENTER);
		String[] listKalFak = new String[3];
		listKalFak[0] = " \u00b5m / Pixel";
		listKalFak[1] = " mm / Pixel";
		listKalFak[2] = " m / Pixel";
		cbKalFak = new JComboBox(listKalFak);
		Dimension dim011a = new Dimension((int)cbKalFak.getPreferredSize().getWidth(), (int)tfKalReal.getPreferredSize().getHeight());
		cbKalFak.setPreferredSize(dim011a); 
		cbKalFak.setToolTipText(" \u00b5m / Pixel = Mikrometer pro Pixel;   mm / Pixel = Millimeter pro Pixel;   m / Pixel = Meter pro Pixel"); 
		// Set before the listener is attached; a factor of about 0.0317 mm per pixel is below 1,
		// so µm per pixel is chosen.
		cbKalFak.setSelectedIndex(Einheiten_Laenge_anpassen(String.valueOf(doKalFak)));
		KalibrierungsfaktorAufloesen(stKalFakAnzeige,stKalFakFehlerAnzeige);
		cbKalFak.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent ae)
			{
				try{doKalibrierungReal = Double.parseDouble(stKalibrierungReal);}
				catch (NumberFormatException e)
				{
					System.out.println("falsche Eingabe, Zahl wurde nicht erkannt!");
					doKalibrierungReal=0.0;
				}
				doKalFak =doKalibrierungReal / flKalibrierungPixel;

				
				// Recomputes the mm-based error, then scales it to the chosen unit with the same
				// 1000^(1-index) factor as the value, so the two always share a unit.
				stKalFakFehlerExakt =  String.valueOf(Math.pow(1000,1-cbKalFak.getSelectedIndex())*Double.parseDouble(FehlerDivision(stKalibrierungReal , String.valueOf(Math.round(flKalibrierungPixel)), gueltigeStellen(String.valueOf(KalDistanceReal)),gueltigeStellen( String.valueOf(Math.round(flKalibrierungPixel))  )))  );
				
				stKalFakFehlerAnzeige = FehlerRundenUndFormatieren(stKalFakFehlerExakt);
				stKalFakAnzeige = FehlerbehafteteZahlGerundet(String.valueOf(doKalFak*Math.pow(1000,1-cbKalFak.getSelectedIndex())), stKalFakFehlerExakt);
				// With -1, PartBeforeE keeps as many mantissa digits as the value already has and
				// only turns an exponent into superscript form.
				stKalFakAnzeige = PartBeforeE(stKalFakAnzeige, -1); 
				
				tfKalFak.setText((stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige).replace('.', ','));
				KalibrierungsfaktorAufloesen(stKalFakAnzeige,stKalFakFehlerAnzeige);
				DeVe.MesswerteSchreiben();
				tfKalFak.setToolTipText(stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige);
				tfKalFak.setColumns(Math.min(10,Math.max(5,(int) ((stKalFakAnzeige.length()+1+stKalFakFehlerAnzeige.length())*0.8))));
				panel.validate(); 
				hasE = false;
			}
		});	//End of addActionListener() für cbKalFak
		
//		Kalibrierungsbutton
		btChangeKal = new JButton("Wert korrigieren...");
		btChangeKal.setToolTipText("Klicken Sie hier, um die Länge der Eichstrecke in der Realität zu verändern");
		btChangeKal.setMargin(in5);
		btChangeKal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The dialog receives the current pixel length and DeVe.boLernKali; it returns the
				// typed length, and the unit and OK state are read right after.
				KalDistanceReal = DialogKalibrierung.showDialog(Optionsleiste.panel, "Kalibrierung",flKalibrierungPixel,DeVe.boLernKali);
				KalDimensionReal = DialogKalibrierung.showDimension();
				if(DialogKalibrierung.showOKgeklickt()) // wenn OK gedrückt wurde
				{
					// Significant digits of the typed length; every later rounding of the
					// calibration uses this count.
					intGueltigeStellenDerEingabe=gueltigeStellen(KalDistanceReal);
					nochNichtKalAktualisiert = false;
					String stringGerundet = richtigGerundet(KalDistanceReal, gueltigeStellen(KalDistanceReal));
					// factor converts the typed unit to mm and stays 0.001 for µm.
					double factor = 0.001;
					if (KalDimensionReal == "\u00b5m"){byteEinheitLaengenIndex = 0;}
					if (KalDimensionReal == "mm"){byteEinheitLaengenIndex = 1; factor=1.0;}
					if (KalDimensionReal == "m"){byteEinheitLaengenIndex = 2; factor=1000.0;}

					// For example, "0.50" m has 2 digits and stays "0.50", then becomes 500.0 mm,
					// which is stored as "500".
					double doKalibrierungRealNichtGerundet = Double.parseDouble(stringGerundet)*factor ;

					String stringanKali = String.valueOf(doKalibrierungRealNichtGerundet);
					
					stKalibrierungReal = richtigGerundet(stringanKali, gueltigeStellen(KalDistanceReal));
					// The shown unit follows the magnitude in mm, not the typed unit, so 500.0 mm
					// is shown in mm.
					byteEinheitLaengenIndex = Einheiten_Laenge_anpassen(stringanKali);
					// This selection also fires the cbLaengenEinheiten listener, which fills
					// tfKalReal; the lines below then set the final text.
					cbLaengenEinheiten.setSelectedIndex(byteEinheitLaengenIndex);

					AnzeigeEinheitenLaenge = richtigGerundet(String.valueOf(mm_anpassen(stringanKali)),gueltigeStellen(KalDistanceReal));

					if (Double.parseDouble(AnzeigeEinheitenLaenge)>0 )	tfKalReal.setText(AnzeigeEinheitenLaenge.replace('.', ','));										
					else	tfKalReal.setText("   ");
				
						tfKalReal.setColumns(Math.min(6,Math.max(4,(int) (AnzeigeEinheitenLaenge.length()*0.8))));
						try{doKalibrierungReal = Double.parseDouble(stKalibrierungReal);}
						catch (NumberFormatException e)
						{
							System.out.println("falsche Uebergabe; Kalibrierungsfaktor wurde nicht erkannt!");
							doKalibrierungReal=0.0;
						}		doKalFak = doKalibrierungReal / flKalibrierungPixel;

//						KalFak Fehlerrechnung und Ausgabe
						int intanzGueltigeStellen=gueltigeStellen(KalDistanceReal);
						int intAnzGueltigeStellenFuerPix=gueltigeStellen( String.valueOf(Math.round(flKalibrierungPixel)));
						String stFehler = FehlerDivision(stKalibrierungReal , String.valueOf(Math.round(flKalibrierungPixel)), intanzGueltigeStellen,intAnzGueltigeStellenFuerPix);
						stKalFakFehlerExakt = mm_Fehler_anpassen(String.valueOf(doKalFak),stFehler);
						stKalFakFehlerAnzeige=FehlerRundenUndFormatieren(stKalFakFehlerExakt);
						stKalFakAnzeige = FehlerbehafteteZahlGerundet(String.valueOf(mm_anpassen(String.valueOf(doKalFak))), stKalFakFehlerExakt);
						tfKalFak.setText((stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige).replace('.', ','));
						KalibrierungsfaktorAufloesen(stKalFakAnzeige,stKalFakFehlerAnzeige);
						DeVe.MesswerteSchreiben();
						tfKalFak.setToolTipText(stKalFakAnzeige+"\u00b1"+stKalFakFehlerAnzeige);
						tfKalFak.setColumns(Math.min(10,Math.max(5,(int) ((stKalFakAnzeige.length()+1+stKalFakFehlerAnzeige.length())*0.8))));
						// Choosing the unit from the new factor fires the cbKalFak listener, which
						// recomputes and reformats the factor in that unit.
						cbKalFak.setSelectedIndex(Einheiten_Laenge_anpassen(String.valueOf(doKalFak))); 
						DeVe.MesswerteSchreiben();
					}
				else nochNichtKalAktualisiert = true;
				panel.validate();
			}
		});	//End of addActionListener für btChangeKal


		gbc6.insets    = new Insets(0,0,0,0);
		gbc6.gridy = 1;   // Zeile 
		gbc6.gridwidth = 3;
		gbc6.anchor    = GridBagConstraints.EAST;
		gbc6.fill      = GridBagConstraints.NONE;
		JPanel KalFakPixUndRealUndEinheiten=new JPanel();
		GridBagLayout gbl61 = new GridBagLayout();
		GridBagConstraints gbc61 = new GridBagConstraints();
		KalFakPixUndRealUndEinheiten.setLayout(gbl61);
		gbc61.insets    = new Insets(0,0,0,0);
		gbc61.gridy = 0;   // Zeile 
		gbc61.gridwidth = 1;
		gbc61.anchor    = GridBagConstraints.EAST;
		gbc61.fill      = GridBagConstraints.NONE;
		gbc61.gridx=2;
		gbl61.setConstraints(cbLaengenEinheiten,gbc61);
		KalFakPixUndRealUndEinheiten.add(cbLaengenEinheiten);
		gbc61.gridx=1;
		gbl61.setConstraints(tfKalReal,gbc61);
		KalFakPixUndRealUndEinheiten.add(tfKalReal);
		gbc61.gridx=0;
		gbl61.setConstraints(lbKal,gbc61);
		KalFakPixUndRealUndEinheiten.add(lbKal);
		gbl6.setConstraints(KalFakPixUndRealUndEinheiten,gbc6);
		pnKalibrierung.add(KalFakPixUndRealUndEinheiten);


		gbc6.gridy        = 2;
		gbc6.gridwidth    = 3;
		gbc6.anchor       = GridBagConstraints.WEST;
		gbc6.fill         = GridBagConstraints.HORIZONTAL;
		gbc6.insets = new Insets(6,0,0,0);
		gbl6.setConstraints(lbKalFak,gbc6);
		pnKalibrierung.add(lbKalFak);

		JPanel panKalFakUndEinheit=new JPanel();
		GridBagLayout gbl6y = new GridBagLayout();
		GridBagConstraints gbc6y = new GridBagConstraints();
		panKalFakUndEinheit.setLayout(gbl6y);
		gbc6y.insets    = new Insets(0,0,0,0);
		gbc6y.gridy = 0;   // Zeile 
		gbc6y.gridwidth = 1;
		gbc6y.anchor    = GridBagConstraints.EAST;
		gbc6y.fill      = GridBagConstraints.NONE;
		gbc6y.gridx=1;
		gbl6y.setConstraints(cbKalFak,gbc6y);
		panKalFakUndEinheit.add(cbKalFak);
		gbc6y.gridx=0;
		gbl6y.setConstraints(tfKalFak,gbc6y);
		panKalFakUndEinheit.add(tfKalFak);


		gbc6.gridy        = 3;
		gbc6.gridx        = 0;
		gbc6.fill         = GridBagConstraints.NONE;
		gbc6.anchor       = GridBagConstraints.EAST;
		gbc6.gridwidth    = 3;
		gbc6.insets       = new Insets(5,0,2,0);
		gbl6.setConstraints(panKalFakUndEinheit,gbc6);
		pnKalibrierung.add(panKalFakUndEinheit);

		gbc6.gridy        = 4;
		gbc6.gridx        = 0;
		gbc6.fill         = GridBagConstraints.HORIZONTAL;
		gbc6.anchor       = GridBagConstraints.CENTER;
		gbc6.gridwidth    = 3;
		gbc6.insets = new Insets(2,0,0,0);
		gbl6.setConstraints(btChangeKal,gbc6);
		pnKalibrierung.add(btChangeKal);

		// +bt6Max
		JButton bt6Max = new JButton("anzeigen \u25bc");
		JButton bt6Min = new JButton("ausblenden \u25b2");
		bt6Min.setToolTipText("Klicken Sie hier, um die Informationen zur Kalibrierung auszublenden");
		bt6Max.setToolTipText("Klicken Sie hier, um die Informationen zur Kalibrierung anzuzeigen");
		bt6Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt6Min.setVisible(true); 
		bt6Max.setBorderPainted(false);
		bt6Min.setBorderPainted(false);
		bt6Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btChangeKal.setVisible(true);
				panKalFakUndEinheit.setVisible(true);
				lbKalFak.setVisible(true);
				KalFakPixUndRealUndEinheiten.setVisible(true);
				bt6Max.setVisible(false);
				bt6Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt6Max
		bt6Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btChangeKal.setVisible(false);
				panKalFakUndEinheit.setVisible(false);
				lbKalFak.setVisible(false);
				KalFakPixUndRealUndEinheiten.setVisible(false);
				bt6Max.setVisible(true);
				bt6Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt6Min

		Font fo6 = bt6Max.getFont();
		// kleine Schrift erzeugen
		Font f_small6 = new Font( fo6.getName() , Font.PLAIN , fo6.getSize() - 3 );
		bt6Max.setFont(f_small6);
		bt6Min.setFont(f_small6);
		Dimension d_bt6 = new Dimension(70,14);
		bt6Max.setPreferredSize(d_bt6);
		bt6Min.setPreferredSize(d_bt6);
		bt6Max.setForeground(Color.blue);
		bt6Min.setForeground(Color.red);
		bt6Max.setMargin(in5);
		bt6Min.setMargin(in5);

		gbc6.insets    	  = new Insets(0,0,0,0);
		gbc6.ipadx     	  = 0;
		gbc6.ipady     	  = 0;
		gbc6.fill      	  = GridBagConstraints.NONE;
		gbc6.anchor    	  = GridBagConstraints.EAST;
		gbc6.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl6.setConstraints(bt6Max,gbc6);
		pnKalibrierung.add(bt6Max);
		gbc6.gridx     = 0;
		gbc6.gridy     = 0;
		gbl6.setConstraints(bt6Min,gbc6);
		pnKalibrierung.add(bt6Min);


		JPanel pnDummy6 = new JPanel();
		Dimension dim6=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy6.setPreferredSize(dim6);
		gbc6.gridy = 5;
		gbl6.setConstraints(pnDummy6,gbc6);
		pnKalibrierung.add(pnDummy6);


		pnKalibrierung.setBorder(BorderFactory.createTitledBorder("Kalibrierung"));
		gbc1.gridy = 5;
		gbl1.setConstraints(pnKalibrierung,gbc1);
		gesamterFrame.add(pnKalibrierung);

		JPanel pnExtern = new JPanel();
		GridBagLayout gbl1a = new GridBagLayout();
		GridBagConstraints gbc1a = new GridBagConstraints();
		pnExtern.setLayout(gbl1a);
		JButton btDesign = new JButton("Aussehen verändern...");
		btDesign.setToolTipText("Klicken Sie hier, um das Design der Messpunkte in den Bildern links zu verändern");
		// Start values of the design dialog; they must lie in the ranges XDesign accepts.
		selectedLength=6;
		selectedBrightness=0;
		selectedForm=1;
		selectedDicke=2;
		selectedFill=0;
		selectedVerb=0;
		selectedVerb2=0;
		btDesign.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The dialog's return value is used as the marker length, at least 3; form and
				// thickness are held at 1 or more before DeVe applies all seven settings.
				selectedName = XDesign.showDialog(Optionsleiste.panel, "Designdialog",selectedBrightness,selectedForm,selectedDicke,selectedLength,selectedFill,selectedVerb,selectedVerb2);
				selectedLength = Math.max(3,selectedName);
				selectedBrightness = XDesign.showBrightness ();
				selectedForm = Math.max(1,XDesign.showForm ());
				selectedDicke  = Math.max(1,XDesign.showDicke ());
				selectedFill       = XDesign.showFill ();
				selectedVerb       = XDesign.showVerb ();
				selectedVerb2 	        = XDesign.showVerb2 ();
				DeVe.design_aendern(selectedLength, selectedDicke, selectedForm, selectedBrightness, selectedFill, selectedVerb, selectedVerb2);
			}
		});
		Insets in22 = new Insets(0,2,0,2);
		btDesign.setMargin(in22);
		btDesign.setPreferredSize(new Dimension((int)jsp.getPreferredSize().getWidth()-8,(int)btDesign.getPreferredSize().getHeight()));
		gbc1a.fill = GridBagConstraints.HORIZONTAL;
		gbc1a.anchor = GridBagConstraints.WEST;
		gbc1a.gridy = 1;
		gbc1a.gridx = 0;
		gbc1a.insets     = new Insets(0,4,0,4);
		gbl1a.setConstraints(btDesign, gbc1a);
		pnExtern.add(btDesign);

		JButton bt7Max = new JButton("anzeigen \u25bc");
		JButton bt7Min = new JButton("ausblenden \u25b2");
		bt7Min.setToolTipText("Klicken Sie hier, um den Design-Button auszublenden");
		bt7Max.setToolTipText("Klicken Sie hier, um den Design-Button anzuzeigen");
		bt7Max.setVisible(false); // muss beim Start unsichtbar sein!
		bt7Min.setVisible(true);
		bt7Max.setBorderPainted(false);
		bt7Min.setBorderPainted(false);
		bt7Max.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btDesign.setVisible(true);
				bt7Max.setVisible(false);
				bt7Min.setVisible(true);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt7Max
		bt7Min.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btDesign.setVisible(false);
				bt7Max.setVisible(true);
				bt7Min.setVisible(false);
				Optionsleiste.panel.validate();
			}
		});	//End of addActionListener() for bt7Min
		Font fo7=bt7Max.getFont();
		// kleine Schrift erzeugen
		Font f_small7 = new Font(fo7.getName(),Font.PLAIN,fo7.getSize()-3);
		bt7Max.setFont(f_small7);
		bt7Min.setFont(f_small7);
		Dimension d_bt7 = new Dimension(70,14);
		bt7Max.setPreferredSize(d_bt7);
		bt7Min.setPreferredSize(d_bt7);
		bt7Max.setForeground(Color.blue);
		bt7Min.setForeground(Color.red);
		bt7Max.setMargin(in22);
		bt7Min.setMargin(in22);
		gbc1a.insets    = new Insets(0,0,0,0);
		gbc1a.ipadx     	  = 0;
		gbc1a.ipady     	  = 0;
		gbc1a.fill      	  = GridBagConstraints.NONE;
		gbc1a.anchor    	  = GridBagConstraints.EAST;
		gbc1a.gridwidth 	  = GridBagConstraints.REMAINDER;
		gbl1a.setConstraints(bt7Max,gbc1a);
		pnExtern.add(bt7Max);
		gbc1a.gridx     = 0;
		gbc1a.gridy     = 0;
		gbl1a.setConstraints(bt7Min,gbc1a);
		pnExtern.add(bt7Min);

		JPanel pnDummy1a = new JPanel();
		Dimension dim1a=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnDummy1a.setPreferredSize(dim1a);
		gbc1a.gridy = 2;
		gbl1a.setConstraints(pnDummy1a,gbc1a);
		pnExtern.add(pnDummy1a);

		pnExtern.setBorder(BorderFactory.createTitledBorder("Design der Messpunkte im Bild"));
		gbc1.gridy     = 6;
		gbc1.fill      	  = GridBagConstraints.HORIZONTAL;
		gbl1.setConstraints(pnExtern,gbc1);
		gesamterFrame.add(pnExtern);


		JPanel pnFuss = new JPanel();
		Dimension dimf=new Dimension((int)jsp.getPreferredSize().getWidth(),1);
		pnFuss.setPreferredSize(dimf);
		gbc1.gridy = 7;
		gbl1.setConstraints(pnFuss,gbc1);
		gesamterFrame.add(pnFuss);

		// Panels beim Start eingeklappt
		bt1Min.doClick();
		bt2Min.doClick();
		bt4Min.doClick();
		bt5Min.doClick();
		bt6Min.doClick();
		bt7Min.doClick();


		panel.add(gesamterFrame);
		// The whole column scrolls inside a 248×638 pane placed in a 250×644 panel, and that outer
		// panel is what init returns.
		JScrollPane jspAussen =  new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel pnZentralerAussen = new JPanel();
		pnZentralerAussen.setPreferredSize(new Dimension(250,644)); // evtl. an Schirmgröße anpassen!
		jspAussen.setPreferredSize(new Dimension(248,638));
		jspAussen.setBorder(BorderFactory.createRaisedBevelBorder());
		pnZentralerAussen.add(jspAussen);
		return pnZentralerAussen;
	}

	/**
	 * Chooses the display unit from the size in seconds and converts to it: below 1 to ms, below
	 * 60 to s, below 3600 to min, otherwise h. For example, 90 becomes "1.5" (min). The limits
	 * must match Einheiten_anpassen so that the number and the unit box agree.
	 */
	static public String s_anpassen(String ereignis)
	{
		double zeit = Double.parseDouble(ereignis);
		if (zeit < 1)	{return (String.valueOf(zeit*1000));} // ms
		if ((zeit >= 1)&&(zeit < 60))	{return String.valueOf(zeit);} // s
		if ((zeit >= 60)&&(zeit < 3600)){return String.valueOf(zeit/60);} // min
		else {return String.valueOf(zeit/3600);} // h
	}

	/**
	 * Returns the unit box index for the unit s_anpassen would choose, using the same limits: 0.04
	 * gives 0, 150 gives 2.
	 */
	static public byte Einheiten_anpassen(String ereignis)
	{
		double zeit = Double.parseDouble(ereignis);
		if (zeit < 1)	{return 0;}
		if ((zeit >= 1)&&(zeit < 60))	{return 1;}
		if ((zeit >= 60)&&(zeit < 3600)){return 2;}
		else {return 3;}
	}
	/**
	 * Same scheme for lengths in mm: below 1 to µm (×1000), below 1000 stays mm, otherwise m
	 * (÷1000). It is also used for the mm-per-pixel factor, giving µm per pixel for values below
	 * 1.
	 */
	static public String mm_anpassen(String ereignis)
	{
		double laenge = Double.parseDouble(ereignis);
		if (laenge < 1)	{return (String.valueOf(laenge*1000));} // mum
		if ((laenge >= 1)&&(laenge < 1000))	{return String.valueOf(laenge);} // mm
		else {return String.valueOf(laenge/1000);} // m
	}
	/**
	 * Unit index matching mm_anpassen: 0 for µm, 1 for mm, 2 for m.
	 */
	static public byte Einheiten_Laenge_anpassen(String ereignis)
	{
		double laenge = Double.parseDouble(ereignis);
		if (laenge < 1)	{return 0;}
		if ((laenge >= 1)&&(laenge < 1000))	{return 1;}
		else {return 2;}
	}

	/**
	 * Scales an error with the unit mm_anpassen picks for its mean value, so value and error are
	 * printed in the same unit even when the error alone would fall into another range.
	 */
	static public String mm_Fehler_anpassen(String mittelwert, String Fehler)
	{
		double erster = Double.parseDouble(mittelwert);
		double zweiter = Double.parseDouble(Fehler);
		if (erster < 1)	{return String.valueOf(zweiter*1000);} // mum
		if ((erster >= 1)&&(erster < 1000))	{return String.valueOf(zweiter);} // mm
		else {return String.valueOf(zweiter/1000);} // m
	}

	/**
	 * Converts seconds to the unit of the given index; any index outside 0 to 3, such as -1 for no
	 * selection, yields the text "Auswahlfehler".
	 */
	static public String Einheiten_umrechnen(String stTpPE, byte byteANZEIGEEinheitenIndex)
	{
	// immer anfangen, die Anzeige von der Basis her zu berechnen!
		double zeit = Double.parseDouble(stTpPE);
		if (byteANZEIGEEinheitenIndex==0){return (String.valueOf(zeit*1000));} // ms
		if (byteANZEIGEEinheitenIndex==1){return String.valueOf(zeit);} // s
		if (byteANZEIGEEinheitenIndex==2){return String.valueOf(zeit/60);} // min
		if (byteANZEIGEEinheitenIndex==3){return String.valueOf(zeit/3600);} // h
		else {return "Auswahlfehler";}
	}

	/**
	 * Counts the characters from the first digit that is not 0 to the end of the string, then
	 * subtracts one when a decimal separator follows a non-zero digit. Examples: "20.0" gives
	 * 4-0-1 = 3, "0.040" gives 5-3 = 2, and "630" gives 3. An empty string or a string of only
	 * zeros gives 0.
	 */
	static public int gueltigeStellen( String stOri)
	{
	// ermittelt die Anzahl an gültigen Stellen einer Komma- oder Punktzahl, z.B. 0,030000 hat 5
		int laenge = stOri.length();
		int i;
		int j=0;
		int u=0;
		int anzGeltStellen = 0;
		if ((stOri.indexOf(".")>-1) || (stOri.indexOf(",")>-1)){
		// u ends as 1 only when some character before the point is not 0 or a space; setting i to
		// 200 stops the loop. The comma loop below does the same for j.
		for (i=0;i<stOri.indexOf(".");i++)
		{
			if(stOri.charAt(i)!='0' && stOri.charAt(i)!=' '){	u=1;
																i=200;}
			else{u=0;}
		}
		for (i=0;i<stOri.indexOf(",");i++)
		{
			if(stOri.charAt(i)!='0' && stOri.charAt(i)!=' '){	j=1;
																i=200;}
			else{j=0;}
		}
		}
		for (i=0;i<laenge;i++)
		{
			// The count runs to the end of the string, so trailing zeros count as significant.
			if( stOri.charAt(i)!='0'&&stOri.charAt(i)!='.'&& stOri.charAt(i)!=','&& stOri.charAt(i)!=' '){	anzGeltStellen=(laenge-i-j-u);
																											i=laenge;}
		}
		return anzGeltStellen;
	}


	/**
	 * Works only when the string contains an "E". The mantissa is rounded to the given digit
	 * count, or to positionE-1 digits for -1, and the exponent is written in superscript. The
	 * static hasE records whether this happened.
	 */
	static public String PartBeforeE(String AnzeigeEinheitenBack, int anzGueltigeStellen)
	{
	// wandelt z.B. 1.23E-6 in 1.23·10⁻⁶ um, die Mantisse wird dabei gerundet
		int positionE = AnzeigeEinheitenBack.indexOf("E");
		int intAnzGueltigeStellen = anzGueltigeStellen;
		String stTemp = "";
		hasE=false;
		if (positionE>=0) // existiert ein E?
		{
			if (intAnzGueltigeStellen ==-1) intAnzGueltigeStellen =positionE-1;
			int intAnzGueltigeStellenGecheckt=intAnzGueltigeStellen;
			// An eight-character run of zeros or nines marks floating-point noise. Its position
			// then replaces the digit count, so a mantissa like "3.1750000000000006" is cut at the
			// run.
			if (AnzeigeEinheitenBack.indexOf("00000000")>-1) intAnzGueltigeStellenGecheckt= AnzeigeEinheitenBack.indexOf("00000000");
			if (AnzeigeEinheitenBack.indexOf("99999999")>-1) intAnzGueltigeStellenGecheckt= AnzeigeEinheitenBack.indexOf("99999999");
			if (intAnzGueltigeStellenGecheckt>-1) {stTemp= richtigGerundet(AnzeigeEinheitenBack.substring(0,positionE), intAnzGueltigeStellenGecheckt)+"\u00b710"+AllesHochstellen(AnzeigeEinheitenBack.substring(positionE+1));}
			else stTemp= richtigGerundet(AnzeigeEinheitenBack.substring(0,positionE), intAnzGueltigeStellen)+"\u00b710"+AllesHochstellen(AnzeigeEinheitenBack.substring(positionE+1));
			hasE=true;
		}
		else{ stTemp= AnzeigeEinheitenBack;}
		return (stTemp);
	}

	
	/**
	 * Rounds an error to one significant digit. With an exponent, only the mantissa is rounded and
	 * the exponent is written in superscript: "8.3E-5" gives "8·10⁻⁵".
	 */
	static public String FehlerRundenUndFormatieren(String FehlerExakt)
	{
		//rundet auf eine gültige Stelle und schreibt den Exponenten hoch, also xE-10 wird zu x·10⁻¹⁰
		int positionE = FehlerExakt.indexOf("E");
		String stTemp = "";
		if (positionE>=0) // existiert ein E?
		{

			stTemp= richtigGerundet(FehlerExakt.substring(0,positionE), 1)+"\u00b710"+AllesHochstellen(FehlerExakt.substring(positionE+1));
		}
		else{ stTemp= richtigGerundet(FehlerExakt, 1);}
		return (stTemp);
	}


	
	/**
	 * Returns the number rounded to AnzGueltigeStellen significant digits as text with a dot. It
	 * also pads with zeros up to that count and copies trailing zeros from the input. A comma is
	 * accepted as a separator. A negative value is returned unrounded, and text that cannot be
	 * parsed returns an error message string instead of throwing.
	 */
	static public String richtigGerundet(String unroundet, int AnzGueltigeStellen)
	{
		int posErsteZiffer = -1;
		String roundet = "";
		// zuerst einmal Komma in ein . ummodeln
		String stTemp = unroundet.replace(',','.');
		try	// Fehler abfangen
		{
		String stDouble = String.valueOf(Double.parseDouble(stTemp));

		if (Double.parseDouble(stTemp)<0){
			System.out.println("falsche Eingabe, Zahl < 0");
			return stDouble;
		}

		// führende Nullen oder ein Kommazeichen, z.B. 0.00000678
		if ((stTemp.charAt(0)=='0')||(stTemp.charAt(0)=='.'))
		{
			// Leading zero or point: first find where the first significant digit is relative to
			// the point.
			if (stTemp.indexOf(".")>-1) // wenn der Punkt/Komma existiert
			{
				int pointIz = stTemp.indexOf(".");
				// Position der ersten gültigen Ziffer suchen
				for (int i=0; i<stTemp.length(); i++)
				{
					if (stTemp.charAt(i)!='.' && stTemp.charAt(i)!='0'){	posErsteZiffer=i;
																			i=stTemp.length();}
				}
				if (posErsteZiffer>pointIz) // erste gültige Ziffer hinter dem Komma
				{
					// Scales so the wanted digits sit before the point, rounds, and scales back:
					// "0.0314159" with 2 digits gives 1000 * 0.0314 = 31.4, which rounds to 31,
					// giving "0.031".
					roundet = String.valueOf(Math.round(Math.round(Math.pow(10, posErsteZiffer-pointIz-1+AnzGueltigeStellen) * Double.parseDouble(stTemp))) / Math.pow(10, posErsteZiffer-pointIz-1+AnzGueltigeStellen));
					int endNull = 0;
					// endNull skips the trailing zero that String.valueOf adds, so the input's own
					// trailing zeros are compared.
					if (roundet.charAt(roundet.length()-1)=='0') endNull = 1;
					int posErsteZifferGerundet = -1;
					for (int i=0; i<roundet.length(); i++)
					{
						if (roundet.charAt(roundet.length()>i ? i : 0)!='.' && roundet.charAt(i)!='0'){	posErsteZifferGerundet=i;
																											i=roundet.length();}
					}
					// Nullen am Ende der Eingabe übernehmen
					for (int i=0; i<AnzGueltigeStellen; i++)
					{
						// Copies zeros at the end of the input while digits are missing: "0.50"
						// with 2 digits rounds to "0.5", and the input's last '0' brings it back
						// to "0.50".
						if ((roundet.length()-posErsteZifferGerundet)<AnzGueltigeStellen && unroundet.charAt(unroundet.length()-1-i-endNull)=='0')
							roundet = roundet.concat("0");
						else i = AnzGueltigeStellen;
					}
					if ((roundet.length()-posErsteZifferGerundet)>AnzGueltigeStellen && roundet.charAt(roundet.length()-1)=='0')
						roundet = roundet.substring(0, roundet.length()-1);
					int Anz = 0;
					// Pads with zeros until the digit count is reached: "0.04" with 2 digits
					// becomes "0.040".
					while ((roundet.length()-posErsteZifferGerundet)<AnzGueltigeStellen){
						roundet = roundet.concat("0");
						Anz++;
					}
					return roundet;
				}
				// The first significant digit is before the point, and there are more integer
				// digits than wanted, so the value is rounded to a whole number.
				if (AnzGueltigeStellen<(pointIz-posErsteZiffer))
				{
					if (stTemp.indexOf('E')==-1)
						return String.valueOf(Math.round(Math.round(Double.parseDouble(stTemp))));
					return String.valueOf((float)(Math.round(Math.round(Double.parseDouble(stTemp)*100)) / 100));
				}
				// Leading zeros before the integer digits: "012.25" with 3 digits rounds 122.5 to
				// 123 and gives "12.3".
				roundet = String.valueOf(Math.round(Math.round(Double.parseDouble(stTemp) * Math.pow(10, posErsteZiffer-pointIz+AnzGueltigeStellen))) / Math.pow(10, posErsteZiffer-pointIz+AnzGueltigeStellen));
				int endNull = 0;
				if (roundet.charAt(roundet.length()-1)=='0') endNull = 1;
				int posErsteZifferGerundet = -1;
				for (int i=0; i<roundet.length(); i++)
				{
					if (roundet.charAt(i)!='.' && roundet.charAt(i)!='0'){	posErsteZifferGerundet=i;
																			i=roundet.length();}
				}
				// Nullen am Ende der Eingabe übernehmen
				for (int i=0; i<AnzGueltigeStellen; i++)
				{
					if ((roundet.length()-posErsteZifferGerundet-1)<AnzGueltigeStellen && unroundet.charAt(unroundet.length()-1-i-endNull)=='0')
						roundet = roundet.concat("0");
					else i = AnzGueltigeStellen;
				}
				if ((roundet.length()-posErsteZifferGerundet-1)>AnzGueltigeStellen && roundet.charAt(roundet.length()-1)=='0')
				{
					roundet = roundet.substring(0, roundet.length()-1);
					if (roundet.charAt(roundet.length()-1)=='.') roundet = roundet.substring(0, roundet.length()-1);
				}
				// Without a point left after trimming, the result is returned as an integer
				// string.
				if (roundet.indexOf('.')<=-1 && roundet.indexOf(',')<=-1) return roundet;
				int Anz = 0;
				while ((roundet.length()-posErsteZifferGerundet-1)<AnzGueltigeStellen){
					roundet = roundet.concat("0");
					Anz++;
				}
				return roundet;
			}
			// kein Punkt, z.B. "000"
			roundet = String.valueOf(Integer.parseInt(stTemp));
			if ((roundet.length())<(AnzGueltigeStellen))
			{
				roundet = roundet.concat(".");
				int Anz = 0;
				while ((roundet.length()-1)<(AnzGueltigeStellen)){
					roundet = roundet.concat("0");
					Anz++;
				}
			}
			return String.valueOf(roundet);
		}

		// Zahlen ohne führende 0 z.B. 12345.678
		if (stTemp.indexOf(".")>-1)  //wenn ein Komma/Punkt vorhanden ist
		{
			int pointIz = stTemp.indexOf(".");
			// z.B. 2.03125E-6 -> 0.00000203 bei 3 gültigen Stellen
			if (stTemp.indexOf("E")>-1 && stTemp.indexOf(".")==1 && stTemp.charAt(stTemp.length()-2)=='-')
			{
				int inthilfE = Integer.parseInt(String.valueOf(stTemp.charAt(stTemp.length()-1)));// Exponent nach dem E, z.B. 6
				roundet = String.valueOf(Math.round(Double.parseDouble(stTemp)* Math.pow(10,inthilfE-1+AnzGueltigeStellen)));
				for (int i=0; i<(inthilfE-1); i++)
				{
					roundet = "0"+roundet;
				}
				return "0."+roundet;
			}
			// Short numbers are only padded: "2.5" with 3 digits becomes "2.50".
			if ((stTemp.length()-1)<=(AnzGueltigeStellen)) // +1, da der Punkt nicht als Stelle gilt!
			{
				roundet = String.valueOf(stTemp);
				if ((roundet.length()-1)<(AnzGueltigeStellen))
				{
					int Anz = 0;
					while ((roundet.length()-1)<(AnzGueltigeStellen)){
						roundet = roundet.concat("0");
						Anz++;
					}
				}
				else{roundet = stTemp;}
				return String.valueOf(roundet);
			}
			// "150.0" with 3 digits becomes "150".
			if (pointIz>=AnzGueltigeStellen)
			{	// wenn das Komma rechts von der letzten gültigen Stelle wäre, runde auf 0 Nachkommastellen
				return String.valueOf(Math.round(Math.round(Double.parseDouble(stTemp))));
			}
			// Rounds to digits-pointIz decimals: "3.14159" with 3 digits gives 314.159, which
			// rounds to 314, giving "3.14"; "31.746..." with 4 digits gives "31.75".
			roundet = String.valueOf(Math.round(Math.round(Double.parseDouble(stTemp) * Math.pow(10,  (AnzGueltigeStellen-pointIz))) ) / Math.pow(10,  (AnzGueltigeStellen-pointIz)));
			int Anz = 0;
			// z.B. 12,3 (l=4) soll 12,30 werden, also 1 Null
			while (AnzGueltigeStellen>(roundet.length()-1)){
				roundet = roundet.concat("0");
				Anz++;
			}
			return roundet;
		}
		// wenn kein Punkt vorliegt ist auch kein E vorhanden, z.B. "3" wird zu "3.00"
		roundet = String.valueOf(Integer.parseInt(stTemp));
		if ((roundet.length())<(AnzGueltigeStellen))
		{
			roundet = roundet.concat(".");
			int Anz = 0;
			while ((roundet.length()-1)<(AnzGueltigeStellen)){
				roundet = roundet.concat("0");
				Anz++;
			}
		}
		return String.valueOf(roundet);
		}
		catch (NumberFormatException e)
		{
			return "falsche Eingabe, Zahl wurde nicht erkannt!";
		}
	}

	/**
	 * Returns σ of x1/x2 from σ1 and σ2, which FehlerSigma derives from each string and its digit
	 * count, as the square root of (σ1/x2)² + (x1/x2² * σ2)². With "20.0" and "630" the result is
	 * about 8.3E-5. Text that cannot be parsed gives "".
	 */
	static public String FehlerDivision(String steins, String stzwei, int stellenerste, int stellenzweite)
	{
	// Gaußsche Fehlerfortpflanzung für x1/x2:
	// Sigma^2 = 1/x2^2 * Sigma_x1^2 + (-x1/x2^2)^2 * Sigma_x2^2
		try{
		double x1 = Double.parseDouble(steins);
		double x2 = Double.parseDouble(stzwei);
		double xerror = Double.parseDouble(FehlerSigma(steins, stellenerste));//mm
		double yerror = Double.parseDouble(FehlerSigma(stzwei, stellenzweite));//Pixel
		double res = Math.sqrt(1/(x2)/(x2)*xerror*xerror+  (-1*x1/(x2)/(x2))  *(-1*x1/(x2)/(x2)) *yerror*yerror);
		return ((String.valueOf(res)));}
		catch (NumberFormatException e)
		{
			return ("");
		}
	}

	/**
	 * Gives half a unit of the last significant digit. Example: "20.0" with 3 digits becomes
	 * "00.05", which is 0.05 times 10^(5-2-3) = 0.05. "630" with 3 digits becomes "000.5", which
	 * gives 0.5.
	 */
	static public String FehlerSigma(String stZahl, int numberstelln)
	{
		// ersetzt alle Ziffern durch 0, hängt eine 5 an und skaliert das Ergebnis
		// auf die halbe Einheit der letzten gültigen Stelle
		String stNullen   = stZahl.replace('1','0');
		String stNullen2  = stNullen.replace('2','0');
		String stNullen3  = stNullen2.replace('3','0');
		String stNullen4  = stNullen3.replace('4','0');
		String stNullen5  = stNullen4.replace('5','0');
		String stNullen6  = stNullen5.replace('6','0');
		String stNullen7  = stNullen6.replace('7','0');
		String stNullen8  = stNullen7.replace('8','0');
		String stNullen9  = stNullen8.replace('9','0');
		if (stNullen9.indexOf(".")==-1)	stNullen9=stNullen9+".";
		stNullen9=stNullen9+"5";
		String strsigmahilf;
		try{
			int inthilfe = 0;
			// inthilfe counts the zeros of a "0.", "0.0" or "0.00" prefix (up to 3) that the
			// length-based exponent would otherwise count. For example, "0.050" with 2 digits
			// becomes 0.0005, written as "5.0E-4".
			if (stZahl.length()>1&&stZahl.charAt(1)=='.'&&stZahl.charAt(0)=='0'){
				inthilfe=1;
				if (stZahl.length()>2&&stZahl.charAt(2)=='0'){
					inthilfe=2;
					if (stZahl.length()>3&&stZahl.charAt(3)=='0') inthilfe=3;
				}
			}

			strsigmahilf=(String.valueOf(Double.parseDouble(stNullen9)*Math.pow(10,stNullen9.length()-2-numberstelln-inthilfe )));
		// A trailing '0' left by the double-to-string step is cut, for example "0.50" becomes
		// "0.5".
		if (strsigmahilf.charAt(strsigmahilf.length()-1)=='0'){
			strsigmahilf=strsigmahilf.substring(0,strsigmahilf.length()-1);   }
		}
		catch (NumberFormatException e)
		{
			strsigmahilf = "";
			System.out.println("falsche Eingabe, Zahl wurde nicht erkannt!");
		}

		return (strsigmahilf);
	}

	/**
	 * Characters without a superscript form, such as '.', are dropped because ZifferHochgestellt
	 * returns "" for them.
	 */
	static public String AllesHochstellen(String strWohinHochstellen)
	{
		// stellt alle Ziffern und Vorzeichen eines Strings hoch
		String stHochzahl = "";
		int l =strWohinHochstellen.length();
		for(int i=0; i<l; i++){
			stHochzahl=stHochzahl.concat(ZifferHochgestellt(strWohinHochstellen.charAt(i)));
		}
		return stHochzahl;
	}

	/**
	 * Index of the first ',' or '.'; without a separator the string length, and -1 for an empty
	 * string.
	 */
	static public int FindeKomma(String strWohinKomma)
	{
		int indexKomma=-1;
		int l =strWohinKomma.length();
		for(int i=0; i<l; i++)
		{
			if(strWohinKomma.charAt(i)==','||strWohinKomma.charAt(i)=='.')
				{indexKomma=i;
				i=l;}
			else indexKomma=l;
		}
		return indexKomma;
	}


	/**
	 * Index of the first digit 1 to 9, or -1 if there is none.
	 */
	static public int FindeErsteZiffer(String stZahl)
	{
		int ErsteZifferPos=-1;
		int l =stZahl.length();
		for(int i=0; i<l; i++)
		{
			if((stZahl.charAt(i)=='1'||stZahl.charAt(i)=='2'||stZahl.charAt(i)=='3'||stZahl.charAt(i)=='4'||stZahl.charAt(i)=='5'||
					stZahl.charAt(i)=='6'||stZahl.charAt(i)=='7'||stZahl.charAt(i)=='8'||stZahl.charAt(i)=='9'))
			{ErsteZifferPos=i;
			i=l;}
			else ErsteZifferPos=-1;
		}
		return ErsteZifferPos;
	}



	/**
	 * Rounds a value to the decimal place of its error's first digit. numberstellen is that place:
	 * for "0.08" it is 3-1 = 2, and for an exponent form like "8.3E-8" it is the negated exponent,
	 * 8. A value smaller than its error is rounded to one digit, or given as "" in exponent form.
	 */
	static public String FehlerbehafteteZahlGerundet(String Hauptzahl, String zMaxError){

		int numberstellen=0;
		String stzwischen="";
		if (zMaxError.indexOf('E')==-1)
			numberstellen = FindeErsteZiffer(zMaxError)- FindeKomma(zMaxError);
		else
			if (zMaxError.indexOf('E')>-1){ numberstellen= Integer.parseInt(zMaxError.substring(zMaxError.indexOf('E')+1))*-1;}

		if (Hauptzahl.indexOf('E')==-1){
//			Hauptzahl ohne Exponentenschreibweise
			if(Double.parseDouble(Hauptzahl)>= Double.parseDouble(zMaxError)){
				// kommastellen is the place of the value's own first digit, negative before the
				// point. For "31.746..." it is 0-2 = -2, so it is rounded to 2-(-2) = 4 digits,
				// giving "31.75".
				int kommastellen  = FindeErsteZiffer(Hauptzahl) - FindeKomma(Hauptzahl);

				if (kommastellen>0) stzwischen=richtigGerundet(Hauptzahl, numberstellen-kommastellen+1);
				if (kommastellen<0) stzwischen=richtigGerundet(Hauptzahl, numberstellen-kommastellen);
			}
			else stzwischen=richtigGerundet(Hauptzahl, 1);
		}
		else{
//			Hauptzahl in Exponentenschreibweise
			int kommastellenUrsprung  = (Integer.parseInt(Hauptzahl.substring(Hauptzahl.indexOf('E')+1))+1)*-1;
			if( Double.parseDouble(Hauptzahl)>= Double.parseDouble(zMaxError)){
				stzwischen = String.valueOf(Double.parseDouble(richtigGerundet(  String.valueOf(Double.parseDouble(Hauptzahl)*Math.pow(10, Math.max(kommastellenUrsprung,0) )), 
						numberstellen-kommastellenUrsprung)) / Math.pow(10,Math.max(kommastellenUrsprung,0)));
					}
					else stzwischen="";
		} // end Ursprung E

		return stzwischen;
	}


	/**
	 * Maps digits and the signs + and - to their Unicode superscript forms; any other character
	 * gives "".
	 */
	static public String ZifferHochgestellt(char zeichen)
	{
		// liefert das hochgestellte Zeichen zu einer Ziffer oder einem Vorzeichen
		String hochzahl = "";

		if (zeichen=='0') hochzahl="\u2070";
		if (zeichen=='1') hochzahl="\u00b9";
		if (zeichen=='2') hochzahl="\u00b2";
		if (zeichen=='3') hochzahl="\u00b3";
		if (zeichen=='4') hochzahl="\u2074";
		if (zeichen=='5') hochzahl="\u2075";
		if (zeichen=='6') hochzahl="\u2076";
		if (zeichen=='7') hochzahl="\u2077";
		if (zeichen=='8') hochzahl="\u2078";
		if (zeichen=='9') hochzahl="\u2079";
		if (zeichen=='+') hochzahl="\u207a";
		if (zeichen=='-') hochzahl="\u207b";

		return hochzahl;
	}

				/**
				 * Reverse of ZifferHochgestellt; any character it does not know becomes a space.
				 */
				static public char ZifferRunterholen(char hochzeichen)
				{
					// wandelt z.B. ²³³³ zu 2333 um
					char runterzeichen = ' ';

					if (hochzeichen=='\u2070') runterzeichen='0';
					if (hochzeichen=='\u00b9') runterzeichen='1';
					if (hochzeichen=='\u00b2') runterzeichen='2';
					if (hochzeichen=='\u00b3') runterzeichen='3';
					if (hochzeichen=='\u2074') runterzeichen='4';
					if (hochzeichen=='\u2075') runterzeichen='5';
					if (hochzeichen=='\u2076') runterzeichen='6';
					if (hochzeichen=='\u2077') runterzeichen='7';
					if (hochzeichen=='\u2078') runterzeichen='8';
					if (hochzeichen=='\u2079') runterzeichen='9';
					if (hochzeichen=='\u207a') runterzeichen='+';
					if (hochzeichen=='\u207b') runterzeichen='-';

					return runterzeichen;
				}

				/**
				 * Builds KalFakAUSGABE from the displayed factor and error, naming the unit from
				 * cbKalFak. A superscript exponent after "·10" (three characters) is turned back
				 * into plain digits: "1.1·10⁻⁵" becomes "1.1*10^(-5) ".
				 */
				static public void KalibrierungsfaktorAufloesen(String stLocA, String stLocE)
				{
					String stA = stLocA;
					String stE = stLocE;
					String stEinheitKal = "";
					KalFakAUSGABE ="";

				if (cbKalFak.getSelectedIndex()==0) {stEinheitKal = " [Mikrometer / Pixel] ";}
				if (cbKalFak.getSelectedIndex()==1) {stEinheitKal = " [Millimeter / Pixel] ";}
				if (cbKalFak.getSelectedIndex()==2) {stEinheitKal = " [Meter / Pixel] ";} 

				int wennEinE= stA.indexOf("\u00b710");
				if (wennEinE>0){ // nach "·10" folgt ein hochgestellter Exponent
					String stNochmalHochgestellt="";
					for (int i=0; i< ((stA.length()-(wennEinE+3))  ); i++){
						stNochmalHochgestellt=stNochmalHochgestellt.concat(String.valueOf(ZifferRunterholen(stA.charAt(i+3+wennEinE))));
					}
							KalFakAUSGABE = stA.substring(0,stA.indexOf("\u00b710"))+"*10"+"^("+stNochmalHochgestellt+") "+stEinheitKal;

				}
				else	KalFakAUSGABE = stA+stEinheitKal;

				wennEinE=stE.indexOf("\u00b710");
				if (wennEinE>0){ // nach "·10" folgt ein hochgestellter Exponent
					String stNochmalHochgestellt="";
					for (int i=0; i< ((stE.length()-(wennEinE+3))); i++){
						stNochmalHochgestellt=stNochmalHochgestellt.concat(String.valueOf(ZifferRunterholen(stE.charAt(i+3+wennEinE))));
					}
							KalFakAUSGABE = KalFakAUSGABE + "   Genauigkeit: "+stE.substring(0,stE.indexOf("\u00b710"))+"*10"+"^("+stNochmalHochgestellt+") ";
				}
				else
							KalFakAUSGABE = KalFakAUSGABE + "   Genauigkeit: "+stE;
						}

				/**
				 * Same conversion for the interval into ZeitAUSGABE. The unit name follows
				 * cbEinheiten, and in the exponent case the dot of the number becomes a comma.
				 */
				static public void ZeitAufloesen(String stLocA)
				{
					String stA = stLocA;
					String stEinheitZeit = "";
					ZeitAUSGABE ="";

				if (cbEinheiten.getSelectedIndex()==0) {stEinheitZeit = " Millisekunden [ms] ";}
				if (cbEinheiten.getSelectedIndex()==1) {stEinheitZeit = " Sekunden [s]";}
				if (cbEinheiten.getSelectedIndex()==2) {stEinheitZeit = " Minuten [min] ";} 
				if (cbEinheiten.getSelectedIndex()==3) {stEinheitZeit = " Stunden [h] ";} 

				int wennEinE= stA.indexOf("\u00b710");
				if (wennEinE>0){ // nach "·10" folgt ein hochgestellter Exponent
					String stNochmalHochgestellt="";
					for (int i=0; i< ((stA.length()-(wennEinE+3))); i++){
						stNochmalHochgestellt=stNochmalHochgestellt.concat(String.valueOf(ZifferRunterholen(stA.charAt(i+3+wennEinE))));
					}
							ZeitAUSGABE = (stA.substring(0,stA.indexOf("\u00b710"))+"*10"+"^("+stNochmalHochgestellt+") "+stEinheitZeit).replace('.', ',');

				}
				else	ZeitAUSGABE = stA+stEinheitZeit.replace('.', ',');
						}
				// constructor ...
				public Optionsleiste(Compos screen)
				{
					// Static state is shared, so each new instance rebuilds the widgets and
					// replaces the static references.
					Optionsleiste.screen = screen;
					add(init());
				}

			/**
			 * Stores a newly measured pixel length for the calibration line and repeats the
			 * real-length dialog until it is confirmed. After each cancel, DeVe.schonKalibriert is
			 * set back to false and a notice is shown. At the end the flag is set to true again,
			 * so the next call starts with the dialog.
			 */
			static public void KalibrierungAusfuehren(float kalibrierungPixel)
			{
				flKalibrierungPixel=kalibrierungPixel;
				nochNichtKalAktualisiert=true;
				lbKal.setText(String.valueOf(flKalibrierungPixel).replace('.', ',')+" Pixel \u2259 ");
				while (nochNichtKalAktualisiert){ // wiederholt den Dialog, bis die Kalibrierung mit OK abgeschlossen wurde
				btChangeKal.doClick();     
				DeVe.schonKalibriert=true;
				if (nochNichtKalAktualisiert)
				{
					JOptionPane.showMessageDialog(DeVe.Kali, "Sie müssen die Kalibrierung abschließen,"+"\n"+"bevor Sie den Film analysieren können!"+"\n"+"\n", "Achtung!", JOptionPane.INFORMATION_MESSAGE);
					DeVe.schonKalibriert=false;
					}
				}
				nochNichtKalAktualisiert=true;
			}

			/**
			 * Turns the list, export and comment buttons on or off together.
			 */
			static public void ButtonsAktivieren(boolean activateGedrueckt){ // true aktiviert, false deaktiviert die Buttons für Messwerte und Kommentar
				btShowMess.setEnabled(activateGedrueckt);
				btMessExpo.setEnabled(activateGedrueckt);
				btKommentar.setEnabled(activateGedrueckt);
			}

			/**
			 * Returns the chosen full path, or "" when the dialog is cancelled.
			 */
			public static String openFileDialog(final Frame frame, String title, final int mode)   {
				filedialog = new FileDialog(frame, title,mode);
				// Verzeichnis setzen, falls eines hinterlegt ist
				if (! (str_file_directory.equals(""))) filedialog.setDirectory(str_file_directory);
				// show the filedialog - this is a modal dialog, it will block until the user
				// press ok or cancel
				filedialog.show();
				if(filedialog.getFile() != null)
					return filedialog.getDirectory()+filedialog.getFile();
				else return "";
			}



			/**
			 * Finds the enclosing JFrame as the parent for its dialogs and asks for a target file.
			 * It then creates the file and, if it is writable, writes the whole virtualEditor text
			 * with a trailing line break. FileWriter replaces any earlier content, and failures
			 * are reported through a modal ErrorDialog.
			 */
			public static void saveFile() {
				Container container=gesamterFrame;
				while(!(container instanceof JFrame))
					container = container.getParent();

				final JFrame frame = (JFrame)container;
				errordialog = new ErrorDialog(frame, "Fehler!", true);
				String filename = Optionsleiste.openFileDialog(frame,"Datei speichern",FileDialog.SAVE);
				if (! (filename.equals(""))){
					try{
						File f = new File(filename);
						f.createNewFile();}
					catch(IOException e)
					{ errordialog.showError("File konnte nicht erzeugt werden !"); }

					File f = new File(filename);
					// If the file cannot be written, nothing is written and no message is shown.
					if (f.canWrite()) {
						try{PrintWriter out = new PrintWriter(new
								FileWriter(f));
						out.println(virtualEditor.getText());
						out.close();}
						catch(IOException e) {errordialog.showError("Output error !"); }

					}

				}
			}
}
