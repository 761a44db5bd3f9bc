package com.ixdero.goldminer;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Rules of the base layer (strings, maps, lists, random, easing) that the jobs rest on. */
public class BaseTest {

    @Test
    public void splitKeepsEmptyFieldsAsTheSaveStringsNeed() {
        // GameScene.loadRewardQueue: "id^value|id^value|" keeps a trailing empty entry it skips.
        assertArrayEquals(new String[] {"a^1", "b^2", ""}, TextUtil.split("a^1|b^2|", "|"));
        // Adjacent delimiters give an empty field, never a dropped one.
        assertArrayEquals(new String[] {"a", "", "b"}, TextUtil.split("a,,b", ","));
        // Leading and trailing delimiters give empty first and last fields.
        assertArrayEquals(new String[] {"", "x", ""}, TextUtil.split(",x,", ","));
        assertArrayEquals(new String[] {"no-delimiter"}, TextUtil.split("no-delimiter", "="));
        // A multi-character delimiter splits only on the whole sequence.
        assertArrayEquals(new String[] {"l1", "l2"}, TextUtil.split("l1\r\nl2", "\r\n"));
        // An empty delimiter splits into single characters.
        assertArrayEquals(new String[] {"a", "b", "c"}, TextUtil.split("abc", ""));
        // Empty input gives one empty field, not an empty array.
        assertArrayEquals(new String[] {""}, TextUtil.split("", ","));
    }

    @Test
    public void substringCountsNegativesFromTheEndAndClamps() {
        // Negative indexes count from the end: 5-3=2 to 5-1=4 gives "ll".
        assertEquals("ll", TextUtil.substring("hello", -3, -1));
        assertEquals("llo", TextUtil.substring("hello", 2, 99));
        assertEquals("hello", TextUtil.substring("hello", -99, 5));
        // A start after the end gives "", not an error.
        assertEquals("", TextUtil.substring("hello", 3, 2));
        // -9 becomes 5-9=-4, before the start 1, so the result is "".
        assertEquals("", TextUtil.substring("hello", 1, -9));
        assertEquals("lo", TextUtil.substring("hello", 3));
        // The notice reply: text between <body> and </body>; with neither tag, start 5 and end -1.
        String reply = "<html><body>News</body></html>";
        assertEquals("News", TextUtil.substring(reply, reply.indexOf("<body>") + 6, reply.indexOf("</body>")));
        // With no tags, indexOf gives -1: start -1+6=5, end 8-1=7, giving "fg".
        assertEquals("fg", TextUtil.substring("abcdefgh", -1 + 6, -1));
        // The save string drops its trailing comma this way.
        assertEquals("a,b", TextUtil.substring("a,b,", 0, 3));
    }

    @Test
    public void arraysResizeWithPaddingAndReplaceAllDoesNotLoop() {
        String[] grown = TextUtil.resizeStringArray(new String[] {"x"}, 3);
        assertArrayEquals(new String[] {"x", "", ""}, grown);
        // A null array grows like an empty one, padded with empty strings.
        assertArrayEquals(new String[] {"", ""}, TextUtil.resizeStringArray(null, 2));
        IntPair p = new IntPair();
        // Object arrays keep the same elements and pad with null.
        IntPair[] objs = (IntPair[]) TextUtil.resizeArray(new IntPair[] {p}, 2, IntPair.class);
        assertSame(p, objs[0]);
        assertNull(objs[1]);
        assertEquals(0, ((IntPair[]) TextUtil.resizeArray(objs, 0, IntPair.class)).length);
        assertEquals(0, TextUtil.arrayLength(null));
        // Inserted text is not searched again, so "a" to "aa" ends.
        assertEquals("aab-aab", TextUtil.replaceAll("ab-ab", "a", "aa"));
    }

