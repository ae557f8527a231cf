/*
 * Simulates a battle between two fighters whose stats come from numeric barcodes. setBfighter
 * validates an 8-, 12- or 13-digit code and expands it to 13 digits with a valid check digit. It
 * keeps the raw code for reloads and hands the digits to the inner Bfighter, which derives HP,
 * attack, defense, agility, size, attribute type, range class and names from fixed digit
 * positions. Once both slots hold a code, the shared battle distance is initialised. The caller
 * then runs each turn through attackPoint, damagePoint, dexPoint, isHit and isCriticalHit, which
 * pass values to each other through per-fighter fields, while one Random and the distance field
 * are shared by all of them.
 */
package jp.talvilia.bfight;

import java.util.Random;

public class Bfight
{
            /**
             * Single generator behind every roll: attack bonus, attribute bonus, hit roll, special
             * move, movement step and first-turn roll.
             */
            private Random _rnd = new Random();

            String _bcode1org = ""; //戦闘をリセットするためのバーコード１（バーコードの生データ）
            String _bcode2org = ""; //戦闘をリセットするためのバーコード２（バーコードの生データ）
            /**
             * Slot 0 and slot 1 are the only fighters; every method taking sid or did indexes this
             * array directly, so only 0 and 1 are valid there, and other values throw
             * ArrayIndexOutOfBoundsException (setBfighter alone checks).
             */
            Bfighter _bfighter[] = new Bfighter[2];
            /**
             * Shared distance between the two fighters: set by initRange once both codes are
             * registered, changed by moveRange through isHit, kept within 1..120 by moveRange, and
             * read by getRangeDamageValue.
             */
            int _range = 50; //戦闘距離


