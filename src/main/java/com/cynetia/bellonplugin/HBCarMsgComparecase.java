/*
 * Decodes the fields of a binary vehicle record into readable Chinese text by looking raw byte or
 * integer codes up in fixed tables. The constructor fills the tables once through init(), and
 * after that the public get methods only read them. Each getter turns the raw bytes of one field
 * into a map key, by boxing a byte, masking and shifting bits or converting a byte array, and
 * returns the mapped text. Most getters put "未找到" in place of any missing key, while getCardInfo
 * returns an empty string instead. getCarType joins two parallel tables that share one integer key
 * layout, and getCardInfo builds a card number from a packed province field and a 30-bit serial.
 */
package com.cynetia.bellonplugin;

import com.cynetia.Utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance builds its own set of HashMaps, because no table is static. Keys must be looked up
 * with the same boxed type they were stored with: the Byte-keyed maps need a byte or Byte, because
 * an Integer with the same numeric value never equals a Byte key, so containsKey would return
 * false.
 */
public class HBCarMsgComparecase {
    public HBCarMsgComparecase(){

        // Instance field initializers run before the constructor body, so every map below already
        // exists when init() fills it.
        init();
    }
    /**
     * Used as the shift count that moves the low six bits of msg[0] up to make room for two bits
     * of msg[1] in getCardInfo.
     */
    private static final Integer TWO=2;
    private static final Integer FOUR=4;
    /**
     * Exclusive upper bound of the loop in initDealCodeNum, which therefore stores the values 1 to
     * 24.
     */
    private static final Integer TWENTYFIVE=25;
    //数据类型
    private Map<String, String> mDataType = new HashMap<String, String>();
    //省份编号和名称对照表
    private Map<Integer, String> mProvinceCodeAndName = new HashMap<Integer, String>();
    //省份编号和编码中Bit位的对照表
    private Map<Byte, Integer> mProvinceBitAndCode = new HashMap<Byte, Integer>();
    //编码中的Bit位和省份名称对照表
    private Map<Byte, String> mProvinceBitAndName = new HashMap<Byte, String>();
    //省份简称与Bit码的对照表
    private Map<Byte, String> mProvinceCodeAndBit = new HashMap<Byte, String>();
    //发牌机关代号的序列号与Bit码的对照表
    private Map<Byte, Integer> mDealCodeNum = new HashMap<Byte, Integer>();
    //发牌机关代号与Bit的对照表
    private Map<Byte, Character> mDealCodeBit = new HashMap<Byte, Character>();
    //使用性质和bit编码对照表
    private Map<Byte, String> mCarUseType = new HashMap<Byte, String>();
    //车辆类型和编号对照表
    private Map<Integer, String> mCarTypeAndBit = new HashMap<Integer, String>();
    //车辆类型与Bit编码对照表
    private Map<Integer, String> mCarTypeBitAndCode = new HashMap<Integer, String>();
    //号牌种类与Bit编码对照表
    private Map<Byte, String> mCarPlateType = new HashMap<Byte, String>();
    //序列号与 Bit编码对照表
    private Map<Byte, Character> mSerialNum = new HashMap<Byte, Character>();
    //车身颜色与Bit编码对照表
    private Map<Byte, String> mCarColor = new HashMap<Byte, String>();

    /**
     * Each called method writes only its own map and none reads another table, so the order of
     * these calls has no dependency. All of them must finish before any getter runs, because the
     * getters treat an absent key as "未找到".
     */
    private void init(){
        initDataType();
        initProvinceCodeAndName();
        initProvinceBitAndCode();
        initProvinBitAndName();
        initProvinceCodeAndBit();
        initDealCodeNum();
        initDealCodeBit();
        initCarUseType();
        initCarTypeNumAndBit();
        initCarTypeAndBit();
        initCarTypeBitAndCode();
        initCarPlateType();
        initSerialNum();
        initCarColor();
    }

    /**
     * Keys are literal strings with uppercase hex digits, so a lookup must pass exactly "0x880A".
     * "0x880a" or the number 0x880A would not match.
     */
    private void initDataType(){
        mDataType.put("0x8801", "卡号");
        mDataType.put("0x8802", "发牌代号");
        mDataType.put("0x8803", "使用性质");

        mDataType.put("0x8804", "出厂日期");
        mDataType.put("0x8805", "车辆类型");
        mDataType.put("0x8806", "功率");

        mDataType.put("0x8807", "排量");
        mDataType.put("0x8808", "号牌种类");
        mDataType.put("0x8809", "号牌号码序号");

        mDataType.put("0x880A", "检验有效期");
        mDataType.put("0x880B", "强制报废期");
        mDataType.put("0x880C", "核定载客/总质量");

        mDataType.put("0x880D", "车身颜色");

    }
    //省份编码-名称
    private void initProvinceCodeAndName(){
        mProvinceCodeAndName.put(11,"北京");
        mProvinceCodeAndName.put(12,"天津");
        mProvinceCodeAndName.put(13,"河北");
        mProvinceCodeAndName.put(14,"山西");
        mProvinceCodeAndName.put(15,"内蒙古");
        mProvinceCodeAndName.put(21,"辽宁");
        mProvinceCodeAndName.put(22,"吉林");
        mProvinceCodeAndName.put(23,"黑龙江");
        mProvinceCodeAndName.put(31,"上海");
        mProvinceCodeAndName.put(32,"江苏");
        mProvinceCodeAndName.put(33,"浙江");
        mProvinceCodeAndName.put(34,"安徽");
        mProvinceCodeAndName.put(35,"福建");
        mProvinceCodeAndName.put(36,"江西");
        mProvinceCodeAndName.put(37,"山东");
        mProvinceCodeAndName.put(41,"河南");
        mProvinceCodeAndName.put(42,"湖北");
        mProvinceCodeAndName.put(43,"湖南");
        mProvinceCodeAndName.put(44,"广东");
        mProvinceCodeAndName.put(45,"广西");
        mProvinceCodeAndName.put(46,"海南");
        mProvinceCodeAndName.put(50,"重庆");
        mProvinceCodeAndName.put(51,"四川");
        mProvinceCodeAndName.put(52,"贵州");
        mProvinceCodeAndName.put(53,"云南");
        mProvinceCodeAndName.put(54,"西藏");
        mProvinceCodeAndName.put(61,"陕西");
        mProvinceCodeAndName.put(62,"甘肃");
        mProvinceCodeAndName.put(63,"青海");
        mProvinceCodeAndName.put(64,"宁夏");
        mProvinceCodeAndName.put(65,"新疆");
        mProvinceCodeAndName.put(71,"香港");
        mProvinceCodeAndName.put(82,"澳门");
        // The table is keyed by numeric code, not by bit. Code 160 has no bit in
        // mProvinceBitAndCode, so getCardInfo can never produce it.
        mProvinceCodeAndName.put(160, "民航车辆");
    }