    @Test
    public void resolvePathPrefixesOnlyRelativeNames() {
        // Only relative names get the data prefix; URLs and absolute or ./ paths stay as given.
        assertEquals("cerberus://data/fonts/main.fnt", PathResolver.resolvePath("fonts/main.fnt"));
        assertEquals("cerberus://data/x.png", PathResolver.resolvePath("cerberus://data/x.png"));
        assertEquals("http://host/a", PathResolver.resolvePath("http://host/a"));
        assertEquals("/sdcard/a", PathResolver.resolvePath("/sdcard/a"));
        assertEquals("./a", PathResolver.resolvePath("./a"));
    }

    // Walks left-root-right, checks parent links and the red-black rules, and returns the black height.
    private static int walk(IntTreeNode n, IntTreeNode parent, List<Integer> keys) {
        // Null leaves count as black, height 1.
        if (n == null) return 1;
        assertSame(parent, n.parent);
        // Color -1 is red, 1 black; a red node may not have a red parent.
        if (n.color == -1 && parent != null) assertNotEquals("red child of red node", -1, parent.color);
        int left = walk(n.left, n, keys);
        keys.add(n.key);
        int right = walk(n.right, n, keys);
        assertEquals("black height", left, right);
        return left + (n.color == 1 ? 1 : 0);
    }

    @Test
    public void glyphMapInsertsFindsAndKeepsTreeBalanced() {
        IntSubtractComparator chars = new IntSubtractComparator().create();
        int[] ids = {65, 32, 90, 48, 97, 33, 122, 49, 66, 120, 34, 35, 36};
        // The last argument of set comes back as xadvance, 10 here.
        for (int id : ids) assertTrue(chars.insert(id, new Glyph().set(0, id, id, 0, 8, 9, 10)));
        Glyph first = chars.find(65);
        assertEquals(65, first.id);
        assertEquals(10, first.xadvance);
        assertNull(chars.find(64));
        // A repeated id is refused and the first glyph stays.
        assertFalse(chars.insert(65, new Glyph().create()));
        assertSame(first, chars.find(65));
        // The root is black after every insert.
        assertEquals(1, chars.root.color);
        List<Integer> keys = new ArrayList<>();
        walk(chars.root, null, keys);
        // compare > 0 descends left, so an in-order walk yields the keys in descending order.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < sorted.length; i++) assertEquals(sorted[sorted.length - 1 - i], (int) keys.get(i));
    }

    @Test
    public void cellMapDeduplicatesAndPutOverwrites() {
        // Clock.enumDisplayModes: the x<<16|y key adds each display size once, in first-seen order.
        SubtractComparator cellMap = new SubtractComparator().create();
        ItemList cells = new ItemList().init();
        int[][] sizes = {{800, 480}, {1280, 720}, {800, 480}, {1280, 720}, {640, 360}};
        for (int[] s : sizes) {
            // 800<<16|480 packs both sizes into one int; values under 65536 keep them apart.
            int key = (s[0] << 16) | s[1];
            if (!cellMap.containsKey(key)) {
                IntPair cell = new IntPair().set(s[0], s[1]);
                assertTrue(cellMap.put(key, cell));
                cells.add(cell);
            }
        }
        IntPair[] out = cells.toArray();
        // Five sizes, three distinct, kept in first-seen order.
        assertEquals(3, out.length);
        assertEquals(1280, out[1].x);
        assertEquals(360, out[2].y);
        IntPair replaced = new IntPair();
        // put returns false for an existing key yet still replaces its value.
        assertFalse(cellMap.put((800 << 16) | 480, replaced));
        assertSame(replaced, cellMap.findNode((800 << 16) | 480).value);
    }

    @Test
    public void eventMapPutReplacesAnEqualKeyAndOrdersDescending() {
        StringComparator index = new StringComparator().init();
        String[] paths = {"m.png", "a.png", "z.mp3", "k.fnt", "b.png", "y.ogg", "c.txt"};
        for (String p : paths) assertTrue(index.put(p, new Event()));
        Event again = new Event();
        assertFalse(index.put("k.fnt", again));
        assertEquals(1, index.root.color);
        List<String> keys = new ArrayList<>();
        walkStrings(index.root, keys);
        assertEquals(Arrays.asList("z.mp3", "y.ogg", "m.png", "k.fnt", "c.txt", "b.png", "a.png"), keys);
        StringTreeNode n = index.root;
        while (!n.key.equals("k.fnt")) n = n.key.compareTo("k.fnt") < 0 ? n.left : n.right;
        assertSame(again, n.value);
    }