            /**
             * Guards setBfighter against being entered again while a registration is in progress;
             * every return after it is set clears it again.
             */
            boolean _loading = false;

//////////////////////////
//// デストラクタ★
            public void close()
            {
                        // After this, the fighter slots are null, so any battle method called on
                        // this object throws NullPointerException.
                        this._rnd = null;
                        this._bcode1org = null;
                        this._bcode2org = null;
                        this._bfighter[0] = null;
                        this._bfighter[1] = null;
            }

//////////////////////////
//// コンストラクタ
            public Bfight()
            {
                        _loading = false; //ロード中フラグ
                        
                        // Both slots are filled with empty fighters so that bcode.length() checks
                        // in setBfighter and reloadBfighter work before any code is registered.
                        for(int i  = 0; i < _bfighter.length; i++)
                        {
                                _bfighter[i] = new Bfighter();
                        }
            }

//// 攻撃力ポイント//////////////
//// return : atk
            public int attackPoint(int sid)
            {
                        // Starting a new attack clears the special-move flag that isHit may have
                        // set on the previous turn.
                        _bfighter[sid].specialWeapon = 0; //→クリア
                        // Base is twice the stat, plus 0 to 80 percent of the stat in 10 percent
                        // steps with integer division; e.g. atk 45 with a roll of 5 gives 90 +
                        // 225/10 = 112.
                        int atk = _bfighter[sid].atk + _bfighter[sid].atk;
                        atk = atk + _bfighter[sid].atk * _rnd.nextInt(9) / 10; //不規則な攻撃力プラスアルファ

                        // Stored on the attacker so the caller can read it; the value itself is
                        // returned and must be passed into damagePoint.
                        _bfighter[sid].attackPoint = atk;
                        return atk;
            }

//// ダメージポイント////////////
            //// 第１引数は攻撃ポイント
            //// return : dmg
            public int damagePoint(int atk,int did)
            {
                        // Integer division truncates toward zero, so an attack one below the
                        // defense gives 0 rather than a negative value, and the random fallback
                        // below is skipped.
                        int dmg = (atk - _bfighter[did].def) / 2; //ダメージ計算

                        //属性チェック（ボーナス加算）
                        int sid = 0;
                        // The attacker is always the other slot, so sid is derived from did rather
                        // than passed in.
                        if(did == 0)
                        {
                                    sid = 1;
                        }
                        else
                        {
                                    sid = 0;
                        }

                        float bonus1 = 1f;
                        // Multiplier starts at 1.0: +0.2 when both 13th digits match, +0.2 for
                        // each winning attribute matchup (RED over BLUE, BLUE over YELLOW, YELLOW
                        // over RED), +0.1 from the 4th-digit roll, up to 1.5 in total.
                        if(_bfighter[sid].no[12]  ==  _bfighter[did].no[12])
                        {
                                    bonus1 = (float)(1f + 0.2);
                        }
                        // Only one of these three attribute checks can be true for a given pair,
                        // and ZERO-typed fighters never match any of them.
                        if((_bfighter[sid].type  == Bfighter.MODEL_TYPE_RED) && (_bfighter[did].type  == Bfighter.MODEL_TYPE_BLUE))
                        {
                                    bonus1 = (float)(bonus1 + 0.2);
                        }
                        if((_bfighter[sid].type  == Bfighter.MODEL_TYPE_BLUE) && (_bfighter[did].type  == Bfighter.MODEL_TYPE_YELLOW))
                        {
                                    bonus1 = (float)(bonus1 + 0.2);
                        }
                        if((_bfighter[sid].type  == Bfighter.MODEL_TYPE_YELLOW) && (_bfighter[did].type  == Bfighter.MODEL_TYPE_RED))
                        {
                                    bonus1 = (float)(bonus1 + 0.2);
                        }//if

                        // Close 4th digits favour the bonus: a difference of 0 always earns it,
                        // and a difference of 3 earns it only on a roll of 3 (one in four);
                        // differences of 4 or more never do.
                        int bonus2 = Math.abs(_bfighter[sid].no[3] - _bfighter[did].no[3]);
                        if(bonus2 <= _rnd.nextInt(4))
                        {
                                    bonus1 = (float)(bonus1 + 0.1);
                        }//if
                        // Float multiply then cast truncates; e.g. base 50 with only the
                        // matching-digit bonus gives 50 * 1.2 = 60, and a further range factor of
                        // 1.2 for a short-range attacker at distance 15 or less gives 72.
                        dmg = (int)(dmg * bonus1);
                        // The factor depends on the attacker's range class and the current shared
                        // distance, so moves made earlier by isHit affect later damage.
                        dmg = (int)(dmg * getRangeDamageValue(sid));

                        // A negative result (attack well below defense) becomes a random 0, 1 or
                        // 2; an exact 0 is left as it is.
                        if(dmg < 0)
                        {
                                    dmg = _rnd.nextInt(3); //被害【弱】。
                        }//if

                        // Stored on the defender; isHit subtracts this value from HP, and
                        // isCriticalHit compares it, so damagePoint must run before both.
                        _bfighter[did].damagePoint = dmg;
                        return dmg;
            }

//// 命中率計算////////////////
            //// return : dex
            public int dexPoint(int sid,int did)
            {
                        //命中率計算式
                        int bonus = 0;
                        // Only a faster or equally fast attacker gains its agility; every attacker
                        // loses one point per 83 HP of its own, e.g. agility 5 with HP 166 gives 5
                        // - 2 = 3.
                        if(_bfighter[sid].agi >= _bfighter[did].agi)
                        {
                                    bonus = _bfighter[sid].agi - (_bfighter[sid].hp / 83);
                        }
                        else
                        {
                                    bonus = 0 - (_bfighter[sid].hp / 83);
                        }
                        // Base dex is 204 from setBcode, plus the bonus and the defender's size
                        // digit; e.g. 204 + 3 + size 4 = 211, which hits on 211 of 256 rolls in
                        // isHit.
                        _bfighter[sid].dexPoint = _bfighter[sid].dex + bonus + _bfighter[did].size;

                        //////
                        if(_bfighter[did].hp < 100)
                        {
                                    // A weak defender (HP under 100 with attack and defense both
                                    // under 60) halves the attacker's base dex, making it harder
                                    // to hit.
                                    if((_bfighter[did].atk < 60) && (_bfighter[did].def < 60))
                                    {
                                                _bfighter[sid].dexPoint = (_bfighter[sid].dex / 2) + bonus + _bfighter[did].size;
                                    }
                        }
                        //////

                        //////
                        if(_bfighter[did].no[1] ==  0)
                        {
                                    if(_bfighter[did].no[4] == 9)
                                    {
                                                if(_bfighter[did].no[7] == 1)
                                                {
                                                            if(_bfighter[did].no[10] == 4)
                                                            {
                                                                        // This digit pattern check runs after the
                                                                        // weak-defender rule, so when both apply the
                                                                        // one-third value replaces the halved one.
                                                                        _bfighter[sid].dexPoint = (_bfighter[sid].dex / 3) + bonus + _bfighter[did].size;
                                                            }
                                                }
                                    }
                        }
                        //////

                        return _bfighter[sid].dexPoint;
            }

//// 命中判定//////////////////
            //// return : hit(true/false)
            public boolean isHit(int sid,int did)
            {
                        boolean hit = false;
                        // Requires dexPoint for this attacker to be computed first; a dexPoint of
                        // 256 or more always hits, and 0 or less never does.
                        if(_bfighter[sid].dexPoint > _rnd.nextInt(256))
                        {
                                    //0〜255の乱数が命中率より小さければ命中！
                                    hit = true;

                                    // Applies the damage that damagePoint stored on the defender;
                                    // a hit for 0 damage leaves HP unchanged and opens the
                                    // special-move branch below.
                                    _bfighter[did].hp  -= _bfighter[did].damagePoint; //HPを減らす
                                    //////
                                    if(_bfighter[did].damagePoint ==  0)
                                    {
                                                // The special move needs the attacker to have at
                                                // least 10 HP, because it trades all but 1 HP for
                                                // damage.
                                                if(_bfighter[sid].hp > 9)
                                                {
                                                            // nextInt(100) gives 0..99 and the 13th digit is
                                                            // 0..9, so each qualifying hit has a 1 in 100
                                                            // chance.
                                                            if(_rnd.nextInt(100) == _bfighter[sid].no[12]) //必殺技が成功したか？
                                                            {
                                                                        //自分の残りHP ×５のダメージを与え、自分のHP は 1 になります。
                                                                        _bfighter[did].damagePoint = _bfighter[sid].hp * 5;
                                                                        // Overwrites damagePoint with five times the
                                                                        // attacker's HP, e.g. 40 HP deals 200, so
                                                                        // isCriticalHit sees the large value.
                                                                        _bfighter[did].hp  -= _bfighter[did].damagePoint; //HPを減らす
                                                                        // Attacker HP drops to 1 after the damage is
                                                                        // computed; swapping these two steps would make the
                                                                        // damage 5.
                                                                        _bfighter[sid].hp = 1;
                                                                        _bfighter[sid].specialWeapon = 1;
                                                            }
                                                            else
                                                            {
                                                                        // A zero-damage hit without the special move spends
                                                                        // the turn moving instead, writing the new distance
                                                                        // back to the shared field.
                                                                        _range = moveRange(_range,sid,did); //距離を移動
                                                            }//if
                                                }
                                    }
                                    //////
                                    if(_bfighter[did].hp < 0) //HPを０未満にしない
                                    {
                                                // HP is kept at 0 or above so callers can test for 0
                                                // to detect defeat.
                                                _bfighter[did].hp = 0;
                                    }
                        }
                        else
                        {
                                    //外れた…（乱数が命中率以上）
                                    hit = false;

                                    // Clearing damagePoint on a miss makes isCriticalHit return
                                    // false for this turn, so isCriticalHit must be called after
                                    // isHit.
                                    _bfighter[did].damagePoint = 0; //リセット
                                    // A miss always moves the attacker, unlike a hit, which moves
                                    // it only when the damage was 0 and the special move did not
                                    // trigger.
                                    _range = moveRange(_range,sid,did); //距離を移動
                        }
                        return hit;
            }

//// クリティカルヒット判定//////////
            //// return : criticalhit(true/false)
            public boolean isCriticalHit(int sid,int did)
            {
                        boolean criticalhit = false;
                        // No damage (a miss, or a hit for 0) is never critical.
                        if(_bfighter[did].damagePoint <= 0)
                        {
                                    return criticalhit;
                        }
                        // Compared in double arithmetic against the attacker's raw stat, e.g. atk
                        // 40 needs more than 60 damage.
                        if(_bfighter[did].damagePoint > (_bfighter[sid].atk * 1.5))
                        {
                                    //通常攻撃力の1.5倍を超えるダメージですか？ if yes → クリティカルヒット！
                                    criticalhit = true;
                        }
                        return criticalhit;
            }

//// 距離によるダメージ補正値取得///////////////////
//// return : 0.8f or 0.9f or 1.0f or 1.1f or 1.2f
            private float getRangeDamageValue(int sid)
            {
                        // Defaults to 1.0 for any distance and class combination not matched
                        // below, including every RANGE_ALL attacker within 100.
                        float dmg = 1.0f;

                        // Beyond 100 every attacker, whatever its class, deals 80 percent.
                        if(_range > 100)
                        {
                                    dmg =  0.8f;
                                    return dmg;
                        }

                        //// 近距離
                        if(_bfighter[sid].range == Bfighter.RANGE_SHORT)
                        {
                                    // Short-range fighters gain at 15 or less and lose at 80 to
                                    // 100; the distances between keep 1.0.
                                    if(_range <= 15)
                                    {
                                                dmg = 1.2f;
                                    }
                                    else if(_range >= 80)
                                    {
                                                dmg = 0.8f;
                                    }
                        }

                        //// 中距離
                        else if(_bfighter[sid].range == Bfighter.RANGE_MIDDLE)
                        {
                                    // The 40..59 and (0..10 or 90..100) bands do not overlap, so
                                    // at most one of these two assignments takes effect.
                                    if((_range >= 40) && (_range <= 59))
                                    {
                                                dmg =  1.1f;
                                    }
                                    if((_range <= 10) || (_range >= 90))
                                    {
                                                dmg = 0.9f;
                                    }
                        }
                        //// 遠距離
                        else if(_bfighter[sid].range == Bfighter.RANGE_LONG)
                        {
                                    // Long-range fighters are strongest at 80..100 and weak at 15
                                    // or less, the reverse of short range.
                                    if((_range >= 80) && (_range <= 100))
                                    {
                                                dmg = 1.2f;
                                    }
                                    else if(_range <= 15)
                                    {
                                                dmg = 0.8f;
                                    }
                        }

                        return dmg;
            }

//// 初期距離値作成/////////////////////////////////////////
            //// return : range
            public int initRange()
            {
                        // The first branch matching fighter 0's class returns, and each assigns a
                        // value, so 50 is never the result.
                        int range = 50;
                        // Chosen distance depends on fighter 0's class first and fighter 1's
                        // second, e.g. SHORT vs LONG starts at 60 and SHORT vs MIDDLE at 27.
                        if (_bfighter[0].range == Bfighter.RANGE_SHORT)
                        {
                                    if ((_bfighter[1].range == Bfighter.RANGE_ALL) || (_bfighter[1].range == Bfighter.RANGE_SHORT) || (_bfighter[1].range == Bfighter.RANGE_MIDDLE))
                                    {
                                                range =  27;
                                    }
                                    else
                                    {
                                                range = 60;
                                    }
                                    return range;
                        }

                        // MIDDLE against RANGE_ALL, SHORT or MIDDLE starts close at 27; against
                        // LONG it starts at 70.
                        if (_bfighter[0].range == Bfighter.RANGE_MIDDLE)
                        {
                                    if ((_bfighter[1].range == Bfighter.RANGE_ALL) || (_bfighter[1].range == Bfighter.RANGE_SHORT) || (_bfighter[1].range == Bfighter.RANGE_MIDDLE))
                                    {
                                                range =  27;
                                    }
                                    else
                                    {
                                                range = 70;
                                    }
                                    return range;
                        }

                        // Unlike the other branches, LONG tests fighter 1 for ALL, MIDDLE or LONG
                        // (start at 70), and only SHORT gives 47.
                        if (_bfighter[0].range == Bfighter.RANGE_LONG)
                        {
                                    if((_bfighter[1].range == Bfighter.RANGE_ALL) || (_bfighter[1].range == Bfighter.RANGE_MIDDLE) || (_bfighter[1].range == Bfighter.RANGE_LONG))
                                    {
                                                range = 70;
                                    }
                                    else
                                    {
                                                range = 47;
                                    }
                                    return range;
                        }

                        // Reached only when fighter 0 is RANGE_ALL: 27 against ALL, SHORT or
                        // MIDDLE, 65 against LONG.
                        if ((_bfighter[1].range == Bfighter.RANGE_ALL) || (_bfighter[1].range == Bfighter.RANGE_SHORT) || (_bfighter[1].range == Bfighter.RANGE_MIDDLE))
                        {
                                    range =  27;
                        }
                        else
                        {
                                    range = 65;
                        }

                        return range;
            }

//// 距離の移動///////////////////
            //// return : range
            public int moveRange(int range,int sid,int did)
            {
                        // Step is 1 + agility plus a size-dependent random 0..3, 0..2 or 0..5,
                        // capped at 12; e.g. agility 9 plus 5 gives 15, cut to 12.
                        int playerx = 1 + _bfighter[sid].agi; //移動量
                        // The shared distance is not changed here; callers must assign the
                        // returned value to _range themselves.
                        if (_bfighter[sid].size == 0)
                        {
                                    playerx = playerx + _rnd.nextInt(4) ; //0〜3の乱数;
                        }
                        else if (_bfighter[sid].size == 9)
                        {
                                    playerx = playerx + _rnd.nextInt(3) ; //0〜2の乱数;
                        }
                        else
                        {
                                    playerx = playerx + _rnd.nextInt(6) ; //0〜5の乱数;
                        }//if

                        // The cap limits one move to 12 units however high the agility and roll
                        // are.
                        if (playerx > 12) //移動距離制限
                        {
                                    playerx = 12;
                        }

                        //// sid = 自分
                        //// did = 相手

                        if (_bfighter[sid].range == Bfighter.RANGE_ALL)
                        {
                                    // A RANGE_ALL mover reacts to the opponent's class: it closes
                                    // on another ALL down to 10, backs away from SHORT when under
                                    // 20, and against MIDDLE or LONG moves further from the band's
                                    // edge (away above 50 or 90, closer otherwise).
                                    if (_bfighter[did].range == Bfighter.RANGE_ALL)
                                    {
                                                if (range > 10)
                                                {
                                                            range = range - playerx;
                                                }
                                    }
                                    else if (_bfighter[did].range == Bfighter.RANGE_SHORT)
                                    {
                                                if (range < 20)
                                                {
                                                            range = range + playerx;
                                                }
                                    }
                                    else if (_bfighter[did].range == Bfighter.RANGE_MIDDLE)
                                    {
                                                if (range > 50)
                                                {
                                                            range = range + playerx;
                                                }
                                                else
                                                {
                                                            range = range - playerx;
                                                }
                                    }
                                    else if (_bfighter[did].range == Bfighter.RANGE_LONG)
                                    {
                                                if (range > 90)
                                                {
                                                            range = range + playerx;
                                                }
                                                else
                                                {
                                                            range = range - playerx;
                                                }
                                    }
                        }
                        else if (_bfighter[sid].range == Bfighter.RANGE_SHORT)
                        {
                                    // A short-range mover keeps closing while the distance is
                                    // above 2; the clamp below stops it at 1.
                                    if (range > 2)
                                    {
                                                range = range - playerx;
                                    }
                        }
                        else if (_bfighter[sid].range == Bfighter.RANGE_MIDDLE)
                        {
                                    // A middle-range mover steps toward the 49..50 band and stays
                                    // there once inside; large steps can overshoot, e.g. 55 minus
                                    // 12 gives 43.
                                    if (range > 50)
                                    {
                                                range = range - playerx;
                                    }
                                    else if (range < 49)
                                    {
                                                range = range + playerx;
                                    }
                        }
                        else if (_bfighter[sid].range == Bfighter.RANGE_LONG)
                        {
                                    // A long-range mover steps toward 90 and stays only at exactly
                                    // 90.
                                    if (range > 90)
                                    {
                                                range = range - playerx;
                                    }
                                    else if (range < 90)
                                    {
                                                range = range + playerx;
                                    }
                        }//if

                        // Final clamp keeps the distance in 1..120, so a step that overshoots
                        // zero, e.g. 5 - 12, lands on 1.
                        if (range < 1)
                        {
                                    range =  1;
                        }
                        else if (range > 120) //移動範囲制限
                        {
                                    range = 120;
                        }

                        return range;
            }


//// 素早さ勝負////////////
            //// return : 0 or 1
            public int isAttackFirst()
            {
                        int b1 = 0;
                        int b2 = 0;

                        // Rolls repeat until the two totals differ, so the result never ties; each
                        // total is agility times 5 plus 0..8, so agility 3 vs 2 gives ranges
                        // 15..23 and 10..18, and the slower fighter can still win.
                        while((b1 == b2))
                        {
                                    //素早さの値が大きい方を先攻にする
                                    b1 = _rnd.nextInt(9) + (_bfighter[0].agi * 5); //0〜8の乱数
                                    b2 = _rnd.nextInt(9) + (_bfighter[1].agi * 5); //0〜8の乱数
                        }//while

                        // Returns the slot index of the starting fighter: 1 when fighter 1 rolled
                        // higher, otherwise 0.
                        if(b1 < b2)
                        {
                                    return 1;
                        }
                        return 0;
            }

//// バーコード登録／再登録////////////////////
            //// [戻り値 0] : 正常に登録出来た場合
            //// [戻り値 -2] : チェックデジットが不正
            //// [戻り値 -1] : 数字でないもの、桁数が不正なもの、ロード中等
            public int setBfighter(String bcode,int sid) //パラメータ：バーコード（8桁・12桁・13桁）
            {
                        // Checked before the guard is set, so these early returns leave _loading
                        // untouched.
                        if (!((sid ==  0) || (sid ==  1)))
                        {
                                    return -1;
                        }

                        //// ロード中なら何もしない
                        if (_loading)
                        {
                                    return -1;
                        }

                        //// 処理中
                        _loading = true;
                        // The caller's text is kept as it was given; the 8- and 12-digit forms are
                        // expanded below, but reloadBfighter re-registers from this raw value.
                        String bcodeorg = bcode; //バーコードの生データ

                        //// ８桁のバーコードから１３桁のバーコードを作成
                        if (bcode.length() == 8 && isNumber(bcode))
                        {
                                    // An 8-digit code becomes 13 digits with a check digit
                                    // computed over the expanded form, so it always passes the
                                    // later check-digit test.
                                    bcode = getBarcode13(bcode);
                        }

                        //// バーコードの１３桁・１２桁対応。チェックデジットが足りなければ作成。
                        if (bcode.length() == 12 && isNumber(bcode))
                        {
                                    // A 12-digit code gets its computed check digit appended, so
                                    // only 13-digit input can fail the check and return -2.
                                    bcode = bcode + checkDigit(bcode);
                        }

                        //// バーコードの桁数チェック
                        if (bcode.length() != 13)
                        {
                                    this._loading = false; //処理終了
                                    return -1;
                        }
                        //// バーコードが数字オンリーかをチェック
                        if (!isNumber(bcode))
                        {
                                    this._loading = false; //処理終了
                                    return -1;
                        }
                        //// チェックデジットが合っているか確かめる
                        if (Integer.parseInt(rightstring(bcode,1)) != checkDigit(bcode))
                        {
                                    // Check-digit failure reports -2, separate from the -1 used
                                    // for bad sid, length, non-digits or an active load.
                                    this._loading = false; //処理終了
                                    return -2;
                        }

                        //// バーコード登録
                        if (sid == 0)
                        {
                                    // The raw text for each slot is stored only after all checks
                                    // pass, so a rejected code leaves the previous registration
                                    // intact.
                                    _bcode1org = bcodeorg;
                        }
                        else
                        {
                                    _bcode2org = bcodeorg;
                        }
                        // setBcode clears and recomputes every stat, so re-registering resets HP
                        // and the turn values for that slot.
                        _bfighter[sid].setBcode(bcode);

                        //// 両方そろったら初期距離を決める
                        if (_bfighter[0].bcode.length() != 0)
                        {
                                    // Distance is set only once both slots hold a code;
                                    // re-registering either one resets it to the initRange value.
                                    if (_bfighter[1].bcode.length() != 0)
                                    {
                                                    _range = initRange();
                                    }
                        }

                        //// 処理終了
                        _loading = false;

                        return 0;
            }

//// ８桁のバーコードから１３桁のバーコードを作成////////////
            //// 数字以外の時はエラー