    /**
     * Maps the province bit field that getCardInfo extracts to the numeric province code. It holds
     * 35 entries with keys 1 to 35, while the name and abbreviation tables stop at key 33. Keys 34
     * and 35 therefore resolve to a code here but to no name or abbreviation.
     */
    private void initProvinceBitAndCode(){
        // This is the Byte wrapper, so each ++ unboxes, adds one and reboxes. Because the
        // increment is a pre-increment, the first key stored is 1 and key 0 is never present.
        // getCardInfo therefore returns an empty card when the six-plus-two-bit province field is
        // zero.
        Byte provinceBit = 0x0;
        mProvinceBitAndCode.put(++provinceBit, 11);
        mProvinceBitAndCode.put(++provinceBit, 12);
        mProvinceBitAndCode.put(++provinceBit, 13);
        mProvinceBitAndCode.put(++provinceBit, 14);
        mProvinceBitAndCode.put(++provinceBit, 15);
        mProvinceBitAndCode.put(++provinceBit, 21);
        mProvinceBitAndCode.put(++provinceBit, 22);
        mProvinceBitAndCode.put(++provinceBit, 23);
        mProvinceBitAndCode.put(++provinceBit, 31);
        mProvinceBitAndCode.put(++provinceBit, 32);
        mProvinceBitAndCode.put(++provinceBit, 33);
        mProvinceBitAndCode.put(++provinceBit, 34);
        mProvinceBitAndCode.put(++provinceBit, 35);
        mProvinceBitAndCode.put(++provinceBit, 36);
        mProvinceBitAndCode.put(++provinceBit, 37);
        mProvinceBitAndCode.put(++provinceBit, 41);
        mProvinceBitAndCode.put(++provinceBit, 42);
        mProvinceBitAndCode.put(++provinceBit, 43);
        mProvinceBitAndCode.put(++provinceBit, 44);
        mProvinceBitAndCode.put(++provinceBit, 45);
        mProvinceBitAndCode.put(++provinceBit, 46);
        mProvinceBitAndCode.put(++provinceBit, 50);
        mProvinceBitAndCode.put(++provinceBit, 51);
        mProvinceBitAndCode.put(++provinceBit, 52);
        mProvinceBitAndCode.put(++provinceBit, 53);
        mProvinceBitAndCode.put(++provinceBit, 54);
        mProvinceBitAndCode.put(++provinceBit, 61);
        mProvinceBitAndCode.put(++provinceBit, 62);
        mProvinceBitAndCode.put(++provinceBit, 63);
        mProvinceBitAndCode.put(++provinceBit, 64);
        mProvinceBitAndCode.put(++provinceBit, 65);
        mProvinceBitAndCode.put(++provinceBit, 71);
        mProvinceBitAndCode.put(++provinceBit, 81);
        mProvinceBitAndCode.put(++provinceBit, 82);
        mProvinceBitAndCode.put(++provinceBit, 90);
    }

    private void initProvinBitAndName(){

        // Pre-increment again, so names take keys 1 to 33 in insertion order and key 0 is absent.
        byte provinceBit = 0x0;
        mProvinceBitAndName.put(++provinceBit, "北京");
        mProvinceBitAndName.put(++provinceBit, "天津");
        mProvinceBitAndName.put(++provinceBit, "河北");
        mProvinceBitAndName.put(++provinceBit, "山西");
        mProvinceBitAndName.put(++provinceBit, "内蒙古");
        mProvinceBitAndName.put(++provinceBit, "辽宁");
        mProvinceBitAndName.put(++provinceBit, "吉林");
        mProvinceBitAndName.put(++provinceBit, "黑龙江");
        mProvinceBitAndName.put(++provinceBit, "上海");
        mProvinceBitAndName.put(++provinceBit, "江苏");
        mProvinceBitAndName.put(++provinceBit, "浙江");
        mProvinceBitAndName.put(++provinceBit, "安徽");
        mProvinceBitAndName.put(++provinceBit, "福建");
        mProvinceBitAndName.put(++provinceBit, "江西");
        mProvinceBitAndName.put(++provinceBit, "山东");
        mProvinceBitAndName.put(++provinceBit, "河南");
        mProvinceBitAndName.put(++provinceBit, "湖北");
        mProvinceBitAndName.put(++provinceBit, "湖南");
        mProvinceBitAndName.put(++provinceBit, "广东");
        mProvinceBitAndName.put(++provinceBit, "广西");
        mProvinceBitAndName.put(++provinceBit, "海南");
        mProvinceBitAndName.put(++provinceBit, "重庆");
        mProvinceBitAndName.put(++provinceBit, "四川");
        mProvinceBitAndName.put(++provinceBit, "贵州");
        mProvinceBitAndName.put(++provinceBit, "云南");
        mProvinceBitAndName.put(++provinceBit, "西藏");
        mProvinceBitAndName.put(++provinceBit, "陕西");
        mProvinceBitAndName.put(++provinceBit, "甘肃");
        mProvinceBitAndName.put(++provinceBit, "青海");
        mProvinceBitAndName.put(++provinceBit, "宁夏");
        mProvinceBitAndName.put(++provinceBit, "新疆");
        mProvinceBitAndName.put(++provinceBit, "香港");
        mProvinceBitAndName.put(++provinceBit, "澳门");
    }

    /**
     * Keyed 1 to 33 by pre-increment. getDealCode looks code[0] up here, so code[0] = 1 gives "京"
     * and code[0] = 19 gives "粤", while 0 or anything above 33 gives no abbreviation.
     */
    private void initProvinceCodeAndBit(){
        byte provinceBit = 0x0;
        mProvinceCodeAndBit.put(++provinceBit,"京");
        mProvinceCodeAndBit.put(++provinceBit,"津");
        mProvinceCodeAndBit.put(++provinceBit,"冀");
        mProvinceCodeAndBit.put(++provinceBit,"晋");
        mProvinceCodeAndBit.put(++provinceBit,"蒙");
        mProvinceCodeAndBit.put(++provinceBit,"辽");
        mProvinceCodeAndBit.put(++provinceBit,"吉");
        mProvinceCodeAndBit.put(++provinceBit,"黑");
        mProvinceCodeAndBit.put(++provinceBit,"沪");
        mProvinceCodeAndBit.put(++provinceBit,"苏");
        mProvinceCodeAndBit.put(++provinceBit,"浙");
        mProvinceCodeAndBit.put(++provinceBit,"皖");
        mProvinceCodeAndBit.put(++provinceBit,"闽");
        mProvinceCodeAndBit.put(++provinceBit,"赣");
        mProvinceCodeAndBit.put(++provinceBit,"鲁");
        mProvinceCodeAndBit.put(++provinceBit,"豫");
        mProvinceCodeAndBit.put(++provinceBit,"鄂");
        mProvinceCodeAndBit.put(++provinceBit,"湘");
        mProvinceCodeAndBit.put(++provinceBit,"粤");
        mProvinceCodeAndBit.put(++provinceBit,"桂");
        mProvinceCodeAndBit.put(++provinceBit,"琼");
        mProvinceCodeAndBit.put(++provinceBit,"渝");
        mProvinceCodeAndBit.put(++provinceBit,"川");
        mProvinceCodeAndBit.put(++provinceBit,"贵");
        mProvinceCodeAndBit.put(++provinceBit,"云");
        mProvinceCodeAndBit.put(++provinceBit,"藏");
        mProvinceCodeAndBit.put(++provinceBit,"陕");
        mProvinceCodeAndBit.put(++provinceBit,"甘");
        mProvinceCodeAndBit.put(++provinceBit,"青");
        mProvinceCodeAndBit.put(++provinceBit,"宁");
        mProvinceCodeAndBit.put(++provinceBit,"新");
        mProvinceCodeAndBit.put(++provinceBit,"港");
        mProvinceCodeAndBit.put(++provinceBit,"澳");
    }

    /**
     * Fills keys 0 to 23 with the values 1 to 24, so each value is its key plus one. For example,
     * key 0 maps to 1 and key 23 maps to 24.
     */
    private void initDealCodeNum(){
        byte dealCodeNum = 0x0;
        for (int num = 1; num < TWENTYFIVE; ++num)
        {
            // Post-increment stores the current value before raising it, so the first key is 0,
            // not 1 as in the province tables.
            mDealCodeNum.put(dealCodeNum++, num);
        }
    }

    private void initDealCodeBit(){
        byte dealCodeBit = 0x0;

        mDealCodeBit.put(dealCodeBit++, 'A');
        mDealCodeBit.put(dealCodeBit++, 'B');
        mDealCodeBit.put(dealCodeBit++, 'C');
        mDealCodeBit.put(dealCodeBit++, 'D');
        mDealCodeBit.put(dealCodeBit++, 'E');
        mDealCodeBit.put(dealCodeBit++, 'F');

        mDealCodeBit.put(dealCodeBit++, 'G');
        mDealCodeBit.put(dealCodeBit++, 'H');
        mDealCodeBit.put(dealCodeBit++, 'J');
        mDealCodeBit.put(dealCodeBit++, 'K');
        mDealCodeBit.put(dealCodeBit++, 'L');
        mDealCodeBit.put(dealCodeBit++, 'M');

        mDealCodeBit.put(dealCodeBit++, 'N');
        mDealCodeBit.put(dealCodeBit++, 'P');
        mDealCodeBit.put(dealCodeBit++, 'Q');
        mDealCodeBit.put(dealCodeBit++, 'R');
        mDealCodeBit.put(dealCodeBit++, 'S');
        mDealCodeBit.put(dealCodeBit++, 'T');

        mDealCodeBit.put(dealCodeBit++, 'U');
        mDealCodeBit.put(dealCodeBit++, 'V');
        mDealCodeBit.put(dealCodeBit++, 'W');
        mDealCodeBit.put(dealCodeBit++, 'X');
        mDealCodeBit.put(dealCodeBit++, 'Y');
        mDealCodeBit.put(dealCodeBit++, 'Z');
    }