    private static void walkStrings(StringTreeNode n, List<String> keys) {
        if (n == null) return;
        walkStrings(n.left, keys);
        keys.add(n.key);
        walkStrings(n.right, keys);
    }

    @Test
    public void listsGrowAndIterateInAddOrder() {
        ItemList list = new ItemList().init();
        for (int i = 0; i < 25; i++) list.add(new IntPair().set(i, -i));
        IntPair[] arr = list.toArray();
        assertEquals(25, arr.length);
        // Order survives growth: item i stays at index i.
        for (int i = 0; i < 25; i++) assertEquals(i, arr[i].x);

        // GameLevelScreen keeps the live particles by copying them into a new factory each frame.
        PainterFactory particles = new PainterFactory().init();
        // An empty factory yields nothing.
        assertFalse(particles.createHandler().hasNext());
        Particle[] ps = new Particle[4];
        for (int i = 0; i < ps.length; i++) {
            ps[i] = new Particle();
            particles.createPainter(ps[i]);
        }
        PainterFactory kept = new PainterFactory().init();
        int n = 0;
        for (ParticleIterator it = particles.createHandler(); it.hasNext(); n++) {
            Particle p = it.next();
            assertSame(ps[n], p);
            // Skipping index 1 drops one particle, as a dead one would be dropped.
            if (n != 1) kept.createPainter(p);
        }
        assertEquals(4, n);
        List<Particle> left = new ArrayList<>();
        for (ParticleIterator it = kept.createHandler(); it.hasNext(); ) left.add(it.next());
        assertEquals(Arrays.asList(ps[0], ps[2], ps[3]), left);

        EntityList events = new EntityList().init();
        Event[] es = new Event[12];
        for (int i = 0; i < es.length; i++) events.add(es[i] = new Event());
        int k = 0;
        for (EntityCursor c = events.toCursor(); c.hasNext(); k++) assertSame(es[k], c.next());
        assertEquals(12, k);
        assertArrayEquals(es, events.toArray());
    }

    @Test
    public void objectListRemoveAllDropsEveryCopyAndKeepsOrder() {
        // TaskQueue removes a finished task with removeAll; runs of the task and a trailing one go.
        TaskCallback a = () -> { }, b = () -> { }, c = () -> { }, x = () -> { };
        ObjectList list = new ObjectList().init();
        for (TaskCallback t : new TaskCallback[] {a, x, x, b, x, c, x}) list.add(t);
        assertTrue(list.contains(x));
        list.removeAll(x);
        assertEquals(3, list.size());
        assertSame(a, list.get(0));
        assertSame(b, list.get(1));
        assertSame(c, list.get(2));
        assertFalse(list.contains(x));
        // Freed slots are nulled, so removed tasks stay unreachable from the list.
        for (int i = 3; i < 7; i++) assertNull(list.items[i]);
    }

    @Test
    public void lcgReplaysItsSequenceFromASeed() {
        LcgRandom.seed = 1;
        // From seed 1 the first values are fixed fractions of 2^24 = 16777216.
        assertEquals(3967065 / 16777216f, LcgRandom.nextFloat(), 0f);
        assertEquals(6195333 / 16777216f, LcgRandom.nextFloat(), 0f);
        // nextFloat(10) scales the next value by 10.
        assertEquals(8459777 / 16777216f * 10f, LcgRandom.nextFloat(10f), 0f);
        LcgRandom.seed = 1;
        float a = LcgRandom.nextFloatInRange(3f, 4f);
        // nextFloatInRange(3, 4) is 3 plus the first value from seed 1.
        assertEquals(3f + 3967065 / 16777216f, a, 1e-6f);
        // The seed wraps mod 2^32 and values stay in [0, 1).
        LcgRandom.seed = Integer.MAX_VALUE;
        for (int i = 0; i < 1000; i++) {
            float f = LcgRandom.nextFloat();
            assertTrue(f >= 0f && f < 1f);
        }
        // Particle.spawn: speed from nextFloatInRange(3, 4).
        LcgRandom.seed = 7;
        // spawn draws one value before the speed, so the speed is the second draw from seed 7.
        LcgRandom.nextFloat();
        float speed = LcgRandom.nextFloatInRange(3f, 4f);
        assertTrue(speed >= 3f && speed < 4f);
        LcgRandom.seed = 7;
        Particle p = new Particle().spawn(10f, 20f, 1f, 2f);
        // The velocity's length equals the speed whatever its direction.
        assertEquals(speed, Math.hypot(p.vx, p.vy), 1e-5);
    }

