package com.nlf.calendar;

import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import luck.LuckCycle;

/**
 * 八字
 */
public class EightChar
{
    /**
     * 十二地支
     */
    public static final String[] c = new String[] {"", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};

    /**
     * 十二地势
     */
    public static final String[] d = new String[] {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};

    /**
     * 天干对应的长生起始序号
     */
    public static final Map<String, Integer> e = new HashMap<String, Integer>()
    {
        private static final long serialVersionUID = 1L;
        {
            put("甲", 1);
            put("乙", 6);
            put("丙", 10);
            put("丁", 9);
            put("戊", 10);
            put("己", 9);
            put("庚", 7);
            put("辛", 0);
            put("壬", 4);
            put("癸", 3);
        }
    };

    /**
     * 取值1或2，默认2，决定取用哪一组干支
     */
    public int a = 2;

    public f_2 b;

    public EightChar(f_2 lunar)
    {
        this.b = lunar;
    }

    /**
     * 由两个地支在十二地支中的位置推算出的干支
     * @return 干支
     */
    public String E()
    {
        // Both positions stay 0 when w1() or O2() matches no entry of c.
        int israelZhi = 0;
        int nextZhi = 0;
        for (int i = 0, j = c.length; i < j; i++)
        {
            String zhi = c[i];
            if (b.w1().equals(zhi))
            {
                israelZhi = i;
            }
            if (b.O2().equals(zhi))
            {
                nextZhi = i;
            }
        }
        // For example, positions 3 and 5 give 3 + 2 + 5 = 10. A sum over 12 is reduced until it is 12 or less.
        int hourZhi = israelZhi + 2 + nextZhi;
        while (hourZhi > 12)
        {
            hourZhi -= 12;
        }
        // The sexagenary index is shifted by the branch difference and then wrapped once into 0 to
        // 59. This assumes the shift stays within one cycle.
        int index = LunarUtil.f(b.f1()) - (israelZhi - hourZhi);
        if (index >= 60)
        {
            index -= 60;
        }
        if (index < 0)
        {
            index += 60;
        }
        return LunarUtil.t[index];
    }

    /**
     * 获取十神
     * @param zhi 地支
     * @return 十神
     */
    public final List<String> G(String zhi)
    {
        // Throws if zhi has no entry in i0. Each hidden stem is looked up in h0 keyed by the day
        // stem followed by that stem.
        List<String> hideGan = LunarUtil.i0.get(zhi);
        List<String> l = new ArrayList<>(hideGan.size());
        for (String gan : hideGan)
        {
            l.add(LunarUtil.h0.get(d() + gan));
        }
        return l;
    }

    /**
     * 按当前取值组合天干与地支
     * @return 干支
     */
    public String H()
    {
        // a selects which of the lunar object's two index sets is used. Gan and zhi always come
        // from the same set.
        int ganIndex = 2 == a ? b.O() : b.N();
        int zhiIndex = 2 == a ? b.K0() : b.J0();
        return LunarUtil.W[ganIndex] + LunarUtil.X[zhiIndex];
    }

    /**
     * 天干序号后推1位、地支序号后推3位得到的干支
     * @return 干支
     */
    public String J()
    {
        // Wraps modulo 10; for example, 9 becomes 10 and then 0. The lookup below adds 1, so g and
        // s are read one past the wrapped value.
        int ganIndex = b.c1() + 1;
        if (ganIndex >= 10)
        {
            ganIndex -= 10;
        }
        // For example, 10 + 3 = 13 becomes 1, and s[2] is read.
        int zhiIndex = b.y1() + 3;
        if (zhiIndex >= 12)
        {
            zhiIndex -= 12;
        }
        return LunarUtil.g[ganIndex + 1] + LunarUtil.s[zhiIndex + 1];
    }

    /**
     * 按天干阴阳顺推或逆推得到的地势
     * @param offset 偏移
     * @return 地势
     */
    public final String o(int offset)
    {
        // An odd e() counts backwards from the start index and an even one counts forwards. For
        // example, 甲 starts at 1, so an offset of 3 with an even e() gives d[4]. Only one wrap is
        // applied, so offsets must stay within -12 to 12.
        int index = e.get(d()).intValue() + (e() % 2 != 0 ? -offset : offset);
        if (index >= 12)
        {
            index -= 12;
        }
        if (index < 0)
        {
            index += 12;
        }
        return d[index];
    }