            private String getBarcode13(String bcode)
            {
                        //// １２桁になるまで各桁の合計を１桁ずつ付け足す
                        while (bcode.length() < 12)
                        {
                                    //// 全桁を足す
                                    int sum = 0;
                                    // Digit sum of the current string; with at most 11 digits it
                                    // stays below 100, so the two-digit split below covers every
                                    // case.
                                    for (int i = 0; i < bcode.length(); i++)
                                    {
                                                sum = sum + Integer.parseInt(bcode.substring(i,i + 1));
                                    }

                                    //// 9より大きい数だったらもう一度足し算をする
                                    if (sum > 9)
                                    {
                                                // A sum above 9 is folded to its digit sum and its
                                                // last digit is appended; e.g. 19 gives 1 + 9 = 10
                                                // and appends 0.
                                                String sum_tmp = "" + sum;
                                                int sum_tmp_1 = Integer.parseInt(sum_tmp.substring(0,0 + 1));
                                                int sum_tmp_2 = Integer.parseInt(sum_tmp.substring(1,1 + 1));
                                                int sum_tmp_sum = sum_tmp_1 + sum_tmp_2;
                                                // Worked example: 12345670 sums to 28, folds to 10,
                                                // and appends 0; the appended 0 keeps the sum at 28,
                                                // so 0 is appended again until 12 digits,
                                                // 123456700000.
                                                bcode = bcode + rightstring("" + sum_tmp_sum,1);
                                    }
                                    else
                                    {
                                                //// 9以下ならそのまま付け足す
                                                bcode = bcode + sum;
                                    }
                        }//while
                        // Appends the check digit of the 12-digit string; for 123456700000 that is
                        // 8, giving 1234567000008.
                        return bcode + checkDigit(bcode);
            }

//// バーコード登録／再登録（２つ）///////////
            //// バーコード２のエラーは -10 して返す
            public int setBfighter(String bcode1,String bcode2)
            {
                        // Both slots are attempted before any result is inspected, so a valid
                        // second code is registered even when the first fails.
                        int tmp1 = setBfighter(bcode1,0);
                        int tmp2 = setBfighter(bcode2,1);
                        // The first code's error takes priority; only when it succeeds is the
                        // second's returned, shifted by -10 (-11 or -12) so the caller can tell
                        // which slot failed.
                        if (tmp1 != 0)
                        {
                                    return tmp1;
                        }
                        if (tmp2 != 0)
                        {
                                    return tmp2 - 10;
                        }
                        return 0;
            }

//// バーコード再登録/////////
            public void reloadBfighter(int sid)
            {
                        // An empty slot has nothing to reload, so this does nothing.
                        if (_bfighter[sid].bcode.length() == 0)
                        {
                                    return;
                        }

                        // Re-registers from the stored raw code, which restores full HP and stats
                        // and recomputes the starting distance when both slots are filled.
                        if (sid == 0)
                        {
                                this.setBfighter(_bcode1org,0);
                        }
                        else
                        {
                                    this.setBfighter(_bcode2org,1);
                        }
            }

//// 文字列の左から文字を取得///////////
            private String leftstring(String text,int Length)
            {
                        try
                        {
                                    // Returns the first Length characters, or the whole text when
                                    // substring throws, e.g. when Length exceeds the text length.
                                    return text.substring(0 , Length);
                        }
                        catch(Exception e)
                        {
                                return text;
                        }
            }

//// 文字列の右から文字を取得///////////
            private String rightstring(String text,int Length)
            {
                        try
                        {
                                    // Returns the last Length characters; every call here passes 1
                                    // to take the final digit.
                                    if (text.length() >= Length)
                                    {
                                                return text.substring((text.length() - Length));
                                    }
                                    else
                                    {
                                                return text.substring(1);
                                    }
                        }
                        catch(Exception e)
                        {
                                return text;
                        }
            }

//// 文字列の中身が数字か調べる///////////
            private boolean isNumber(String text)
            {
                        boolean ret = true;
                        try
                        {
                                    // Long.parseLong rejects empty text and anything beyond the
                                    // long range (over 19 digits) by throwing, so those give
                                    // false.
                                    Long.parseLong(text);
                                    // parseLong accepts a leading + or -, so the first character
                                    // is tested separately to reject signed input.
                                    ret = Character.isDigit(text.charAt(0)); //符号（+ -）は数字でない
                        }
                        catch(NumberFormatException e)
                        {
                                    ret = false;
                        }

                        return ret;
            }

//// チェックデジットを求める////////
//// 先頭１２桁から求める（１２桁未満は -1）
            private int checkDigit(String bcode)
            {
                        // Requires at least 12 characters; only the first 12 are read, so a
                        // 13-digit code gives the check digit it should carry in its last
                        // position.
                        if (bcode.length() < 12)
                        {
                                return -1;
                        }

                        int sum_odd  = 0; //[奇数桁]の合計
                        int sum_even  = 0; //[偶数桁]の合計
                        int sum_total = 0; //[奇数]＋[偶数]×3 したものを求めておく
                        // Indices 0,2,...,10 (the 1st, 3rd, ... 11th digits) go to sum_odd and
                        // 1,3,...,11 to sum_even; the 13th digit is never read.
                        for (int i = 0; i < 11; i = i + 2)
                        {
                                    sum_odd = sum_odd + Integer.parseInt(bcode.substring(i,i + 1));
                                    sum_even = sum_even + Integer.parseInt(bcode.substring(i + 1,i + 2));
                        }//for
                        //// 合計の一の位を取り出す
                        sum_total = sum_odd + sum_even * 3;
                        // Standard 13-digit barcode rule: odd positions weigh 1, even positions 3,
                        // and the result is 10 minus the last digit of the total (0 stays 0); e.g.
                        // a total of 52 gives 8.
                        int result = Integer.parseInt(rightstring("" + sum_total,1));
                        if (result!= 0)
                        {
                                    result = 10 - result;
                        }
                        return result;
            }

//// ８桁の場合の、チェックデジット算出///////////////////
//// ７桁以外の場合は -1
            public int checkDigit8(String bcode)
            {
                        //// チェックデジットを除いた７桁のみ
                        if (bcode.length() != 7)
                        {
                            // Accepts exactly 7 digits; padding with five zeros on the left leaves
                            // the weighted sum unchanged, so the usual rule serves 8-digit codes.
                            // A non-digit character makes Integer.parseInt throw
                            // NumberFormatException.
                            return -1;
                        }
                        //// 頭に「00000」をつけて１２桁分にする
                        return checkDigit("00000" + bcode);
            }

