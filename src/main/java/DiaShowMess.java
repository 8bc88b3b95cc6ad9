/*
 * Shows a block of text in a modal dialog. The static showDialog builds the dialog on the owning
 * frame of the given component, puts the text in a read-only text area inside a scroll pane, and
 * centers the dialog on the screen. It then blocks until the OK button hides the dialog. The
 * scroll pane is sized to the text plus a margin, with a cap so that very long text scrolls
 * instead.
 */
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

public class DiaShowMess extends JDialog implements ActionListener {
	
	/**
	 * Holds the most recently created dialog; actionPerformed hides this instance, so OK acts on
	 * whichever dialog showDialog opened last.
	 */
	private static DiaShowMess dialog;
	
	Container contentPane = getContentPane();
	
	JPanel auswahlPanel = new JPanel();
	
	JComboBox lengthCombo;
	
	/**
	 * Because the dialog is modal, setVisible(true) returns only once the dialog is hidden, and
	 * the result is 0 in every case.
	 */
	public static int showDialog(Component parent, String meldung, String title, int anzahlZeilen, int anzahlSpalten){
		Frame frame = JOptionPane.getFrameForComponent(parent);
		dialog = new DiaShowMess(frame, meldung, title, anzahlZeilen, anzahlSpalten);
		dialog.setVisible(true);
		return 0;
	}

	private DiaShowMess(Frame frame, String meldung, String title, int anzahlZeilen, int anzahlSpalten) {
		super(frame, title, true);
				
		JPanel p1 = new JPanel();
		
		JLabel label = new JLabel("Messwerte");	
		
		p1.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		p1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		p1.add(label);
		
		JButton buttonOk = new JButton("OK");
		buttonOk.setActionCommand("OK");
		buttonOk.addActionListener(this);
		getRootPane().setDefaultButton(buttonOk);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(
			BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		buttonPanel.add(buttonOk);
		
		JTextArea ta;
		 ta=new JTextArea();
		 ta.setText(meldung);
		 ta.setEditable(false);
		 auswahlPanel.add(ta);
		auswahlPanel.setBorder(
						BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		 JScrollPane jScrollPane2=new JScrollPane(auswahlPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		 JPanel p2 = new JPanel();
		 p2.add(jScrollPane2);
		 // Adds 30 pixels to the text panel's preferred size so the text fits without scrollbars,
		 // capped at 850 by 570; a 400 by 200 panel gives 430 by 230, and a 1000 by 800 panel
		 // gives 850 by 570.
		 jScrollPane2.setPreferredSize(new Dimension(
			 Math.min(850,(int)auswahlPanel.getPreferredSize().getWidth()+30),
			 Math.min(570,(int)auswahlPanel.getPreferredSize().getHeight()+30)));
	
		contentPane.add(p1,BorderLayout.NORTH);
		contentPane.add(p2,BorderLayout.CENTER);
		contentPane.add(buttonPanel,BorderLayout.SOUTH);
	
		pack();
		
		Toolkit theKit = Toolkit.getDefaultToolkit();
		// ermittle die Größe des Bildschirms 
		Dimension wndSize = theKit.getScreenSize();
		
		// Centers using the content pane size that pack has just set.
		setLocation((wndSize.width -contentPane.getSize().width)/2,(wndSize.height -contentPane.getSize().height)/2);

	}
	
	public void actionPerformed(ActionEvent e){
		if("OK".equals(e.getActionCommand()))
			dialog.setVisible(false);
		
	}	
	
}
