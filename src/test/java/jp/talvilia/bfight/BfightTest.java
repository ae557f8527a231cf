/*
 * Checks Bfight from the same package by reading and setting its fields directly, so a test can
 * force results that would otherwise depend on random numbers. Two fixed barcodes form the usual
 * pair: a 13-digit code and an 8-digit code that setBfighter expands to 13 digits. pair registers
 * both and insists on success, and assertStats compares the derived stats in one list so that a
 * failure shows all of them. Job tests cover registering, reloading, turn order, a whole battle
 * and close; rule tests pin exact numbers for stats, damage, accuracy, hits and the special move.
 */
package jp.talvilia.bfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

//// Bfight のテスト（呼び出し側と同じパッケージから使う）
public class BfightTest
{
            private static final String DRAGON = "4901234567894"; //タイプB, hp 349 atk 67 def 89 agi 9, range 3
            /**
             * Used as the weaker side in most tests; its agility of 0 against 9 makes the turn
             * order in fasterSideAttacksFirst fixed.
             */
            private static final String BRIGHT = "49123456"; //EAN-8 → 4912345675002, hp 459 atk 75 def 0 agi 0, range 2

//// 両方を登録した戦闘
            private Bfight pair(String bcode1,String bcode2)
            {
                        Bfight bfight = new Bfight();
                        // The two-string setBfighter returns 0 only when both codes are accepted,
                        // so bad fixture data stops the test here rather than failing later on a
                        // field.
                        assertEquals(0, bfight.setBfighter(bcode1,bcode2));
                        return bfight;
            }

            private void assertStats(Bfight.Bfighter f,String bcode,int hp,int atk,int def,int agi,int type,int range,String name,String nameEng)
            {
                        assertEquals(bcode, f.bcode);
                        // Comparing lists reports every wrong stat at once, in the order hp, atk,
                        // def, agi, type, range.
                        assertEquals(Arrays.asList(hp, atk, def, agi, type, range), Arrays.asList(f.hp, f.atk, f.def, f.agi, f.type, f.range));
                        assertEquals(name, f.name);
                        assertEquals(nameEng, f.nameEng);
            }

//////////////////////////
//// ジョブ

            @Test
            public void registerOneFighter()
            {
                        Bfight bfight = new Bfight();
                        // The int argument picks the side, 0 or 1; errorCodes shows that 2 is
                        // rejected with -1.
                        assertEquals(0, bfight.setBfighter(DRAGON,0));
                        Bfight.Bfighter f = bfight._bfighter[0];
                        assertStats(f, DRAGON, 349, 67, 89, 9, 2, 3, "ドラゴンゲール", "DRAGONGALE");
                        // no holds one entry per digit; DRAGON's first and thirteenth digits are
                        // both 4.
                        assertEquals(4, f.no[0]);
                        assertEquals(4, f.no[12]);
                        assertEquals(Arrays.asList(204, 0, 9, 4), Arrays.asList(f.dex, f.size, f.model, f.color));
                        assertEquals("EZ-45-4", f.vername);
                        assertEquals(50, bfight._range); //片方だけでは初期距離のまま
            }