            /**
             * Holds the 13 digits of one code and every value derived from them, plus per-turn
             * values that the outer battle methods read and write directly through package-visible
             * fields. setBcode must run before any stat is used; clear resets everything to zero.
             */
            public class Bfighter
            {
                        //属性タイプ
                        private static final int MODEL_TYPE_ZERO = 0;
                        /**
                         * Attribute types used by damagePoint's matchup bonus; 0 takes part in no
                         * matchup.
                         */
                        private static final int MODEL_TYPE_RED = 1;
                        private static final int MODEL_TYPE_BLUE = 2;
                        private static final int MODEL_TYPE_YELLOW = 3;

                        //配置可能範囲／命中率
                        private static final int RANGE_ALL = 0;
                        /**
                         * Range classes produced in setBcode from calcCDigit9 and read by
                         * initRange, moveRange and getRangeDamageValue.
                         */
                        private static final int RANGE_SHORT = 1;
                        private static final int RANGE_MIDDLE = 2;
                        private static final int RANGE_LONG = 3;

                        //// バージョンネーム用
                        private final String[] VERNAME1 = {"Q", "W", "E", "R", "T", "A", "S", "D", "F", "G"};
                        /**
                         * The three version-name tables are indexed by single digits 0..9, so each
                         * has exactly ten entries; the third contributes nothing for digits 0..4.
                         */
                        private final String[] VERNAME2 = {"Z", "X", "C", "V", "B", "N", "M", "Y", "J", "K"};
                        private final String[] VERNAME3 = {"", "", "", "", "", "Z", "X", "S", "R", "J"};

