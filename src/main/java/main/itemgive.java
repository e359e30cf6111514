/*
 * Maps an item name to an item ID: a numeric string is parsed as is, three names map to 1–3, and
 * anything else gives -1.
 */
package main;

public class itemgive {

	public int getItemID(String itemname) {
		try {
			return Integer.parseInt(itemname);
		} catch (NumberFormatException e) {
			if(itemname.equalsIgnoreCase("stone") || itemname.equalsIgnoreCase("cleanstone")) {
				return 1;
			}else if(itemname.equalsIgnoreCase("grass")) {
				return 2;
			}else if(itemname.equalsIgnoreCase("dirt")) {
				return 3;
			}
		}

		return 	-1;
	}
}