            @Test
            public void registerBothFightersSetsStartingDistance()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        assertEquals("BRIGHTSHAME", bfight._bfighter[1].nameEng);
                        assertEquals(70, bfight._range); //遠距離 対 中距離
                        // initRange, called again after registration, returns the same 70 that
                        // setBfighter stored.
                        assertEquals(70, bfight.initRange());
            }

            @Test
            public void reloadRestoresHpTakenInBattle()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        // Forcing dexPoint to 256 and damage to 100 makes the hit certain, so HP
                        // falls from 459 to 359.
                        bfight._bfighter[0].dexPoint = 256;
                        bfight._bfighter[1].damagePoint = 100;
                        assertTrue(bfight.isHit(0,1));
                        assertEquals(359, bfight._bfighter[1].hp);
                        // A rejected code must not replace the stored barcode, so reload rebuilds
                        // from the expanded BRIGHT code and restores the full 459 HP.
                        assertEquals(-1, bfight.setBfighter("x",1)); //不正なコードでは元のバーコードのまま
                        bfight.reloadBfighter(1);
                        assertEquals(459, bfight._bfighter[1].hp);
                        assertEquals("4912345675002", bfight._bfighter[1].bcode);

                        Bfight empty = new Bfight();
                        empty.reloadBfighter(0); //未登録なら何もしない
                        // A fresh Bfight has empty, not null, barcode strings, and reloading an
                        // unregistered side leaves them so.
                        assertEquals("", empty._bfighter[0].bcode);
            }

            @Test
            public void fasterSideAttacksFirst()
            {
                        //素早さ 9 と 0 では乱数（0〜8）で逆転しない
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        Bfight swapped = pair(BRIGHT,DRAGON);
                        // Repeated 50 times because isAttackFirst uses a random term, and one call
                        // could pass by chance.
                        for (int i = 0; i < 50; i++)
                        {
                                    assertEquals(0, bfight.isAttackFirst());
                                    assertEquals(1, swapped.isAttackFirst());
                        }
            }

            @Test
            public void battleRunsTurnByTurnUntilOneHpIsZero()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        int sid = bfight.isAttackFirst();
                        // Same turn loop as BfightExample, with each step checked.
                        while ((bfight._bfighter[0].hp > 0) && (bfight._bfighter[1].hp > 0))
                        {
                                    int did = 1 - sid;
                                    int hp = bfight._bfighter[did].hp;
                                    int atk = bfight.attackPoint(sid);
                                    int base = bfight._bfighter[sid].atk * 2;
                                    // For DRAGON's atk of 67 the bounds are 134 and 134 + 53 =
                                    // 187, since 67 * 8 / 10 is 53 in integer arithmetic.
                                    assertTrue(atk >= base && atk <= base + bfight._bfighter[sid].atk * 8 / 10);
                                    bfight.damagePoint(atk,did);
                                    bfight.dexPoint(sid,did);
                                    boolean hit = bfight.isHit(sid,did);
                                    bfight.isCriticalHit(sid,did);
                                    int dmg = bfight._bfighter[did].damagePoint;
                                    // On a hit HP drops by the damage but not below zero; on a
                                    // miss HP stays and damage must be 0, because a miss clears
                                    // it.
                                    assertEquals(hit ? Math.max(0, hp - dmg) : hp, bfight._bfighter[did].hp);
                                    assertTrue(hit || dmg == 0);
                                    sid = did;
                        }
            }

            @Test
            public void checkDigit8()
            {
                        // "4912345" yields 6, BRIGHT's last digit; an input that already has eight
                        // digits yields -1.
                        assertEquals(6, new Bfight().checkDigit8("4912345"));
                        assertEquals(-1, new Bfight().checkDigit8("49123456"));
            }

            @Test
            public void closeReleasesBarcodesAndFighters()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        bfight.close();
                        // close drops both original barcode strings and both fighter objects.
                        assertNull(bfight._bcode1org);
                        assertNull(bfight._bcode2org);
                        assertNull(bfight._bfighter[0]);
                        assertNull(bfight._bfighter[1]);
            }