    /**
     * Keys are not contiguous. 0x1 to 0x5, 0x7, 0x8 and 0xC to 0xF are present, while 0x0, 0x6 and
     * 0x9 to 0xB are absent. getUseType returns "未找到" for the absent keys.
     */
    private void initCarUseType(){
        byte useType = 0x8;
        mCarUseType.put(useType, "非营运");

        useType = 0x1;
        mCarUseType.put(useType, "公路客运、旅游客运");

        useType = 0x2;
        mCarUseType.put(useType, "公交客运");

        useType = 0x3;
        mCarUseType.put(useType, "出租客运");

        useType = 0x4;
        mCarUseType.put(useType, "货运");

        useType = 0x5;
        mCarUseType.put(useType, "租赁");

        useType = 0xC;
        mCarUseType.put(useType, "警用、消防、救护、工程抢险");

        useType = 0xF;
        mCarUseType.put(useType, "教练车");

        useType = 0xD;
        mCarUseType.put(useType, "幼儿校车、小学生校车、其他校车");

        useType = 0xE;
        mCarUseType.put(useType, "危险品运输");

        useType = 0x7;
        mCarUseType.put(useType, "其他");
    }

    private void initCarTypeNumAndBit(){
    }

    /**
     * Integer keys are needed because the codes reach 0x1BF (447), which is beyond a byte. Entries
     * are grouped into blocks that start at 1, 0x40, 0x50, 0x60, 0x68, 0x69, 0x80, 0x100 and
     * 0x180, plus key 0. mCarTypeBitAndCode must use the same layout so that getCarType pairs a
     * code with the right name.
     */
    private void initCarTypeAndBit(){

        // Pre-increment from 0, so the first block fills keys 1 to 26.
        int num = 0x0;
        mCarTypeAndBit.put(++num, "大型普通客车");
        mCarTypeAndBit.put(++num, "大型双层客车");
        mCarTypeAndBit.put(++num, "大型卧铺客车");
        mCarTypeAndBit.put(++num, "大型铰接客车");

        mCarTypeAndBit.put(++num, "大型越野客车");
        mCarTypeAndBit.put(++num, "大型轿车");
        mCarTypeAndBit.put(++num, "大型专用客车");
        mCarTypeAndBit.put(++num, "大型专用校车");

        mCarTypeAndBit.put(++num, "中型普通客车");
        mCarTypeAndBit.put(++num, "中型双层客车");
        mCarTypeAndBit.put(++num, "中型卧铺客车");
        mCarTypeAndBit.put(++num, "中型铰接客车");

        mCarTypeAndBit.put(++num, "中型越野客车");
        mCarTypeAndBit.put(++num, "中型轿车");
        mCarTypeAndBit.put(++num, "中型专用客车");
        mCarTypeAndBit.put(++num, "中型专用校车");

        mCarTypeAndBit.put(++num, "小型普通客车");
        mCarTypeAndBit.put(++num, "小型越野客车");
        mCarTypeAndBit.put(++num, "小型桥车");
        mCarTypeAndBit.put(++num, "小型专用客车");

        mCarTypeAndBit.put(++num, "小型专用校车");
        mCarTypeAndBit.put(++num, "小型面包车");

        mCarTypeAndBit.put(++num, "微型普通客车");
        mCarTypeAndBit.put(++num, "微型越野客车");
        mCarTypeAndBit.put(++num, "微型轿车");
        mCarTypeAndBit.put(++num, "微型面包车");


        // Each block after the first assigns its start value directly and stores the first entry
        // without ++, so the block begins exactly at that value. This block covers 0x40 to 0x45.
        num = 0x40;
        mCarTypeAndBit.put(num, "重型半挂牵引车");
        mCarTypeAndBit.put(++num, "重型全挂牵引车");
        mCarTypeAndBit.put(++num, "中型半挂牵引车");
        mCarTypeAndBit.put(++num, "中型全挂牵引车");
        mCarTypeAndBit.put(++num, "轻型半挂牵引车");
        mCarTypeAndBit.put(++num, "轻型全挂牵引车");

        // Twelve entries occupy 0x50 to 0x5B.
        num = 0x50;
        mCarTypeAndBit.put(num, "大型非载货专项作业车");
        mCarTypeAndBit.put(++num, "大型载货专项作业车");
        mCarTypeAndBit.put(++num, "中型非载货专项作业车");
        mCarTypeAndBit.put(++num, "中型载货专项作业车");
        mCarTypeAndBit.put(++num, "小型非载货专项作业车");
        mCarTypeAndBit.put(++num, "小型载货专项作业车");
        mCarTypeAndBit.put(++num, "微型非载货专项作业车");
        mCarTypeAndBit.put(++num, "微型载货专项作业车");
        mCarTypeAndBit.put(++num, "重型非载货专项作业车");
        mCarTypeAndBit.put(++num, "重型载货专项作业车");
        mCarTypeAndBit.put(++num, "轻型非载货专项作业车");
        mCarTypeAndBit.put(++num, "轻型载货专项作业车");

        // Seven entries occupy 0x60 to 0x66, which leaves 0x67 empty before the next block.
        num = 0x60;
        mCarTypeAndBit.put(num, "普通正三轮摩托车");
        mCarTypeAndBit.put(++num, "轻便正三轮摩托车");
        mCarTypeAndBit.put(++num, "正三载客轮摩托车");
        mCarTypeAndBit.put(++num, "正三轮载货摩托车");
        mCarTypeAndBit.put(++num, "侧三轮摩托车");
        mCarTypeAndBit.put(++num, "普通二轮摩托车");
        mCarTypeAndBit.put(++num, "轻便二轮摩托车");

        // A single entry at 0x68.
        num = 0x68;
        mCarTypeAndBit.put(num, "无轨电车");

        // Five entries run from 0x69 to 0x6D.
        num = 0x69;
        mCarTypeAndBit.put(num, "有轨电车");
        mCarTypeAndBit.put(++num, "三轮汽车");
        mCarTypeAndBit.put(++num, "轮式装载机械");
        mCarTypeAndBit.put(++num, "轮式挖掘机械");
        mCarTypeAndBit.put(++num, "轮式平地机械");

        // This block holds 65 entries from 0x80 to 0xC0, in the sequence heavy, medium, light,
        // micro and then low-speed. For example, 0x80 is "重型普通货车" and 0x90 is "中型普通货车".
        num = 0x80;
        mCarTypeAndBit.put(num, "重型普通货车");
        mCarTypeAndBit.put(++num, "重型箱式货车");
        mCarTypeAndBit.put(++num, "重型封闭货车");
        mCarTypeAndBit.put(++num, "重型罐式货车");
        mCarTypeAndBit.put(++num, "重型平板货车");
        mCarTypeAndBit.put(++num, "重型集装厢车");
        mCarTypeAndBit.put(++num, "重型自卸货车");
        mCarTypeAndBit.put(++num, "重型特殊结构货车");
        mCarTypeAndBit.put(++num, "重型仓栅式货车");
        mCarTypeAndBit.put(++num, "重型车辆运输车");
        mCarTypeAndBit.put(++num, "重型箱式自卸货车");
        mCarTypeAndBit.put(++num, "重型罐式自卸货车");
        mCarTypeAndBit.put(++num, "重型平板自卸货车");
        mCarTypeAndBit.put(++num, "重型集装箱自卸货车");
        mCarTypeAndBit.put(++num, "重型特殊结构自卸货车");
        mCarTypeAndBit.put(++num, "重型仓栅式自卸货车");

        mCarTypeAndBit.put(++num, "中型普通货车");
        mCarTypeAndBit.put(++num, "中型箱式货车");
        mCarTypeAndBit.put(++num, "中型封闭货车");
        mCarTypeAndBit.put(++num, "中型罐式货车");
        mCarTypeAndBit.put(++num, "中型平板货车");
        mCarTypeAndBit.put(++num, "中型集装箱车");
        mCarTypeAndBit.put(++num, "中型自卸货车");
        mCarTypeAndBit.put(++num, "中型特殊结构货车");
        mCarTypeAndBit.put(++num, "中型仓栅式货车");
        mCarTypeAndBit.put(++num, "中型车辆运输车");
        mCarTypeAndBit.put(++num, "中型箱式自卸货车");
        mCarTypeAndBit.put(++num, "中型罐式自卸货车");
        mCarTypeAndBit.put(++num, "中型平板自卸货车");
        mCarTypeAndBit.put(++num, "中型集装箱自卸货车");
        mCarTypeAndBit.put(++num, "中型特殊结构自卸货车");
        mCarTypeAndBit.put(++num, "中型仓栅式自卸货车");

        mCarTypeAndBit.put(++num, "轻型普通货车");
        mCarTypeAndBit.put(++num, "轻型厢式货车");
        mCarTypeAndBit.put(++num, "轻型封闭货车");
        mCarTypeAndBit.put(++num, "轻型罐式货车");
        mCarTypeAndBit.put(++num, "轻型平板货车");
        mCarTypeAndBit.put(++num, "轻型自卸货车");
        mCarTypeAndBit.put(++num, "轻型特殊结构货车");
        mCarTypeAndBit.put(++num, "轻型仓栅式货车");
        mCarTypeAndBit.put(++num, "轻型车辆运输车");
        mCarTypeAndBit.put(++num, "轻型箱式自卸货车");
        mCarTypeAndBit.put(++num, "轻型罐式自卸货车");
        mCarTypeAndBit.put(++num, "轻型平板自卸货车");
        mCarTypeAndBit.put(++num, "轻型特殊结构自卸货车");
        mCarTypeAndBit.put(++num, "轻型仓栅式自卸货车");

        mCarTypeAndBit.put(++num, "微型普通货车");
        mCarTypeAndBit.put(++num, "微型厢式货车");
        mCarTypeAndBit.put(++num, "微型封闭货车");
        mCarTypeAndBit.put(++num, "微型罐式货车");
        mCarTypeAndBit.put(++num, "微型自卸货车");
        mCarTypeAndBit.put(++num, "微型特殊结构货车");
        mCarTypeAndBit.put(++num, "微型仓栅式货车");
        mCarTypeAndBit.put(++num, "微型车辆运输车");
        mCarTypeAndBit.put(++num, "微型厢式自卸货车");
        mCarTypeAndBit.put(++num, "微型罐式自卸货车");
        mCarTypeAndBit.put(++num, "微型特殊结构自卸货车");
        mCarTypeAndBit.put(++num, "微型仓栅式自卸货车");

        mCarTypeAndBit.put(++num, "普通低速货车");
        mCarTypeAndBit.put(++num, "厢式低速货车");
        mCarTypeAndBit.put(++num, "罐式低速货车");
        mCarTypeAndBit.put(++num, "自卸低速货车");
        mCarTypeAndBit.put(++num, "仓栅式低速货车");
        mCarTypeAndBit.put(++num, "厢式自卸低速货车");
        mCarTypeAndBit.put(++num, "罐式自卸低速货车");

        // Forty-four entries occupy 0x100 to 0x12B.
        num = 0x100;
        mCarTypeAndBit.put(num, "重型普通全挂车");
        mCarTypeAndBit.put(++num, "重型厢式全挂车");
        mCarTypeAndBit.put(++num, "重型罐式全挂车");
        mCarTypeAndBit.put(++num, "重型平板全挂车");
        mCarTypeAndBit.put(++num, "重型集装箱全挂车");
        mCarTypeAndBit.put(++num, "重型自卸全挂车");
        mCarTypeAndBit.put(++num, "重型仓栅式全挂车");
        mCarTypeAndBit.put(++num, "重型旅居全挂车");
        mCarTypeAndBit.put(++num, "重型专项作业全挂车");
        mCarTypeAndBit.put(++num, "重型厢式自卸全挂车");
        mCarTypeAndBit.put(++num, "重型罐式自卸全挂车");
        mCarTypeAndBit.put(++num, "重型平板自卸全挂车");
        mCarTypeAndBit.put(++num, "重型集装箱自卸全挂车");
        mCarTypeAndBit.put(++num, "重型仓栅式自卸全挂车");
        mCarTypeAndBit.put(++num, "重型专项作业自卸全挂车");

        mCarTypeAndBit.put(++num, "中型普通全挂车");
        mCarTypeAndBit.put(++num, "中型厢式全挂车");
        mCarTypeAndBit.put(++num, "中型罐式全挂车");
        mCarTypeAndBit.put(++num, "中型平板全挂车");
        mCarTypeAndBit.put(++num, "中型集装箱全挂车");
        mCarTypeAndBit.put(++num, "中型自卸全挂车");
        mCarTypeAndBit.put(++num, "中型仓栅式全挂车");
        mCarTypeAndBit.put(++num, "中型旅居全挂车");
        mCarTypeAndBit.put(++num, "中型专项作业全挂车");
        mCarTypeAndBit.put(++num, "中型厢式自卸全挂车");
        mCarTypeAndBit.put(++num, "中型罐式自卸全挂车");
        mCarTypeAndBit.put(++num, "中型平板自卸全挂车");
        mCarTypeAndBit.put(++num, "中型集装箱自卸全挂车");
        mCarTypeAndBit.put(++num, "中型仓栅式自卸全挂车");
        mCarTypeAndBit.put(++num, "中型专项作业自卸全挂车");

        mCarTypeAndBit.put(++num, "轻型普通全挂车");
        mCarTypeAndBit.put(++num, "轻型厢式全挂车");
        mCarTypeAndBit.put(++num, "轻型罐式全挂车");
        mCarTypeAndBit.put(++num, "轻型平板全挂车");
        mCarTypeAndBit.put(++num, "轻型自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型仓栅式全挂车");
        mCarTypeAndBit.put(++num, "轻型旅居全挂车");
        mCarTypeAndBit.put(++num, "轻型专项作业全挂车");
        mCarTypeAndBit.put(++num, "轻型厢式自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型罐式自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型平板自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型集装箱自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型仓栅式自卸全挂车");
        mCarTypeAndBit.put(++num, "轻型专项作业自卸全挂车");

        // Sixty-four entries occupy 0x180 to 0x1BF. The heavy and medium groups hold 22 entries
        // each and the light group holds 20.
        num = 0x180;
        mCarTypeAndBit.put(num, "重型普通半挂车");
        mCarTypeAndBit.put(++num, "重型厢式半挂车");
        mCarTypeAndBit.put(++num, "重型罐式半挂车");
        mCarTypeAndBit.put(++num, "重型平板半挂车");
        mCarTypeAndBit.put(++num, "重型集装箱半挂车");
        mCarTypeAndBit.put(++num, "重型自卸半挂车");
        mCarTypeAndBit.put(++num, "重型特殊结构半挂车");
        mCarTypeAndBit.put(++num, "重型仓栅式半挂车");
        mCarTypeAndBit.put(++num, "重型旅居半挂车");
        mCarTypeAndBit.put(++num, "重型专项作业半挂车");
        mCarTypeAndBit.put(++num, "重型低平板半挂车");
        mCarTypeAndBit.put(++num, "重型车辆运输半挂车");
        mCarTypeAndBit.put(++num, "重型罐式自卸半挂车");
        mCarTypeAndBit.put(++num, "重型平板自卸半挂车");
        mCarTypeAndBit.put(++num, "重型集装箱自卸半挂车");
        mCarTypeAndBit.put(++num, "重型特殊结构自卸半挂车");
        mCarTypeAndBit.put(++num, "重型仓栅式自卸半挂车");
        mCarTypeAndBit.put(++num, "重型专项作业自卸半挂车");
        mCarTypeAndBit.put(++num, "重型低平板自卸半挂车");
        mCarTypeAndBit.put(++num, "重型中置轴旅居挂车");
        mCarTypeAndBit.put(++num, "重型中置轴车辆运输车");
        mCarTypeAndBit.put(++num, "重型中置轴普通挂车");

        mCarTypeAndBit.put(++num, "中型普通半挂车");
        mCarTypeAndBit.put(++num, "中型厢式半挂车");
        mCarTypeAndBit.put(++num, "中型罐式半挂车");
        mCarTypeAndBit.put(++num, "中型平板半挂车");
        mCarTypeAndBit.put(++num, "中型集装箱半挂车");
        mCarTypeAndBit.put(++num, "中型自卸半挂车");
        mCarTypeAndBit.put(++num, "中型特殊结构半挂车");
        mCarTypeAndBit.put(++num, "中型仓栅式半挂车");
        mCarTypeAndBit.put(++num, "中型旅居半挂车");
        mCarTypeAndBit.put(++num, "中型专项作业半挂车");
        mCarTypeAndBit.put(++num, "中型低平板半挂车");
        mCarTypeAndBit.put(++num, "中型车辆运输半挂车");
        mCarTypeAndBit.put(++num, "中型罐式自卸半挂车");
        mCarTypeAndBit.put(++num, "中型平板自卸半挂车");
        mCarTypeAndBit.put(++num, "中型集装箱自卸半挂车");
        mCarTypeAndBit.put(++num, "中型特殊结构自卸半挂车");
        mCarTypeAndBit.put(++num, "中型仓栅式自卸半挂车");
        mCarTypeAndBit.put(++num, "中型专项作业自卸半挂车");
        mCarTypeAndBit.put(++num, "中型低平板自卸半挂车");

        mCarTypeAndBit.put(++num, "中型中置轴旅居挂车");
        mCarTypeAndBit.put(++num, "中型中置轴车辆运输车");
        mCarTypeAndBit.put(++num, "中型中置轴普通挂车");

        mCarTypeAndBit.put(++num, "轻型普通半挂车");
        mCarTypeAndBit.put(++num, "轻型厢式半挂车");
        mCarTypeAndBit.put(++num, "轻型罐式半挂车");
        mCarTypeAndBit.put(++num, "轻型平板半挂车");
        mCarTypeAndBit.put(++num, "轻型自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型仓栅式半挂车");
        mCarTypeAndBit.put(++num, "轻型旅居半挂车");
        mCarTypeAndBit.put(++num, "轻型专项作业半挂车");
        mCarTypeAndBit.put(++num, "轻型低平板半挂车");
        mCarTypeAndBit.put(++num, "轻型车辆运输半挂车");
        mCarTypeAndBit.put(++num, "轻型罐式自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型平板自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型集装箱自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型特殊结构自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型仓栅式自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型专项作业自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型低平板自卸半挂车");
        mCarTypeAndBit.put(++num, "轻型中置轴旅居挂车");
        mCarTypeAndBit.put(++num, "轻型中置轴车辆运输车");
        mCarTypeAndBit.put(++num, "轻型中置轴普通挂车");

        // Key 0 is written last as the catch-all. The first block began at 1, so this entry
        // overwrites nothing.
        num = 0x0;
        mCarTypeAndBit.put(num, "其他");
    }