                        //// 英字版（前半）
                        private final String[] ENG_NAME1A = {"HYPER", "CUSTOM", "SUPER", "GRADE", "MAX", "DRAGON", "GUN", "GOON", "BAZIL", "BATTLE"};
                        /**
                         * Name tables are indexed by a digit, so each must keep ten entries in
                         * step with its Japanese counterpart.
                         */
                        private final String[] ENG_NAME1B = {"SILVER", "PLASMA", "CRAZY", "BAKUSO", "FUNKY", "GADD", "BRIGHT", "DARK", "ACT", "RAUM"};
                        //// 英字版（後半）
                        private final String[] ENG_NAME2A = {"THUNDER", "SLAINE", "ZAC", "BOWIE", "GALE", "ARC", "FIGHTER", "VINE", "GUYM", "SHARNO"};
                        private final String[] ENG_NAME2B = {"ZYYG", "SEAM", "SHAME", "JAYGUN", "GAURUS", "LEAK", "BOMBER", "ZINGER", "BOTTER", "CROSS"};
                        private final String[] ENG_NAME2C = {"LEANE", "FANG", "JASON", "TARO", "ROIDER", "SILVA", "GHOUL", "MERCI", "ZOCK", "GOWL"};
                        private final String[] ENG_NAME2D = {"PULSAR", "ZALE", "ENYX", "DOG", "-X", "BINZ", "PIXIE", "RIPTION", "KAISER", "BUSTER"};

