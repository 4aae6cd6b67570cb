package cz.eltelio.ckp.tool;

/**
 * Simple purpose interface that provides method to return
 * text that can be included to spinner, or some other element.
 *
 */
public interface Spinerable {
	/**
	 * @return text to be included in spinner
	 */
	String getText();
}
