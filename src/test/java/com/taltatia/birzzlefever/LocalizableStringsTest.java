/*
 * Checks that a string lookup picks its language column from the country code. MX shares the
 * Spanish entry with ES, while KR, an empty code and lower-case fr all get the English text.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizableStringsTest extends GameTest {
	@Test
	public void picksTheColumnByCountry() throws Exception {
		launch();
		String[] codes = {"FR", "DE", "IT", "ES", "MX", "PT", "RU", "TR", "KR", "", "fr"};
		String[] want = {"surnom", "Beiname", "soprannome", "apodo", "apodo", "apelido", "прозвище", "lakap", "Nickname", "Nickname", "Nickname"};
		for (int i = 0; i < codes.length; i++)
			assertEquals(want[i], BirzzleFever.mStrings.getString(LocalizableStrings.TextIdx.TEXT_NICKNAME.ordinal(), codes[i]));
	}
}