                        //// 日本語版（前半）
                        private final String[] NAME1A = {"ハイパー", "カスタム", "スーパー", "グレート", "マックス", "ドラゴン", "ガン", "ゴーオン", "バジル", "バトル"};
                        private final String[] NAME1B = {"シルバー", "プラズマ", "クレイジー", "バクソウ", "ファンキー", "ガッド", "ブライト", "ダーク", "アクト", "ラウム"};
                        //// 日本語版（後半）
                        private final String[] NAME2A = {"サンダー", "スレイン", "ザック", "ボウイ", "ゲール", "アーク", "ファイター", "バイン", "ガイム", "シャーノ"};
                        private final String[] NAME2B = {"ジーグ", "シーム", "シェイム", "ジェイガン", "ガウル", "リーク", "ボンバー", "ジンガー", "ボッター", "クロス"};
                        private final String[] NAME2C = {"リーネ", "ファング", "ジェイソン", "タロウ", "ロイダー", "シルバ", "グール", "メルシー", "ゾック", "ゴウル"};
                        private final String[] NAME2D = {"パルサー", "ゼール", "エニキス", "ドッグ", "エックス", "ビンズ", "ピクシー", "リプション", "カイザー", "バスター"};

                        /**
                         * Empty until setBcode; the outer class tests its length to tell whether a
                         * slot has been registered.
                         */
                        String bcode = ""; //バーコード
                        /**
                         * One element per digit of the 13-digit code, each 0..9; most derived
                         * values and the outer class's digit checks index this array directly.
                         */
                        int[] no = new int[13]; //13桁分の変数
                        String vername = ""; //バージョンネーム
                        String name = ""; //日本語表示名
                        String nameEng = ""; //英語表示名

                        /**
                         * Capped at 999 in setBcode; isHit lowers it and keeps it at 0 or above.
                         */
                        int hp = 0; //タイプA：no01〜03（桁）
                        int atk = 0; //タイプA：no04〜05（桁）
                        int def = 0; //タイプA：no06〜07（桁）
                        int agi = 0; //素早さ：no12（桁）
                        int dex = 0; //命中率
                        int size = 0; //大きさ

                        /**
                         * Written by attackPoint each turn.
                         */
                        int attackPoint = 0; //攻撃ポイント
                        /**
                         * Written on the defender by damagePoint, replaced by the special move in
                         * isHit, zeroed by isHit on a miss, and read by isCriticalHit.
                         */
                        int damagePoint = 0; //ダメージポイント
                        /**
                         * Written by dexPoint and compared with a 0..255 roll in isHit.
                         */
                        int dexPoint = 0; //命中ポイント

                        int type = 0; //属性タイプ
                        int model = 0; //機種
                        int color = 0; //色
                        /**
                         * Holds one of the RANGE_ constants after setBcode; the intermediate
                         * calcCDigit9 value is replaced before the method returns.
                         */
                        int range = 0; //配置可能範囲／命中率
                        /**
                         * Set to 1 by isHit when the special move triggers and cleared by the next
                         * attackPoint on this fighter.
                         */
                        int specialWeapon = 0; //必殺技フラグ

////// 以下の値を設定します（バーコードの文字列を１桁ずつintで区切って変数ｎｏに代入します。）

//////////////////////////
//// 登録