    @Test
    public void easingCurvesRunFromBeginToBeginPlusChange() {
        Easing.reset();
        for (int type : new int[] {0, 1, 4, 10, 19, 22, 25, 26, 28}) {
            // Every listed curve gives begin 5 at t 0 and 5+10=15 at the duration 15.
            assertEquals("start of " + type, 5f, Easing.ease(type, 0f, 5f, 10f, 15f), 1e-4f);
            assertEquals("end of " + type, 15f, Easing.ease(type, 15f, 5f, 10f, 15f), 1e-4f);
        }
        // Type 0 is linear: 5 + 10*3/12 = 7.5.
        assertEquals(7.5f, Easing.ease(0, 3f, 5f, 10f, 12f), 1e-6f);
        // Type 1 is quadratic: (1/2)^2 = 0.25.
        assertEquals(0.25f, Easing.ease(1, 1f, 0f, 1f, 2f), 1e-6f);
        // Type 10 is fifth power: (1/2)^5 = 1/32.
        assertEquals(1f / 32f, Easing.ease(10, 1f, 0f, 1f, 2f), 1e-6f);
        // Back dips below begin before rising.
        assertTrue(Easing.ease(22, 3f, 5f, 10f, 15f) < 5f);
        // Elastic fills in period and amplitude; reset clears them for the next sprite.
        Easing.ease(28, 5f, 0f, 10f, 20f);
        // Period defaults to 0.3 * duration 20 = 6 and amplitude to the change, 10.
        assertEquals(6f, Easing.period, 1e-6f);
        assertEquals(10f, Easing.amplitude, 1e-6f);
        // its swing is in degrees: at 19/20 of the way it is 10 * 2^-0.5 * sin 150
        assertEquals(3.5355f, Easing.ease(28, 19f, 0f, 10f, 20f), 1e-3f);
        Easing.reset();
        assertEquals(0f, Easing.period + Easing.amplitude, 0f);
    }

    @Test
    public void type26IsOutBounceAndTheBounceClassIsItsMirror() {
        // Out-bounce touches the end value at t = d/2.75, then bounces back below it.
        assertEquals(1f, Easing.ease(26, 1f, 0f, 1f, 2.75f), 1e-6f);
        // Between bounces the curve drops back: 0.75 at t 1.5 of 2.75.
        assertEquals(0.75f, Easing.ease(26, 1.5f, 0f, 1f, 2.75f), 1e-6f);
        assertEquals(0.9375f, Easing.ease(26, 2.25f, 0f, 1f, 2.75f), 1e-6f);
        assertEquals(0.984375f, Easing.ease(26, 2.625f, 0f, 1f, 2.75f), 1e-6f);
        assertEquals(0.765625f, Easing.ease(26, 0.5f, 0f, 1f, 1f), 1e-6f);
        for (float t = 0f; t <= 30f; t += 1.5f) {
            float in = new EaseOutBounce().apply(t, 2f, 8f, 30f);
            // In-bounce at t equals change minus out-bounce at d - t, plus begin.
            assertEquals(8f - Easing.ease(26, 30f - t, 0f, 8f, 30f) + 2f, in, 1e-5f);
            // Type 25 gives exactly EaseOutBounce.apply's value.
            assertEquals(in, Easing.ease(25, t, 2f, 8f, 30f), 0f);
        }
    }
}
