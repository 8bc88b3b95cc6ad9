import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

public class DiaFilmInfo extends JDialog implements ActionListener {

	Container contentPane = getContentPane();
	JPanel auswahlPanel = new JPanel();
	private static DiaFilmInfo dialog;

	//Erzeugt den Dialog und zeigt ihn an
	public static int showDialog(Component c,String nameErstesBild, String nameLetztesBild, int anzahlBilder, int bildBreite, int bildHoehe) {
		Frame frame = JOptionPane.getFrameForComponent(c);
		dialog = new DiaFilmInfo(frame,nameErstesBild, nameLetztesBild, anzahlBilder, bildBreite, bildHoehe);
		dialog.setVisible(true);
		return 0;
	}

	//Konstruktor
	private DiaFilmInfo(Frame f, String nameErstesBild, String nameLetztesBild, int anzahlBilder, int bildBreite, int bildHoehe) {

		//super-Konstruktor wird aufgerufen
		super(f, "Infodialog", true);

		//Titel
		JPanel titelPanel = new JPanel();
		JLabel titel = new JLabel("Informationen zur aktuellen Bildfolge");
		titelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		titelPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		titelPanel.add(titel);

		// Button ok
		JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		getRootPane().setDefaultButton(okButton);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		buttonPanel.add(okButton);

		// Bilderfolgeninfos
		JTextArea infoshow = new JTextArea();
		String infoText = "";
		String zeileLang ="     "; //Einrueckung der Zeilen
		// Each separator ends the current line and indents the next one by five spaces; two in a
		// row leave a blank indented line between entries.
		String textInfo = zeileLang + System.getProperty("line.separator")+zeileLang;

		//Es werden alle Infotexte entsprechend mit dem Zeilenumbruch aufgefuellt
		infoText += (textInfo + "Name des ersten Bildes: " + textInfo + nameErstesBild + textInfo + textInfo);
		infoText += ("Name des letzten Bildes: " + textInfo + nameLetztesBild + textInfo + textInfo);
		infoText += ("Anzahl der Bilder: " + textInfo + anzahlBilder + textInfo + textInfo);
		infoText += ("Aufl\u00f6sung des ersten Bildes " + textInfo + bildBreite+" x "+bildHoehe + textInfo + textInfo);
		infoText += ("Schrittweite der Analyse " + textInfo + DeVe.intSchrittweite + textInfo);

		//Den fertigen Text in die anzuzeigende Variable injizieren.
		infoshow.setText(infoText);
		infoshow.setEditable(false);

		//InfoShow zum auswahlPanel hinzufuegen.
		auswahlPanel.add(infoshow);
		auswahlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		//Mit ScrollPane Falls zu wenig Platz im Bildschirm dann Laufleiste anbringen
		JScrollPane scrollAuswahlPanel = new JScrollPane(auswahlPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel auswahlPanel2 = new JPanel();
		auswahlPanel2.add(scrollAuswahlPanel);
		//ScrollPanel hoechstens 850 x 570 Pixel gross machen
		scrollAuswahlPanel.setPreferredSize(new Dimension(Math.min(850, (int) auswahlPanel.getPreferredSize().getWidth()+30),
				Math.min(570, (int) auswahlPanel.getPreferredSize().getHeight()+30)));
		//Hinzufuegen aller oben gestalteten Bereiche zum aktuellen Container des Dialogs

		contentPane.add(titelPanel, BorderLayout.NORTH);
		contentPane.add(auswahlPanel2, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// Pack me!
		pack();

		// center dialog
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// The content pane size is used for centring, so it has to be read after pack().
		int x = (dim.width - contentPane.getSize().width) / 2;
		int y = (dim.height - contentPane.getSize().height) / 2;
		setLocation(x, y);
	}

	//Aktion beim Buttonklick
	public void actionPerformed(ActionEvent event) {
		//Wenn Ok gedrueckt wird, wird der Dialog komplett geschlossen
		if ("OK".equals(event.getActionCommand()))
			dialog.dispose();
	}
}