//////////////////////////
//// ルール

            @Test
            public void statTypesAAndC()
            {
                        Bfight bfight = new Bfight();
                        //タイプA：3桁目＝13桁目、HP 200超で8桁目が2なら攻撃力・防御力とも +100
                        assertEquals(0, bfight.setBfighter("2563456231056",0));
                        // Type is asserted as 1 here, while the type C case below still reports
                        // type 2.
                        assertStats(bfight._bfighter[0], "2563456231056", 262, 134, 156, 5, 1, 3, "スーパーグール", "SUPERGHOUL");
                        //タイプC：タイプBが HP 60未満、攻撃力・防御力 20未満
                        assertEquals(0, bfight.setBfighter("1234500111105",0));
                        assertStats(bfight._bfighter[0], "1234500111105", 9, 86, 87, 0, 2, 2, "カスタムビンズ", "CUSTOMBINZ");
            }

            @Test
            public void shortBarcodesBecomeThirteenDigits()
            {
                        Bfight bfight = new Bfight();
                        // A 12-digit code is stored in the fighter expanded to 13 digits (equal to
                        // DRAGON), while _bcode1org keeps the input as given.
                        assertEquals(0, bfight.setBfighter("490123456789",0));
                        assertEquals(DRAGON, bfight._bfighter[0].bcode);
                        assertEquals("490123456789", bfight._bcode1org);
                        assertEquals(0, bfight.setBfighter(BRIGHT,1));
                        assertEquals("4912345675002", bfight._bfighter[1].bcode);
            }

            @Test
            public void errorCodes()
            {
                        Bfight bfight = new Bfight();
                        assertEquals(-1, bfight.setBfighter(DRAGON,2));
                        assertEquals(-1, bfight.setBfighter("49012345678a",0));
                        assertEquals(-1, bfight.setBfighter("4901234",0));
                        // Differs from DRAGON only in its last digit, so the length and digit
                        // checks pass and only the check digit fails with -2.
                        assertEquals(-2, bfight.setBfighter("4901234567890",0));
                        // A rejected code leaves side 0 unregistered, with an empty barcode.
                        assertEquals("", bfight._bfighter[0].bcode);
                        bfight._loading = true;
                        // While _loading is true even a valid code is refused with -1.
                        assertEquals(-1, bfight.setBfighter(DRAGON,0));
                        bfight._loading = false;
                        assertEquals(-1, bfight.setBfighter("+490123456789",0)); //符号は数字でない
                        // A leading plus sign fails at both the 13-character and the 8-character
                        // length.
                        assertEquals(-1, bfight.setBfighter("+4912345",0));
                        assertEquals(0, bfight.setBfighter(DRAGON,0)); //ロード中のまま残らない

                        // In the two-string form, errors in the first barcode keep their codes and
                        // errors in the second are shifted by -10, so -1 becomes -11 and -2
                        // becomes -12.
                        assertEquals(-2, bfight.setBfighter("4901234567890",BRIGHT));
                        assertEquals(-11, bfight.setBfighter(DRAGON,"x"));
                        assertEquals(-12, bfight.setBfighter(DRAGON,"4901234567890"));
            }

            @Test
            public void damageAppliesDefenceTypeDigitAndDistance()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        // Setting digit entries in no steers the digit bonuses without registering
                        // a new barcode.
                        bfight._bfighter[1].no[3] = 1; //4桁目が同じなら必ず +0.1
                        //(189 - 89) / 2 = 50, 赤→青で ×(1 + 0.2 + 0.1)
                        assertEquals(65, bfight.damagePoint(189,0));
                        // damagePoint returns the damage and also stores it on the defender: 50 ×
                        // 1.3 = 65.
                        assertEquals(65, bfight._bfighter[0].damagePoint);
                        bfight._bfighter[1].no[12] = 4; //13桁目が同じなら +0.2
                        // Both digit bonuses give 50 × 1.5 = 75.
                        assertEquals(75, bfight.damagePoint(189,0));
                        bfight._range = 50; //中距離の得意距離 ×1.1
                        // 50 × 1.5 × 1.1 = 82.5 is asserted as 82, so the fraction is dropped.
                        assertEquals(82, bfight.damagePoint(189,0));
                        bfight._range = 101; //遠すぎる ×0.8
                        // 50 × 1.5 × 0.8 = 60.
                        assertEquals(60, bfight.damagePoint(189,0));
                        // An attack of 50 is below the defence of 89, so only a small random
                        // amount from 0 to 2 is allowed.
                        int weak = bfight.damagePoint(50,0); //防御力以下なら 0〜2
                        assertTrue(weak >= 0 && weak <= 2);
            }

            @Test
            public void dexPointBonusesAndPenalties()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        // Evaluates to 210, since 349 / 83 is 4 in integer division; the reverse
                        // direction below gives 204 - 5 = 199.
                        assertEquals(204 + 9 - 349 / 83 + 1, bfight.dexPoint(0,1));
                        assertEquals(204 - 459 / 83 + 0, bfight.dexPoint(1,0));
                        bfight._bfighter[1].hp = 50; //弱い相手には命中率半分
                        bfight._bfighter[1].atk = 10;
                        bfight._bfighter[1].def = 10;
                        // Halving gives 102, and the added terms become 5 and 1, so 108.
                        assertEquals(204 / 2 + 5 + 1, bfight.dexPoint(0,1));
                        //2,5,8,11桁目が 0,9,1,4 の相手には命中率 1/3
                        assertEquals(0, bfight.setBfighter("4023956178421",1));
                        // 204 / 3 is 68, and with 5 and 2 added the expected value is 75.
                        assertEquals(204 / 3 + 5 + 2, bfight.dexPoint(0,1));
            }

            @Test
            public void hitMissAndCriticalHit()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        // A dexPoint of 256 forces the hit, so a 1000 damage against 459 HP shows
                        // the clamp to 0.
                        bfight._bfighter[0].dexPoint = 256; //必ず命中
                        bfight._bfighter[1].damagePoint = 1000;
                        assertTrue(bfight.isHit(0,1));
                        assertEquals(0, bfight._bfighter[1].hp); //0未満にならない

                        //クリティカル：攻撃力 67 の1.5倍を超えるダメージ
                        bfight._bfighter[1].damagePoint = 101;
                        // 1.5 × 67 = 100.5, so 101 is critical and 100 is not.
                        assertTrue(bfight.isCriticalHit(0,1));
                        bfight._bfighter[1].damagePoint = 100;
                        assertFalse(bfight.isCriticalHit(0,1));

                        //外れ：ダメージを消して距離を移動（遠距離は 90 へ向かって 10〜12）
                        bfight._bfighter[1].hp = 459;
                        // A dexPoint of 0 forces the miss; the miss clears the damage, so no
                        // critical hit follows.
                        bfight._bfighter[0].dexPoint = 0; //必ず外れ
                        assertFalse(bfight.isHit(0,1));
                        assertEquals(0, bfight._bfighter[1].damagePoint);
                        assertFalse(bfight.isCriticalHit(0,1));
                        assertEquals(459, bfight._bfighter[1].hp);
                        // Starting from 70, a miss moves the distance by 10 to 12 toward 90, so it
                        // ends between 80 and 82.
                        assertTrue(bfight._range >= 80 && bfight._range <= 82);
            }

            @Test
            public void zeroDamageHitMovesOrFiresSpecialMove()
            {
                        Bfight bfight = pair(DRAGON,BRIGHT);
                        bfight._bfighter[0].dexPoint = 256;
                        bfight._bfighter[0].hp = 9; //HP 9以下では何も起きない
                        assertTrue(bfight.isHit(0,1));
                        // With the attacker at HP 9, a zero-damage hit neither moves the distance
                        // nor fires the special move.
                        assertEquals(70, bfight._range);

                        //必殺技は 1/100 の確率：出るまで繰り返し、出ない時は距離を移動
                        for (int i = 0; (i < 10000) && (bfight._bfighter[0].specialWeapon == 0); i++)
                        {
                                    // Each attempt resets HP, damage and distance, so every try
                                    // starts alike; one that does not fire must have moved the
                                    // distance from 50 to 60–62.
                                    bfight._bfighter[0].hp = 349;
                                    bfight._bfighter[1].damagePoint = 0;
                                    bfight._range = 50;
                                    assertTrue(bfight.isHit(0,1));
                                    assertTrue((bfight._bfighter[0].specialWeapon == 1) || (bfight._range >= 60 && bfight._range <= 62));
                        }
                        assertEquals(1, bfight._bfighter[0].specialWeapon);
                        // The special move deals five times the attacker's 349 HP, 1745, so the
                        // defender ends at 0 and the attacker is left at 1 HP.
                        assertEquals(349 * 5, bfight._bfighter[1].damagePoint);
                        assertEquals(0, bfight._bfighter[1].hp);
                        assertEquals(1, bfight._bfighter[0].hp);
            }
}