    /**
     * Mirrors the key layout of mCarTypeAndBit block for block. Each block must keep exactly the
     * same number of entries in the same order as its counterpart, or every later code in that
     * block pairs with the wrong name. Inserting one entry here shifts all the following keys by
     * one.
     */
    private void initCarTypeBitAndCode(){
        int carTypeCode = 0x0;

        // Pre-increment, so "K11" sits at key 1, next to "大型普通客车".
        mCarTypeBitAndCode.put(++carTypeCode, "K11");
        mCarTypeBitAndCode.put(++carTypeCode, "K12");
        mCarTypeBitAndCode.put(++carTypeCode, "K13");
        mCarTypeBitAndCode.put(++carTypeCode, "K14");

        mCarTypeBitAndCode.put(++carTypeCode, "K15");
        mCarTypeBitAndCode.put(++carTypeCode, "K16");
        mCarTypeBitAndCode.put(++carTypeCode, "K17");
        mCarTypeBitAndCode.put(++carTypeCode, "K18");

        mCarTypeBitAndCode.put(++carTypeCode, "K21");
        mCarTypeBitAndCode.put(++carTypeCode, "K22");
        mCarTypeBitAndCode.put(++carTypeCode, "K23");
        mCarTypeBitAndCode.put(++carTypeCode, "K24");

        mCarTypeBitAndCode.put(++carTypeCode, "K25");
        mCarTypeBitAndCode.put(++carTypeCode, "K26");
        mCarTypeBitAndCode.put(++carTypeCode, "K27");
        mCarTypeBitAndCode.put(++carTypeCode, "K28");

        mCarTypeBitAndCode.put(++carTypeCode, "K31");
        mCarTypeBitAndCode.put(++carTypeCode, "K32");
        mCarTypeBitAndCode.put(++carTypeCode, "K33");
        mCarTypeBitAndCode.put(++carTypeCode, "K34");

        mCarTypeBitAndCode.put(++carTypeCode, "K38");
        mCarTypeBitAndCode.put(++carTypeCode, "K39");
        mCarTypeBitAndCode.put(++carTypeCode, "K41");
        mCarTypeBitAndCode.put(++carTypeCode, "K42");

        mCarTypeBitAndCode.put(++carTypeCode, "K43");
        mCarTypeBitAndCode.put(++carTypeCode, "K49");


        // As in the name table, the block start is stored without ++, so "Q11" lands on 0x40
        // itself.
        carTypeCode = 0x40;
        mCarTypeBitAndCode.put(carTypeCode, "Q11");
        mCarTypeBitAndCode.put(++carTypeCode, "Q12");
        mCarTypeBitAndCode.put(++carTypeCode, "Q21");
        mCarTypeBitAndCode.put(++carTypeCode, "Q22");
        mCarTypeBitAndCode.put(++carTypeCode, "Q31");
        mCarTypeBitAndCode.put(++carTypeCode, "Q32");

        carTypeCode = 0x50;
        mCarTypeBitAndCode.put(carTypeCode, "Z11");
        mCarTypeBitAndCode.put(++carTypeCode, "Z12");
        mCarTypeBitAndCode.put(++carTypeCode, "Z21");
        mCarTypeBitAndCode.put(++carTypeCode, "Z22");
        mCarTypeBitAndCode.put(++carTypeCode, "Z31");
        mCarTypeBitAndCode.put(++carTypeCode, "Z32");
        mCarTypeBitAndCode.put(++carTypeCode, "Z41");
        mCarTypeBitAndCode.put(++carTypeCode, "Z42");
        mCarTypeBitAndCode.put(++carTypeCode, "Z51");
        mCarTypeBitAndCode.put(++carTypeCode, "Z52");
        mCarTypeBitAndCode.put(++carTypeCode, "Z71");
        mCarTypeBitAndCode.put(++carTypeCode, "Z72");

        carTypeCode = 0x60;
        mCarTypeBitAndCode.put(carTypeCode, "M11");
        mCarTypeBitAndCode.put(++carTypeCode, "M12");
        mCarTypeBitAndCode.put(++carTypeCode, "M13");
        mCarTypeBitAndCode.put(++carTypeCode, "M14");
        mCarTypeBitAndCode.put(++carTypeCode, "M15");
        mCarTypeBitAndCode.put(++carTypeCode, "M21");
        mCarTypeBitAndCode.put(++carTypeCode, "M22");

        carTypeCode = 0x68;
        mCarTypeBitAndCode.put(carTypeCode, "D11");

        carTypeCode = 0x69;
        mCarTypeBitAndCode.put(carTypeCode, "D12");
        mCarTypeBitAndCode.put(++carTypeCode, "N11");
        mCarTypeBitAndCode.put(++carTypeCode, "J11");
        mCarTypeBitAndCode.put(++carTypeCode, "J12");
        mCarTypeBitAndCode.put(++carTypeCode, "J13");

        carTypeCode = 0x80;
        // Holds 65 codes from 0x80 to 0xC0, matching the 65 names. For example, 0x80 pairs "H11"
        // with "重型普通货车".
        mCarTypeBitAndCode.put(carTypeCode, "H11");
        mCarTypeBitAndCode.put(++carTypeCode, "H12");
        mCarTypeBitAndCode.put(++carTypeCode, "H13");
        mCarTypeBitAndCode.put(++carTypeCode, "H14");
        mCarTypeBitAndCode.put(++carTypeCode, "H15");
        mCarTypeBitAndCode.put(++carTypeCode, "H16");
        mCarTypeBitAndCode.put(++carTypeCode, "H17");
        mCarTypeBitAndCode.put(++carTypeCode, "H18");
        mCarTypeBitAndCode.put(++carTypeCode, "H19");
        mCarTypeBitAndCode.put(++carTypeCode, "H1A");
        mCarTypeBitAndCode.put(++carTypeCode, "H1B");
        mCarTypeBitAndCode.put(++carTypeCode, "H1C");
        mCarTypeBitAndCode.put(++carTypeCode, "H1D");
        mCarTypeBitAndCode.put(++carTypeCode, "H1E");
        mCarTypeBitAndCode.put(++carTypeCode, "H1F");
        mCarTypeBitAndCode.put(++carTypeCode, "H1G");
        mCarTypeBitAndCode.put(++carTypeCode, "H21");
        mCarTypeBitAndCode.put(++carTypeCode, "H22");
        mCarTypeBitAndCode.put(++carTypeCode, "H23");
        mCarTypeBitAndCode.put(++carTypeCode, "H24");
        mCarTypeBitAndCode.put(++carTypeCode, "H25");
        mCarTypeBitAndCode.put(++carTypeCode, "H26");
        mCarTypeBitAndCode.put(++carTypeCode, "H27");
        mCarTypeBitAndCode.put(++carTypeCode, "H28");
        mCarTypeBitAndCode.put(++carTypeCode, "H29");
        mCarTypeBitAndCode.put(++carTypeCode, "H2A");
        mCarTypeBitAndCode.put(++carTypeCode, "H2B");
        mCarTypeBitAndCode.put(++carTypeCode, "H2C");
        mCarTypeBitAndCode.put(++carTypeCode, "H2D");
        mCarTypeBitAndCode.put(++carTypeCode, "H2E");
        mCarTypeBitAndCode.put(++carTypeCode, "H2F");
        mCarTypeBitAndCode.put(++carTypeCode, "H2G");
        mCarTypeBitAndCode.put(++carTypeCode, "H31");
        mCarTypeBitAndCode.put(++carTypeCode, "H32");
        mCarTypeBitAndCode.put(++carTypeCode, "H33");
        mCarTypeBitAndCode.put(++carTypeCode, "H34");
        mCarTypeBitAndCode.put(++carTypeCode, "H35");
        mCarTypeBitAndCode.put(++carTypeCode, "H37");
        mCarTypeBitAndCode.put(++carTypeCode, "H38");
        mCarTypeBitAndCode.put(++carTypeCode, "H39");
        mCarTypeBitAndCode.put(++carTypeCode, "H3A");
        mCarTypeBitAndCode.put(++carTypeCode, "H3B");
        mCarTypeBitAndCode.put(++carTypeCode, "H3C");
        mCarTypeBitAndCode.put(++carTypeCode, "H3D");
        mCarTypeBitAndCode.put(++carTypeCode, "H3F");
        mCarTypeBitAndCode.put(++carTypeCode, "H3G");
        mCarTypeBitAndCode.put(++carTypeCode, "H41");
        mCarTypeBitAndCode.put(++carTypeCode, "H42");
        mCarTypeBitAndCode.put(++carTypeCode, "H43");
        mCarTypeBitAndCode.put(++carTypeCode, "H44");
        mCarTypeBitAndCode.put(++carTypeCode, "H45");
        mCarTypeBitAndCode.put(++carTypeCode, "H46");
        mCarTypeBitAndCode.put(++carTypeCode, "H47");
        mCarTypeBitAndCode.put(++carTypeCode, "H4A");
        mCarTypeBitAndCode.put(++carTypeCode, "H4B");
        mCarTypeBitAndCode.put(++carTypeCode, "H4C");
        mCarTypeBitAndCode.put(++carTypeCode, "H4F");
        mCarTypeBitAndCode.put(++carTypeCode, "H4G");
        mCarTypeBitAndCode.put(++carTypeCode, "H51");
        mCarTypeBitAndCode.put(++carTypeCode, "H52");
        mCarTypeBitAndCode.put(++carTypeCode, "H53");
        mCarTypeBitAndCode.put(++carTypeCode, "H54");
        mCarTypeBitAndCode.put(++carTypeCode, "H55");
        mCarTypeBitAndCode.put(++carTypeCode, "H5B");
        mCarTypeBitAndCode.put(++carTypeCode, "H5C");

        carTypeCode = 0x100;
        // Holds 44 codes from 0x100 to 0x12B, matching the full-trailer names.
        mCarTypeBitAndCode.put(carTypeCode, "G11");
        mCarTypeBitAndCode.put(++carTypeCode, "G12");
        mCarTypeBitAndCode.put(++carTypeCode, "G13");
        mCarTypeBitAndCode.put(++carTypeCode, "G14");
        mCarTypeBitAndCode.put(++carTypeCode, "G15");
        mCarTypeBitAndCode.put(++carTypeCode, "G16");
        mCarTypeBitAndCode.put(++carTypeCode, "G17");
        mCarTypeBitAndCode.put(++carTypeCode, "G18");
        mCarTypeBitAndCode.put(++carTypeCode, "G19");
        mCarTypeBitAndCode.put(++carTypeCode, "G1A");
        mCarTypeBitAndCode.put(++carTypeCode, "G1B");
        mCarTypeBitAndCode.put(++carTypeCode, "G1C");
        mCarTypeBitAndCode.put(++carTypeCode, "G1D");
        mCarTypeBitAndCode.put(++carTypeCode, "G1E");
        mCarTypeBitAndCode.put(++carTypeCode, "G1F");
        mCarTypeBitAndCode.put(++carTypeCode, "G21");
        mCarTypeBitAndCode.put(++carTypeCode, "G22");
        mCarTypeBitAndCode.put(++carTypeCode, "G23");
        mCarTypeBitAndCode.put(++carTypeCode, "G24");
        mCarTypeBitAndCode.put(++carTypeCode, "G25");
        mCarTypeBitAndCode.put(++carTypeCode, "G26");
        mCarTypeBitAndCode.put(++carTypeCode, "G27");
        mCarTypeBitAndCode.put(++carTypeCode, "G28");
        mCarTypeBitAndCode.put(++carTypeCode, "G29");
        mCarTypeBitAndCode.put(++carTypeCode, "G2A");
        mCarTypeBitAndCode.put(++carTypeCode, "G2B");
        mCarTypeBitAndCode.put(++carTypeCode, "G2C");
        mCarTypeBitAndCode.put(++carTypeCode, "G2D");
        mCarTypeBitAndCode.put(++carTypeCode, "G2E");
        mCarTypeBitAndCode.put(++carTypeCode, "G2F");
        mCarTypeBitAndCode.put(++carTypeCode, "G31");
        mCarTypeBitAndCode.put(++carTypeCode, "G32");
        mCarTypeBitAndCode.put(++carTypeCode, "G33");
        mCarTypeBitAndCode.put(++carTypeCode, "G34");
        mCarTypeBitAndCode.put(++carTypeCode, "G35");
        mCarTypeBitAndCode.put(++carTypeCode, "G36");
        mCarTypeBitAndCode.put(++carTypeCode, "G37");
        mCarTypeBitAndCode.put(++carTypeCode, "G38");
        mCarTypeBitAndCode.put(++carTypeCode, "G3A");
        mCarTypeBitAndCode.put(++carTypeCode, "G3B");
        mCarTypeBitAndCode.put(++carTypeCode, "G3C");
        mCarTypeBitAndCode.put(++carTypeCode, "G3D");
        mCarTypeBitAndCode.put(++carTypeCode, "G3E");
        mCarTypeBitAndCode.put(++carTypeCode, "G3F");

        carTypeCode = 0x180;
        // Holds 64 codes from 0x180 to 0x1BF, matching the semi-trailer names.
        mCarTypeBitAndCode.put(carTypeCode, "B11");
        mCarTypeBitAndCode.put(++carTypeCode, "B12");
        mCarTypeBitAndCode.put(++carTypeCode, "B13");
        mCarTypeBitAndCode.put(++carTypeCode, "B14");
        mCarTypeBitAndCode.put(++carTypeCode, "B15");
        mCarTypeBitAndCode.put(++carTypeCode, "B16");
        mCarTypeBitAndCode.put(++carTypeCode, "B17");
        mCarTypeBitAndCode.put(++carTypeCode, "B18");
        mCarTypeBitAndCode.put(++carTypeCode, "B19");
        mCarTypeBitAndCode.put(++carTypeCode, "B1A");
        mCarTypeBitAndCode.put(++carTypeCode, "B1B");
        mCarTypeBitAndCode.put(++carTypeCode, "B1C");
        mCarTypeBitAndCode.put(++carTypeCode, "B1D");
        mCarTypeBitAndCode.put(++carTypeCode, "B1E");
        mCarTypeBitAndCode.put(++carTypeCode, "B1F");
        mCarTypeBitAndCode.put(++carTypeCode, "B1G");
        mCarTypeBitAndCode.put(++carTypeCode, "B1H");
        mCarTypeBitAndCode.put(++carTypeCode, "B1J");
        mCarTypeBitAndCode.put(++carTypeCode, "B1K");
        mCarTypeBitAndCode.put(++carTypeCode, "B1U");
        mCarTypeBitAndCode.put(++carTypeCode, "B1V");
        mCarTypeBitAndCode.put(++carTypeCode, "B1W");
        mCarTypeBitAndCode.put(++carTypeCode, "B21");
        mCarTypeBitAndCode.put(++carTypeCode, "B22");
        mCarTypeBitAndCode.put(++carTypeCode, "B23");
        mCarTypeBitAndCode.put(++carTypeCode, "B24");
        mCarTypeBitAndCode.put(++carTypeCode, "B25");
        mCarTypeBitAndCode.put(++carTypeCode, "B26");
        mCarTypeBitAndCode.put(++carTypeCode, "B27");
        mCarTypeBitAndCode.put(++carTypeCode, "B28");
        mCarTypeBitAndCode.put(++carTypeCode, "B29");
        mCarTypeBitAndCode.put(++carTypeCode, "B2A");
        mCarTypeBitAndCode.put(++carTypeCode, "B2B");
        mCarTypeBitAndCode.put(++carTypeCode, "B2C");
        mCarTypeBitAndCode.put(++carTypeCode, "B2D");
        mCarTypeBitAndCode.put(++carTypeCode, "B2E");
        mCarTypeBitAndCode.put(++carTypeCode, "B2F");
        mCarTypeBitAndCode.put(++carTypeCode, "B2G");
        mCarTypeBitAndCode.put(++carTypeCode, "B2H");
        mCarTypeBitAndCode.put(++carTypeCode, "B2J");
        mCarTypeBitAndCode.put(++carTypeCode, "B2K");
        mCarTypeBitAndCode.put(++carTypeCode, "B2U");
        mCarTypeBitAndCode.put(++carTypeCode, "B2V");
        mCarTypeBitAndCode.put(++carTypeCode, "B2W");
        mCarTypeBitAndCode.put(++carTypeCode, "B31");
        mCarTypeBitAndCode.put(++carTypeCode, "B32");
        mCarTypeBitAndCode.put(++carTypeCode, "B33");
        mCarTypeBitAndCode.put(++carTypeCode, "B34");
        mCarTypeBitAndCode.put(++carTypeCode, "B35");
        mCarTypeBitAndCode.put(++carTypeCode, "B36");
        mCarTypeBitAndCode.put(++carTypeCode, "B37");
        mCarTypeBitAndCode.put(++carTypeCode, "B38");
        mCarTypeBitAndCode.put(++carTypeCode, "B39");
        mCarTypeBitAndCode.put(++carTypeCode, "B3C");
        mCarTypeBitAndCode.put(++carTypeCode, "B3D");
        mCarTypeBitAndCode.put(++carTypeCode, "B3E");
        mCarTypeBitAndCode.put(++carTypeCode, "B3F");
        mCarTypeBitAndCode.put(++carTypeCode, "B3G");
        mCarTypeBitAndCode.put(++carTypeCode, "B3H");
        mCarTypeBitAndCode.put(++carTypeCode, "B3J");
        mCarTypeBitAndCode.put(++carTypeCode, "B3K");
        mCarTypeBitAndCode.put(++carTypeCode, "B3U");
        mCarTypeBitAndCode.put(++carTypeCode, "B3V");
        mCarTypeBitAndCode.put(++carTypeCode, "B3W");

        carTypeCode = 0x0;
        // Key 0 pairs "X99" with the "其他" entry of the name table.
        mCarTypeBitAndCode.put(carTypeCode, "X99");
    }