                        public void setBcode(String bcode)
                        {
                                    //// クリア
                                    this.clear();

                                    //// バーコード
                                    this.bcode = bcode;
                                    // Requires a 13-character all-digit string, as setBfighter
                                    // guarantees; shorter input throws
                                    // StringIndexOutOfBoundsException and a non-digit throws
                                    // NumberFormatException.
                                    for (int i = 0; i < no.length; i++)
                                    {
                                                // clear has already zeroed every field, so no value
                                                // from a previous code survives.
                                                no[i] = Integer.parseInt(this.bcode.substring(i , i + 1));
                                    }

                                    // Layout A applies when the 3rd digit equals the 13th;
                                    // otherwise layout B reads HP, attack and defense from later
                                    // digits.
                                    if (no[2] == no[12]) //タイプＡ
                                    {
                                                setHpAtkDefTypeA();
                                    }
                                    else //タイプＢ
                                    {
                                                // Layout C replaces B only for weak results, HP
                                                // under 60 with attack and defense both under 20,
                                                // and computes all three values again from scratch.
                                                setHpAtkDefTypeB();
                                                // Type C may give a much higher HP than the B value
                                                // that qualified it, since it starts over from the
                                                // 6th digit.
                                                if (hp < 60)
                                                {
                                                            if ((atk < 20) && (def < 20))
                                                            {
                                                                        setHpAtkDefTypeC(); //タイプＣ
                                                            }
                                                }
                                    }
                                    // Agility is the 12th digit, 0..9, feeding movement steps, hit
                                    // bonus and the first-turn roll.
                                    this.agi = no[11] ;
                                    // Base hit value out of the 256-value roll in isHit: 204/256
                                    // is about 80 percent.
                                    this.dex = 204; //命中率８０％（基本）
                                    // The 3rd digit doubles as size; it is added to HP here and to
                                    // the opponent's hit value in dexPoint.
                                    this.size = no[2]; //サイズ

                                    // Added after layout selection, so type A's HP of up to 999
                                    // can exceed the limit before the cap below.
                                    this.hp = this.hp + this.size; //体力を増やす

                                    //// MAX値
                                    if (this.hp > 999)
                                    {
                                                this.hp = 999;
                                    }

                                    //// ネーム
                                    this.vername = verName();
                                    // Names depend only on digits already parsed, so they are
                                    // built after the stats but need none of them.
                                    this.name = getName();
                                    this.nameEng = getEnglishName();

                                    //// 機種
                                    int m = no[2] + no[7] + no[12];
                                    // The sum of three digits is at most 27, so these two
                                    // subtractions amount to sum mod 10; e.g. 9 + 8 + 7 = 24 gives
                                    // 4.
                                    if (m > 19)
                                    {
                                            m = m - 20;
                                    }
                                    if (m > 9)
                                    {
                                            m = m - 10;
                                    }
                                    // Stored for callers; no battle method here reads it.
                                    this.model = m;

                                    //// 属性
                                    this.color = no[12];

                                    //// 配置可能範囲／命中率
                                    this.range = calcCDigit9();
                                    // calcCDigit9 can return 0..16 (a sum of 79 gives 7 + 9), so
                                    // every value from 7 up maps to LONG; 0 arises only when all
                                    // nine digits are zero.
                                    if (this.range >= 7)
                                    {
                                                this.range = RANGE_LONG; //大範囲
                                    }
                                    else if (this.range >= 4)
                                    {
                                                this.range = RANGE_MIDDLE; //中範囲
                                    }
                                    else if (this.range >= 1)
                                    {
                                                this.range = RANGE_SHORT; //狭範囲
                                    }
                                    else
                                    {
                                                this.range = RANGE_ALL; //範囲なし
                                    }
                        }

//////////////////////////
//// ＨＰ、攻撃力、防御力
                        //// これはタイプＡ
                        private void setHpAtkDefTypeA()
                        {
                                    //// 1〜3桁目がHP
                                    hp = (no[0] * 100) + (no[1] * 10) + (no[2]);
                                    // Type A reads HP from digits 1..3, attack from 4..5 and
                                    // defense from 6..7, each value 0..99 before the bonus.
                                    atk = (no[3] * 10) + no[4];
                                    def = (no[5] * 10) + no[6];

                                    //// HPが0なら1にする
                                    if (hp == 0)
                                    {
                                                hp = 1;
                                    }

                                    //// HPが高くなれば、攻撃力か防御力には追加補正が入る
                                    if (hp > 200)
                                    {
                                                // Above 200 HP the 8th digit adds 100: 0 to attack,
                                                // 1 to defense, 2 to both; any other digit adds
                                                // nothing.
                                                switch (no[7])
                                                {
                                                            case 0:
                                                        atk = atk + 100;
                                                    break;

                                                            case 1:
                                                        def = def + 100;
                                                    break;

                                                            case 2:
                                                        atk = atk + 100;
                                                        def = def + 100;
                                                    break;
                                                }
                                    }

                                    //// 8桁目で属性タイプ
                                    if (no[7] == 0)
                                    {
                                                // Type A takes its attribute from the 8th digit: 0
                                                // ZERO, 1..3 RED, 4..6 BLUE, 7..9 YELLOW.
                                                type = MODEL_TYPE_ZERO;
                                    }
                                    else if (no[7] <= 3)
                                    {
                                                type = MODEL_TYPE_RED;
                                    }
                                    else if (no[7] <= 6)
                                    {
                                                type = MODEL_TYPE_BLUE;
                                    }
                                    else
                                    {
                                                type = MODEL_TYPE_YELLOW;
                                    }
                        }

//////////////////////////
//// ＨＰ、攻撃力、防御力
                        //// これはタイプＢ
                        private void setHpAtkDefTypeB()
                        {
                                    //// HP：6〜8桁目＋13桁目
                                    this.hp = no[5] * 100 + no[6] * 10 + no[7] + no[12];

                                    //// 攻撃力：9〜10
                                    atk = no[8] * 10 + no[9];

                                    //// 防御力：11〜12
                                    def = no[10] * 10 + no[11];

                                    // All digits are non-negative, so this only ever catches HP of
                                    // exactly 0.
                                    if (hp <= 0)
                                    {
                                            hp = 1;
                                    }

                                    //// HPが高くなれば、攻撃力か防御力には追加補正が入る
                                    if (this.hp > 200)
                                    {
                                                // Uses the same 8th-digit bonus rule as type A,
                                                // although B's attack and defense come from digits
                                                // 9..12.
                                                switch (no[7])
                                                {
                                                            case 0:
                                                        atk = atk + 100;
                                                    break;

                                                            case 1:
                                                        def = def + 100;
                                                    break;

                                                            case 2:
                                                        atk = atk + 100;
                                                        def = def + 100;
                                                    break;
                                                }
                                    }

                                    //// 13桁目で属性タイプ
                                    if (no[12] == 0)
                                    {
                                                // Type B takes its attribute from the 13th digit,
                                                // with the same 0 / 1..3 / 4..6 / 7..9 split.
                                                type = MODEL_TYPE_ZERO;
                                    }
                                    else if (no[12] <= 3)
                                    {
                                                type = MODEL_TYPE_RED;
                                    }
                                    else if (no[12] <= 6)
                                    {
                                                type = MODEL_TYPE_BLUE;
                                    }
                                    else
                                    {
                                                type = MODEL_TYPE_YELLOW;
                                    }
                        }

//////////////////////////
//// ＨＰ、攻撃力、防御力
                        //// これはタイプＣ
                        private void setHpAtkDefTypeC()
                        {
                                    //// HP：6〜8桁目＋13桁目
                                    this.hp = no[5] / 2 * 100 + no[6] * 10 + no[7] + no[12];

                                    //// 攻撃力：9〜10
                                    int tmp1 = no[8] + 5;
                                    // Each attack digit is shifted by 5 modulo 10; e.g. digits 3
                                    // and 8 become 8 and 3.
                                    int tmp2 = no[9] + 5;

                                    // Folds the shifted digit back into 0..9, since a digit plus 5
                                    // is at most 14.
                                    if (tmp1 > 9)
                                    {
                                                tmp1 = tmp1 - 10;
                                    }

                                    if (tmp2 > 9)
                                    {
                                                tmp2 = tmp2 - 10;
                                    }

                                    // Adding 2 to the tens digit gives attack in 20..119; e.g. 8
                                    // and 3 give (8 + 2) * 10 + 3 = 103.
                                    atk = (tmp1 + 2) * 10 + tmp2;

                                    //// 防御力：11〜12
                                    int tmp3 = no[10] + 7;
                                    // Defense digits are shifted by 7 modulo 10, giving 0..99 with
                                    // no tens offset, e.g. 0 and 5 become 7 and 2, so 72.
                                    int tmp4 = no[11] + 7;
                                    if (tmp3 > 9)
                                    {
                                                tmp3 = tmp3 - 10;
                                    }
                                    if (tmp4 > 9)
                                    {
                                                tmp4 = tmp4 - 10;
                                    }
                                    // Type C applies no over-200 bonus, unlike A and B.
                                    def = tmp3 * 10 + tmp4;

                                    // Halving the 6th digit can still leave HP at 0 when digits
                                    // 6..8 and 13 are low, so it is raised to 1 as in the other
                                    // layouts.
                                    if (hp == 0)
                                    {
                                                hp = 1;
                                    }

                                    //// 13桁目で属性タイプ
                                    if (no[12] == 0)
                                    {
                                                type = MODEL_TYPE_ZERO;
                                    }
                                    else if (no[12] <= 3)
                                    {
                                                type = MODEL_TYPE_RED;
                                    }
                                    else if (no[12] <= 6)
                                    {
                                                type = MODEL_TYPE_BLUE;
                                    }
                                    else
                                    {
                                                type = MODEL_TYPE_YELLOW;
                                    }
                        }

///////////////////////////////
//// ｃｄｉｇｉｔ９ 計算
                        private int calcCDigit9()
                        {
                                    //// 4〜12桁目の合計の十の位と一の位を足す
                                    int sum = 0;
                                    // Adds digits 4..12 (indices 11 down to 3); the maximum, 81,
                                    // fits in two digits.
                                    for (int i = 0; i < 9; i++)
                                    {
                                                sum = sum + no[11 - i];
                                    }
                                    // Adds the tens and ones digits of the sum once, e.g. 45 gives
                                    // 9 and 79 gives 16.
                                    return (sum / 10) + (sum % 10);
                        }

///////////////////////////////
//// クリア