    /**
     * 由两个地支在十二地支中的位置推算出的另一干支
     * @return 干支
     */
    public String q()
    {
        int israelZhi = 0;
        int nextZhi = 0;
        for (int i = 0, j = c.length; i < j; i++)
        {
            String zhi = c[i];
            if (b.w1().equals(zhi))
            {
                israelZhi = i;
            }
            if (b.O2().equals(zhi))
            {
                nextZhi = i;
            }
        }
        // For example, positions 3 and 5 give 26 - 8 = 18, reduced to 6.
        int hourZhi = 26 - (nextZhi + israelZhi);
        if (hourZhi > 12)
        {
            hourZhi -= 12;
        }
        int index = LunarUtil.f(b.f1()) - (israelZhi - hourZhi);
        if (index >= 60)
        {
            index -= 60;
        }
        if (index < 0)
        {
            index += 60;
        }
        return LunarUtil.t[index];
    }

    public static EightChar a(f_2 lunar)
    {
        return new EightChar(lunar);
    }

    public String A()
    {
        return b.s1();
    }

    public String B()
    {
        return b.u1();
    }

    public String C()
    {
        return b.w1();
    }

    public int D()
    {
        return a;
    }

    public String F()
    {
        return LunarUtil.f0.get(E());
    }

    public String I()
    {
        return LunarUtil.f0.get(H());
    }

    public String K()
    {
        return LunarUtil.f0.get(J());
    }

    public String L()
    {
        return b.q2();
    }

    public String M()
    {
        return o(b.P2());
    }

    public String N()
    {
        return b.o2();
    }

    public List<String> O()
    {
        return LunarUtil.i0.get(V());
    }

    public String P()
    {
        return LunarUtil.f0.get(L());
    }

    public String Q()
    {
        return LunarUtil.g0.get(d() + N());
    }

    public List<String> R()
    {
        return G(V());
    }

    public String S()
    {
        return (String) LunarUtil.d0.get(b.o2()) + (String) LunarUtil.e0.get(b.O2());
    }

    public String T()
    {
        return b.L2();
    }

    public String U()
    {
        return b.M2();
    }

    public String V()
    {
        return b.O2();
    }

    public String W()
    {
        return b.h3();
    }

    public String X()
    {
        return o(b.E3());
    }

    public String Y()
    {
        return b.a3();
    }

    public List<String> Z()
    {
        return LunarUtil.i0.get(g0());
    }

    public String a0()
    {
        return LunarUtil.f0.get(W());
    }

    public String b()
    {
        return 2 == a ? b.S() : b.R();
    }

    public String b0()
    {
        return LunarUtil.g0.get(d() + Y());
    }

    public String c()
    {
        return o(n());
    }

    public List<String> c0()
    {
        return G(g0());
    }

    public String d()
    {
        return 2 == a ? b.L() : b.K();
    }

    public String d0()
    {
        return (String) LunarUtil.d0.get(Y()) + (String) LunarUtil.e0.get(g0());
    }

    public int e()
    {
        return 2 == a ? b.O() : b.N();
    }

    public String e0()
    {
        return b.v3();
    }

    public List<String> f()
    {
        return LunarUtil.i0.get(m());
    }

    public String f0()
    {
        return b.y3();
    }

    public String g()
    {
        return LunarUtil.f0.get(b());
    }

    public String g0()
    {
        return b.B3();
    }

    /**
     * Fixed label for the day pillar, which stands in place of its own ten-god.
     */
    public String h()
    {
        return "日主";
    }

    public LuckCycle h0(int option)
    {
        return i0(option, 1);
    }

    public List<String> i()
    {
        return G(m());
    }

    public LuckCycle i0(int option, int mode)
    {
        return new LuckCycle(this, option, mode);
    }

    public String j()
    {
        return (String) LunarUtil.d0.get(d()) + (String) LunarUtil.e0.get(m());
    }

    /**
     * @param mode 1取1，其余取2
     */
    public void j0(int mode)
    {
        this.a = 1 != mode ? 2 : 1;
    }

    public String k()
    {
        return 2 == a ? b.z0() : b.y0();
    }

    public String l()
    {
        return 2 == a ? b.C0() : b.B0();
    }

    public String m()
    {
        return 2 == a ? b.H0() : b.G0();
    }

    public int n()
    {
        return 2 == a ? b.K0() : b.J0();
    }

    public f_2 p()
    {
        return b;
    }

    public String r()
    {
        return LunarUtil.f0.get(q());
    }

    public String s()
    {
        return b.f1();
    }

    public String t()
    {
        return o(b.y1());
    }

    @Override
    public String toString()
    {
        // Order is W(), s(), b(), L(), separated by single spaces.
        return new StringBuilder().append(W()).append(' ').append(s()).append(' ').append(b()).append(' ').append(L())
                .toString();
    }

    public String u()
    {
        return b.a1();
    }

    public List<String> v()
    {
        return LunarUtil.i0.get(C());
    }

    public String w()
    {
        return LunarUtil.f0.get(s());
    }

    public String x()
    {
        return LunarUtil.g0.get(d() + u());
    }

    public List<String> y()
    {
        return G(C());
    }

    public String z()
    {
        return (String) LunarUtil.d0.get(u()) + (String) LunarUtil.e0.get(C());
    }
}