    /**
     * Pre-increment gives keys 1 to 14. Key 0 is added afterwards as the catch-all.
     */
    private void initCarPlateType(){
        byte plateType = 0x0;

        mCarPlateType.put(++plateType, "大型汽车");
        mCarPlateType.put(++plateType, "小型汽车");
        mCarPlateType.put(++plateType, "使馆汽车");
        mCarPlateType.put(++plateType, "领馆汽车");
        mCarPlateType.put(++plateType, "境外汽车");
        mCarPlateType.put(++plateType, "外籍汽车");
        mCarPlateType.put(++plateType, "低速车");
        mCarPlateType.put(++plateType, "教练汽车");
        mCarPlateType.put(++plateType, "摩托车");
        mCarPlateType.put(++plateType, "新能源汽车");
        mCarPlateType.put(++plateType, "警用汽车");
        mCarPlateType.put(++plateType, "港澳两地车");
        mCarPlateType.put(++plateType, "武警车辆");
        mCarPlateType.put(++plateType, "军队车辆");

        plateType = 0x0;
        // Stored after the loop of pre-increments, so it cannot collide with them.
        mCarPlateType.put(plateType, "其他车辆");
    }

    /**
     * Post-increment from 0 gives letters and then digits. A to H take keys 0 to 7, J to N take 9
     * to 13, P to Z take 15 to 25, and '0' to '9' take 26 to 35.
     */
    private void initSerialNum(){
        byte serialNum = 0x0;

        mSerialNum.put(serialNum++, 'A');
        mSerialNum.put(serialNum++, 'B');
        mSerialNum.put(serialNum++, 'C');
        mSerialNum.put(serialNum++, 'D');
        mSerialNum.put(serialNum++, 'E');
        mSerialNum.put(serialNum++, 'F');
        mSerialNum.put(serialNum++, 'G');
        mSerialNum.put(serialNum++, 'H');
        serialNum++;
        mSerialNum.put(serialNum++, 'J');
        mSerialNum.put(serialNum++, 'K');
        mSerialNum.put(serialNum++, 'L');
        mSerialNum.put(serialNum++, 'M');
        mSerialNum.put(serialNum++, 'N');
        // Skips key 14, where O would fall, the same way. 'P' therefore sits at 15.
        serialNum++;
        mSerialNum.put(serialNum++, 'P');
        mSerialNum.put(serialNum++, 'Q');
        mSerialNum.put(serialNum++, 'R');
        mSerialNum.put(serialNum++, 'S');
        mSerialNum.put(serialNum++, 'T');
        mSerialNum.put(serialNum++, 'U');
        mSerialNum.put(serialNum++, 'V');
        mSerialNum.put(serialNum++, 'W');
        mSerialNum.put(serialNum++, 'X');
        mSerialNum.put(serialNum++, 'Y');
        mSerialNum.put(serialNum++, 'Z');
        mSerialNum.put(serialNum++, '0');
        mSerialNum.put(serialNum++, '1');
        mSerialNum.put(serialNum++, '2');
        mSerialNum.put(serialNum++, '3');
        mSerialNum.put(serialNum++, '4');
        mSerialNum.put(serialNum++, '5');
        mSerialNum.put(serialNum++, '6');
        mSerialNum.put(serialNum++, '7');
        mSerialNum.put(serialNum++, '8');
        mSerialNum.put(serialNum++, '9');

    }

