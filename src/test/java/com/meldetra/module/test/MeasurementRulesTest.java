/*
 * Each test either builds a full report or calls one helper directly. report() writes a profile
 * with a fixed birthday into the app's SharedPreferences and fills a NewTestDataPartNew with raw
 * readings. PublicHelper.createTestReport then fills in that object's standard levels, ranges, fat
 * control and calorie fields, which the tests read back. Two tests set the static App.language,
 * and it is reset after every test.
 */
package com.meldetra.module.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.util.BodyAgeScore;
import com.meldetra.util.PublicHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;

/** The standards, levels, control advice, score and words a measurement's report rests on. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementRulesTest {

	/**
	 * App.language is static, so without this reset a value set in one test would carry into the
	 * tests that run after it.
	 */
	@After
	public void english() {
		App.language = 2;
	}

	/** Runs a measurement of the given profile through the app's report builder. */
	private static NewTestDataPartNew report(String sex, String height, double weight, double fat, double water,
			double muscle, double visceral, double bmr, double bone) {
		App app = (App) RuntimeEnvironment.getApplication();
		SharedPreferences.Editor e = app.sp.edit();
		// commit() writes synchronously, so the report builder reads this profile. The fixed birth
		// date is where the calorie check gets its age.
		e.putString("s_name", "Test").putString("s_sex", sex).putString("s_height", height)
				.putString("s_birth", "1990-06-01").putInt("i_strength", 1).putString("s_race", "Asian")
				.putInt("s_deviceType", 618).commit();
		NewTestDataPartNew t = new NewTestDataPartNew();
		t.weightKg = weight;
		t.bodyFatRate = fat;
		t.bodyWaterRate = water;
		t.skeletalMuscleRate = muscle;
		t.visceralFatIdx = visceral;
		t.basicMetabolism = bmr;
		t.boneMineralContent = bone;
		// BMI to one decimal: 70 kg at 175 cm gives 70 / 3.0625 = 22.857, which times 10 rounds to
		// 229, so 22.9.
		t.bodyBuildIdx = Math.round(weight / Math.pow(Double.parseDouble(height) / 100, 2) * 10) / 10.0;
		PublicHelper.createTestReport(app, t);
		return t;
	}

	@Test
	public void standardManAndWomanGetStandardLevelsAndTheirOwnRanges() {
		NewTestDataPartNew man = report("male", "175", 70, 18, 58, 40, 5, 1650, 3);
		assertEquals("标准", NewDataCalculator.GetLevelDesc((int) man.bodyFatRateStd));
		assertEquals("标准", NewDataCalculator.GetLevelDesc((int) man.bodyBuildIndexStd));
		assertTrue(man.bodyFatRateMin < 18 && 18 < man.bodyFatRateMax);
		assertTrue("fat-free mass range runs upward", man.fatFreeMassMin < man.fatFreeMassMax);
		assertEquals("a standard body keeps its fat", 0.0, man.fatCtrl, 0);

		NewTestDataPartNew woman = report("female", "162", 55, 26, 50, 30, 3, 1250, 2.3);
		assertEquals("标准", NewDataCalculator.GetLevelDesc((int) woman.bodyFatRateStd));
		assertTrue("women's fat range lies higher", woman.bodyFatRateMin > man.bodyFatRateMin);
		assertTrue(woman.bodyFatRateMin < 26 && 26 < woman.bodyFatRateMax);
		// The age, and so the expected intake, follows today's date rather than being a fixed
		// number.
		int age = Period.between(LocalDate.of(1990, 6, 1), LocalDate.now()).getYears();
		assertEquals("Harris-Benedict for women", Math.round(655 + 9.6 * 55 + 1.8 * 162 - 4.7 * age), woman.caloricIntake, 0);
	}

	@Test
	public void obeseBodyIsAdvisedToLoseFatInEveryLanguage() {
		// The same obese profile is rebuilt under each language value. The level text contains 高
		// and fatCtrl stays -1 whichever value is set.
		for (int language = 1; language <= 3; language++) {
			App.language = language;
			NewTestDataPartNew t = report("male", "175", 92, 32, 48, 30, 14, 1750, 3);
			assertTrue(NewDataCalculator.GetLevelDesc((int) t.bodyFatRateStd).contains("高"));
			assertEquals("language " + language, -1.0, t.fatCtrl, 0);
		}
	}

	@Test
	public void betterCompositionScoresHigher() {
		BodyAgeScore score = new BodyAgeScore();
		// The two calls differ only in the first six array values and the second argument. The
		// last array value and the remaining arguments are shared.
		int fit = score.Score(new int[]{180, 580, 400, 50, 229, 1650, 30}, 700, 1750, "male", 30);
		int obese = score.Score(new int[]{320, 480, 300, 140, 300, 1750, 30}, 920, 1750, "male", 30);
		assertTrue(fit > obese);
		assertTrue(fit <= 1000 && obese >= 0);
	}

	@Test
	public void wordsFollowTheLanguageAndUnknownTextStays() {
		App.language = 3;
		assertEquals("Aumentar", Language.SetLanguage("Increase"));
		App.language = 1;
		assertEquals("增加", Language.SetLanguage("Increase"));
		assertEquals("no such sentence.", Language.ReplaceLanguage("no such sentence."));
	}
}