                        public void clear()
                        {
                                    // The same array is reused across registrations, so it is
                                    // zeroed in place.
                                    for (int i = 0; i < no.length; i++)
                                    {
                                        no[i] = 0;
                                    }
                                    // An empty bcode marks the slot as unregistered for
                                    // setBfighter and reloadBfighter.
                                    bcode = "";
                                    vername = "";
                                    name = "";
                                    nameEng = "";

                                    hp = 0;
                                    atk = 0;
                                    def = 0;
                                    agi = 0;
                                    dex = 0;
                                    size = 0;
                                    attackPoint = 0;
                                    damagePoint = 0;
                                    dexPoint = 0;

                                    type = 0;
                                    model = 0;
                                    color = 0;
                                    range = 0;
                                    specialWeapon = 0;
                        }

///////////////////////////////
//// ヴァージョンネーム作成

                        private String verName()
                        {
                                    // Letters from the 5th, 3rd and 1st digits, then digits 7 and
                                    // 8 joined as text and the 13th digit; e.g. digits 0, 0, 5, 1,
                                    // 2, 3 give "QZZ-12-3", because adding to a String
                                    // concatenates, so 1 and 2 give "12", not 3.
                                    return VERNAME1[no[4]] + VERNAME2[no[2]]
                                               + VERNAME3[no[0]] + "-" + no[6] + no[7] + "-" + no[12];

                        }

///////////////////////////////
//// 名前作成

                        private String getEnglishName()
                        {
                                    // English name: the 7th digit's parity picks the first-half
                                    // table, the 8th digit the entry in it; the 3rd digit mod 4
                                    // picks the second-half table, the 13th digit the entry.
                                    String buf = "";

                                    //7桁目が偶数か奇数かで前半を選ぶ
                                    if ((no[6] % 2) == 0)
                                    {
                                                buf = ENG_NAME1A[no[7]];
                                    }
                                    else
                                    {
                                                buf = ENG_NAME1B[no[7]];
                                    }

                                    // The 3rd digit mod 4 is always 0..3, so one of these four
                                    // returns is always reached.
                                    if ((no[2] % 4) == 0)
                                    {
                                                return buf + ENG_NAME2A[no[12]];
                                    }

                                    if ((no[2] % 4) == 1)
                                    {
                                                return buf + ENG_NAME2B[no[12]];
                                    }

                                    if ((no[2] % 4) == 2)
                                    {
                                                return buf + ENG_NAME2C[no[12]];
                                    }
                                    else
                                    {
                                                return buf + ENG_NAME2D[no[12]];
                                    }
                        }

                        /**
                         * Uses the same digits and table choices as getEnglishName, so the
                         * Japanese and English names always correspond entry for entry.
                         */
                        private String getName()
                        {
                                    String buf = "";

                                    //7桁目が偶数か奇数かで前半を選ぶ
                                    if ((no[6] % 2) == 0)
                                    {
                                                // An even 7th digit selects the first table, and the
                                                // 8th digit indexes it.
                                                buf = NAME1A[no[7]];
                                    }
                                    else
                                    {
                                                buf = NAME1B[no[7]];
                                    }

                                    // The second half follows the same mod-4 choice on the 3rd
                                    // digit and the 13th-digit index as the English name.
                                    if ((no[2] % 4) == 0)
                                    {
                                                return buf + NAME2A[no[12]];
                                    }

                                    if ((no[2] % 4) == 1)
                                    {
                                                return buf + NAME2B[no[12]];
                                    }

                                    if ((no[2] % 4) == 2)
                                    {
                                                return buf + NAME2C[no[12]];
                                    }
                                    else
                                    {
                                                return buf + NAME2D[no[12]];
                                    }
                        }
            }
}