    /**
     * Ten colours take keys 0 to 9 by post-increment.
     */
    private void initCarColor(){
        byte carColor = 0x0;

        mCarColor.put(carColor++, "白");
        mCarColor.put(carColor++, "灰");
        mCarColor.put(carColor++, "黄");
        mCarColor.put(carColor++, "粉");
        mCarColor.put(carColor++, "红");
        mCarColor.put(carColor++, "紫");
        mCarColor.put(carColor++, "绿");
        mCarColor.put(carColor++, "蓝");
        mCarColor.put(carColor++, "棕");
        mCarColor.put(carColor++, "黑");

        // Keys 10 to 14 are left absent, and 15 is the catch-all "其他".
        carColor = 0xF;
        mCarColor.put(carColor, "其他");
    }

    /**
     * The byte argument is boxed to Byte, which matches the map's key type. For example, 0x3
     * returns "出租客运" and 0x6 returns "未找到".
     */
    public String getUseType(final byte code){
        String usetype;
        boolean contains = mCarUseType.containsKey(code);
        if (contains)
        {
            usetype = mCarUseType.get(code);
        }
        else{
            usetype = "未找到";
        }
        return usetype;
    }
    /**
     * Expects at least two bytes, because an array shorter than two throws
     * ArrayIndexOutOfBoundsException. Only a null array returns "错误". For example, {1, 0} gives
     * "京A" and {19, 8} gives "粤J".
     */
    public String getDealCode(final byte[] code){
        if(code == null){
            return "错误";
        }
        String dealCode="";
        // The province abbreviation comes from code[0] and uses keys 1 to 33.
        boolean contains = mProvinceCodeAndBit.containsKey(code[0]);
        if(contains){
            dealCode=mProvinceCodeAndBit.get(code[0]);
        }
        else{
            // An unknown province still lets a found letter be appended, so {0, 0} yields "未找到A".
            dealCode="未找到";
        }

        // The issuing letter comes from code[1] and uses keys 0 to 23.
        boolean containsBit=mDealCodeBit.containsKey(code[1]);
        if (containsBit) {
            dealCode += mDealCodeBit.get(code[1]);
        }else{
            // This assignment replaces the whole string, including any province already found. So
            // {1, 30} yields just "未找到", not "京未找到".
            dealCode="未找到";
        }
        return dealCode;
    }
    /**
     * Keys 0 to 9 and 15 are present. For example, 7 gives "蓝", while 10 to 14 and negative bytes
     * give "未找到".
     */
    public String getCarColor(final byte code){
        String color;
        boolean contains = mCarColor.containsKey(code);
        if (contains)
        {
            color = mCarColor.get(code);
        }
        else{
            color = "未找到";
        }
        return color;
    }
    /**
     * The code and the name are concatenated with no separator. A key of 1 gives "K11大型普通客车", and
     * a key missing from both tables gives "未找到未找到". A missing array is not checked before the
     * conversion.
     */
    public String getCarType(final byte[] code){
        String cartype = new String();
        // The same int is used as the key for both parallel tables, so they must share one layout
        // for the two halves of the result to match.
        int carTypeCode = CommonUtil.bytesToInt(code);
        boolean containsCode=mCarTypeBitAndCode.containsKey(carTypeCode);
        if (containsCode) {
            cartype += mCarTypeBitAndCode.get(carTypeCode);
        }else{
            cartype += "未找到";
        }
        boolean containsType=mCarTypeAndBit.containsKey(carTypeCode);
        if (containsType) {
            cartype += mCarTypeAndBit.get(carTypeCode);
        }else{
            cartype += "未找到";
        }
        return cartype;
    }
    /**
     * Reads exactly the first count bytes. A count of zero or less returns an empty string, and a
     * count larger than the array length throws ArrayIndexOutOfBoundsException. Each byte becomes
     * one character, or "未找到" in its place. For example, {0, 9, 26} with a count of 3 gives "AJ0".
     */
    public String getCarNum(final byte[] code,final int count){
        String carnum = new String();
         // Builds the result by repeated string concatenation, so each pass copies the text
         // gathered so far.
         for(int i = 0;i<count;i++){
             byte serial=code[i];
             boolean contains=mSerialNum.containsKey(serial);
             if(contains){
                 carnum+=mSerialNum.get(serial);
             }else{
                 carnum+="未找到";
             }
        }
        return carnum;
    }
    /**
     * Keys 0 to 14 are present. For example, 1 gives "大型汽车", 10 gives "新能源汽车" and 0 gives "其他车辆".
     */
    public String getPlateType(final byte code){
        String plateType;
        boolean contains=mCarPlateType.containsKey(code);
        if(contains)
        {
            plateType=mCarPlateType.get(code);
        }else{
            plateType = "未找到";
        }
        return plateType;
    }
    /**
     * Needs at least five bytes once the province is found. msg[0] and msg[1] are always read, and
     * msg[2] to msg[4] are read only for a known province. The result is the numeric province code
     * followed by a ten-digit serial. It is "错误" for null input and an empty string when the
     * province field is unknown.
     */
    public String getCardInfo(final byte[] msg) {
        // Keeps only the low six bits of msg[1], because its top two bits already went into the
        // province key. The 0xff masks undo sign extension, so a byte of 0x80 contributes 128
        // instead of -128.
        int board = 0x3f;
        int b_3 = 0xff;
        int b_2 = 0xff;
        int b_1 = 0xff;
        if (msg == null){
            return "错误";
        }
        String card = new String();

        // Holds the province key. The cast to byte drops the top two bits of msg[0] after the
        // shift, so only its low six bits count: msg[0] = 0x41 acts like 0x01. The & 0x03 is
        // needed because a negative msg[1] shifts in ones. For msg[1] = 0x80, >> 6 gives -2, and
        // the mask turns that into 2.
        byte temp = 0x0;
        // 省份位：msg[0]的低位与msg[1]的高2位拼接
        temp = (byte) (msg[0] << TWO | (msg[1] >> 6) & 0x03);
        // Worked case: msg[0] = 0x01 and msg[1] = 0x80 give 0x04 | 0x02 = 6, which maps to
        // province code 21. msg[0] = 0x00 and msg[1] = 0x40 give 1, which maps to code 11.
        boolean contains = mProvinceBitAndCode.containsKey(temp);
        if (contains) {
            int provincecode = mProvinceBitAndCode.get(temp);
            int tempInt = 0;
            // Packs 30 bits in big-endian order, with six bits from msg[1] followed by three whole
            // bytes. The top two bits of the int stay zero, so the value is never negative and
            // reaches at most 0x3FFFFFFF, which is 1073741823. For example, msg[1..4] = 0x40,
            // 0x00, 0x30, 0x39 gives 12345, because the 0x40 bit is masked off.
            tempInt = (msg[1] & board) << 24 | (msg[2] & b_3)
                    << 16 | (msg[3] & b_2) << 8 | (msg[4] & b_1);
            // Pads to exactly 10 digits, e.g. 12345 becomes "0000012345". The 30-bit bound means
            // the string never grows past 10 digits.
            String sFormatInt = String.format("%010d", tempInt);

            // The right operand is a String, so + concatenates instead of adding. Code 11 and
            // "0000012345" give "110000012345".
            card = provincecode + sFormatInt;
        }
        // An unrecognised province key leaves card as the empty string it started with. Callers
        // can therefore tell it apart from the "错误" returned for a null array.
        return card;
    }

}
