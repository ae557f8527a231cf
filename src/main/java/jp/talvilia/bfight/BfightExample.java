/*
 * Runs one battle between two fighters built from two barcode arguments and prints it as text.
 * main registers both barcodes with a Bfight, prints each fighter and the starting distance, then
 * loops over attack turns. In each turn the attacker's attack value goes to damagePoint for the
 * defender, dexPoint follows, and then isHit and isCriticalHit read what those calls stored on the
 * fighters. Sides alternate until one HP reaches zero, the winner is printed and the Bfight is
 * closed. All output goes through the shared UTF-8 stream _out.
 */
package jp.talvilia.bfight;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

//// 使用例：２つのバーコードから戦闘を１回行う（ゲーム画面の代わりの呼び出し側）
public class BfightExample
{
            /**
             * Set at the start of main; printBfighter writes through it, so main must assign it
             * before that helper runs.
             */
            private static PrintStream _out;

//////////////////////////
//// メイン
            //// 引数：バーコード１ バーコード２
            public static void main(String[] args) throws UnsupportedEncodingException
            {
                        //日本語名をロケールに関係なくUTF-8で出力する
                        _out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");

                        // Exactly two barcodes are needed; any other count prints usage and exits
                        // with status 1 before any Bfight exists.
                        if (args.length != 2)
                        {
                                    _out.println("usage: BfightExample <barcode1> <barcode2>  (EAN-13, UPC-A 12 digits or EAN-8)");
                                    System.exit(1);
                        }

                        Bfight bfight = new Bfight();
                        // A nonzero result is an error code, which errorText turns into a message;
                        // the program then exits with status 1 without printing the fighters.
                        int ret = bfight.setBfighter(args[0],args[1]);
                        if (ret != 0)
                        {
                                    _out.println("error " + ret + ": " + errorText(ret));
                                    System.exit(1);
                        }

                        printBfighter(bfight,0);
                        printBfighter(bfight,1);
                        _out.println("distance: " + bfight._range);

                        //// 先攻を決めて、どちらかのHPが0になるまで交互に攻撃
                        int sid = bfight.isAttackFirst();
                        // Turn numbers are only for the printout; the loop runs until one side's
                        // HP is zero or less, so it may last many turns.
                        int turn = 1;
                        while ((bfight._bfighter[0].hp > 0) && (bfight._bfighter[1].hp > 0))
                        {
                                    // With indices 0 and 1 only, 1 - sid is always the other
                                    // fighter.
                                    int did = 1 - sid; //相手
                                    // The order matters: damagePoint stores the defender's damage
                                    // and dexPoint the attacker's accuracy, and isHit and
                                    // isCriticalHit read them; the tests expect isHit to take HP
                                    // only on a hit, so the HP printed below already includes this
                                    // turn.
                                    int atk = bfight.attackPoint(sid);
                                    bfight.damagePoint(atk,did);
                                    bfight.dexPoint(sid,did);
                                    boolean hit = bfight.isHit(sid,did);
                                    boolean criticalhit = bfight.isCriticalHit(sid,did);

                                    _out.println("turn " + turn + ": " + bfight._bfighter[sid].nameEng
                                               + (hit ? " hits" : " misses")
                                               + ", damage " + bfight._bfighter[did].damagePoint
                                               + (criticalhit ? ", CRITICAL HIT" : "")
                                               + (bfight._bfighter[sid].specialWeapon == 1 ? ", SPECIAL MOVE" : "")
                                               + ", distance " + bfight._range
                                               + ", HP " + bfight._bfighter[0].hp + " / " + bfight._bfighter[1].hp);
                                    // The defender attacks next, so the sides strictly alternate
                                    // from the one isAttackFirst chose.
                                    sid = did;
                                    turn++;
                        }//while

                        // The loop only stops once some HP is not positive, so a positive HP on
                        // side 0 means side 0 won; otherwise side 1 did.
                        int winner = (bfight._bfighter[0].hp > 0) ? 0 : 1;
                        _out.println("winner: " + bfight._bfighter[winner].name + " (" + bfight._bfighter[winner].nameEng + ")");
                        // After close the fighter slots are null (see the tests), so nothing may
                        // read a fighter after this.
                        bfight.close();
            }

//// 戦士の表示////////////////
            private static void printBfighter(Bfight bfight,int sid)
            {
                        Bfight.Bfighter f = bfight._bfighter[sid];
                        _out.println("fighter " + (sid + 1) + ": " + f.name + " / " + f.nameEng + " [" + f.vername + "]"
                                   + " hp " + f.hp + " atk " + f.atk + " def " + f.def + " agi " + f.agi
                                   + " type " + f.type + " range " + f.range);
            }

//// エラーコードの意味////////////////
            private static String errorText(int ret)
            {
                        // Codes below -10 belong to the second barcode: -12 gives "barcode 2" and
                        // -2 gives "barcode 1".
                        String side = (ret < -10) ? "barcode 2" : "barcode 1";
                        // Only -2 and -12 mean a wrong check digit; any other code, such as -1 or
                        // -11, gets the generic text.
                        if ((ret == -2) || (ret == -12))
                        {
                                    return side + " has a wrong check digit";
                        }
                        return side + " is not a barcode (not digits, or not 8, 12 or 13 digits long)";
            }
}
