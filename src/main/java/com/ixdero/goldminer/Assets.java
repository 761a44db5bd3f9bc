package com.ixdero.goldminer;

/**
 * The level module (Cerberus module globals): the board of 9 columns by 11 rows (cell index
 * row * 9 + column), the level being played, its goal and limits, and the images and sounds the
 * board and the HUD draw with. GameScene3 reaches it as "assets".
 */
class Assets
{
	// the board, per cell
	static boolean[] cells = new boolean[99];
	/**
	 * 0 is empty, 1..10 a normal piece, above 10 a bonus; piece() counts only 1..10.
	 */
	static int[] cellLevel = new int[99];
	static int[] kindA = new int[99];
	static int[] kindB = new int[99];
	static int[] kindC = new int[99];
	static boolean[] pendingA = new boolean[99];
	static boolean[] pendingB = new boolean[99];
	static boolean[] pendingC = new boolean[99];
	static boolean[] handSlots = new boolean[99];
	static int[] bonusType = new int[99];
	static int[] edgeMask = new int[99];
	static int[] sizeKind = new int[99];
	static int[] cellX = new int[99];
	static int[] cellY = new int[99];
	static int[] popupKind = new int[99];
	static int[] popupTicks = new int[99];
	static int[] popupX = new int[99];
	static int[] popupY = new int[99];
	static float[] popupVx = new float[99];
	static float[] popupVy = new float[99];
	static float[] popupAlpha = new float[99];
	static int[] fadeTimer = new int[99];
	static float[] fadeScale = new float[99];
	static float[] flashTimer = new float[99];
	static float[] burstTicks = new float[99];
	static float[] burstAngle = new float[99];
	/**
	 * The tick count a line burst starts with in fireBonuses.
	 */
	static float burstBase = 10.0f;
	static int[] upgradeTimer = new int[99];
	static int[] sparkX = new int[99];
	static int[] sparkY = new int[99];
	// board state: 0 takes input, 5 clears, 6 checks a finished swap
	static int state = 0;
	static boolean busy = false;
	static boolean boardDirty = false;
	static boolean animating = false;
	static boolean pendingCheck = false;
	static boolean needsLayout = false;
	static boolean screensDone = true;
	/**
	 * Far in the past, so the 2000 ms busy window in update is already over at start.
	 */
	static int busyStart = -100000;
	static int boardType = 1;
	static int dragCell = -1;
	static int swapSource = -1;
	static int swapTarget = -1;
	static int swapX = 0;
	static int swapY = 0;
	static boolean swapActive = false;
	static boolean swapBlocked = false;
	static boolean swapReady = false;
	static boolean lockedSwap = false;
	static int returnCellA = -1;
	static int returnCellB = -1;
	static int returnXA = 0;
	static int returnYA = 0;
	static int returnXB = 0;
	static int returnYB = 0;
	static int pauseTicks = 0;
	static int selectedCell = -1;
	static float selectColor = 1.0f;
	static int focusCell = -1;
	static int focusTimeout = 0;
	static int animFrame = 0;
	static int animTime = 0;
	// holds
	static int flagCount = 0;
	static int extraHands = 0;
	static boolean buyHandRequested = false;
	static int selectedHandSlot = 0;
	static int handFlashStart = -10000;
	// the level
	static int levelIndex = 0;
	static int levelPage = 0;
	/**
	 * One entry per level, 0..999.
	 */
	static int[] levelScores = new int[1000];
	static int[] starIndexes = new int[1000];
	static int[] levelStatus = new int[1000];
	static int selectedIndex = -1;
	static boolean hintPending = false;
	static int hintStart = 0;
	static int levelIntroTime = 0;
	static boolean introPending = false;
	static boolean introReady = false;
	static boolean gameOver = false;
	static boolean showResult = false;
	static boolean awaitingContinue = false;
	// goal: 1..3 clear stones of layer A, B or C, 4..6 collect the buried item 1..3, 7 reach the points in the time
	static int goalType = 0;
	static int goalTarget = 0;
	static int goalProgress = 0;
	static int firstItemType = 0;
	static int secondItemType = 0;
	static int thirdItemType = 0;
	static int firstItemTarget = 0;
	static int secondItemTarget = 0;
	static int thirdItemTarget = 0;
	static int firstItemCount = 0;
	static int secondItemCount = 0;
	static int thirdItemCount = 0;
	// the middle HUD counter: steps left, or the points on a timed level (goal 7)
	static int score = 0;
	static int scoreMax = 0;
	static float energyMax = 100.0f;
	// time (goal 7): the level clock and its limit; GameScene3 shifts the start while a dialog is open
	static int levelStartTime = -1;
	static int pausedStartTime = 0;
	static int pauseBegan = 0;
	static int timeLimitMs = 0;
	// the pickaxe: 0 idle, 2 spinning
	static int spinState = 0;
	static boolean spinEnabled = false;
	static float spinPosition = 0.0f;
	static float stopPosition = -1.0f;
	static int spinStart = 0;
	static boolean buttonsLocked = false;
	// decoration
	static int bgRed = 90;
	static int bgGreen = 70;
	static int bgBlue = 40;
	static int shaftX = 0;
	static int shaftRed = 120;
	static int shaftGreen = 100;
	static int shaftBlue = 70;
	static float elevatorY = 0.0f;
	static float elevatorSpeed = 2.0f;
	static int backgroundTheme = 0;
	static int backgroundVariant = 0;
	static int[] graffitiTypes = new int[8];
	static float[] graffitiX = new float[8];
	static float[] graffitiY = new float[8];
	static float[] graffitiAngle = new float[8];
	static float[] graffitiScale = new float[8];
	static int handFrame = 0;
	static float viewWidth = 480.0f;
	// other screens
	static int pendingCoins = 0;
	static boolean pendingAd = false;
	static boolean musicPlaying = false;
	static String assetId = "";
	// particles: A pieces, B stones, C bursts
	static PainterFactory particlesA = new PainterFactory().init();
	static PainterFactory particlesB = new PainterFactory().init();
	static PainterFactory particlesC = new PainterFactory().init();
	// images
	static SpriteImage[] itemSprites = new SpriteImage[16];
	static SpriteImage filledSprite;
	static SpriteImage cornerSprite;
	static SpriteImage selectSprite;
	static SpriteImage[] sizeSprites = new SpriteImage[5];
	static SpriteImage[] kindAIcons = new SpriteImage[4];
	static SpriteImage[] kindBIcons = new SpriteImage[4];
	static SpriteImage[] kindCIcons = new SpriteImage[4];
	static SpriteImage[] edgeSprites = new SpriteImage[5];
	static SpriteImage[] animFrames = new SpriteImage[3];
	static AnimatedSprite bonusEffect;
	static SpriteImage sparkA;
	static SpriteImage sparkB;
	static SpriteImage sparkC;
	static SpriteImage[] goalIcons = new SpriteImage[5];
	static SpriteImage goalType1Icon;
	static SpriteImage goalType2Icon;
	static SpriteImage[] goalType3Icons = new SpriteImage[2];
	static SpriteImage timeIcon;
	static SpriteImage[] handSprites = new SpriteImage[1];
	static SpriteImage checkMarkSprite;
	static SpriteImage iconFrameSprite;
	static SpriteImage moneyIcon;
	static SpriteImage ropeSprite;
	static SpriteImage headerSprite;
	static SpriteImage headerOverlaySprite;
	static SpriteImage shaftCapSprite;
	static SpriteImage elevatorUpSprite;
	static SpriteImage elevatorDownSprite;
	static SpriteImage shaftHeadSprite;
	static SpriteImage[] backgroundTiles = new SpriteImage[3];
	static SpriteImage scoreSprite;
	static SpriteImage scrollMarker;
	// sounds
	static SoundEffect flagSound;
	static SoundEffect selectSound;
	static SoundEffect failSound;
	static SoundEffect music;

	// the level's number of piece kinds, the cells whose flash has ended, the two cells of the last swap
	static int kinds = 4;
	static boolean[] hit = new boolean[99];
	static int swapCellA = -1;
	static int swapCellB = -1;
	static float spinSpeed = 15.0f;

	// the images: pieces 1..10 and bonuses 11..15, stone layers A/B/C of strength 1..3, and the rest by name
	static void loadAssets()
	{
		// The sprite arrays are indexed from 1 here. itemSprites[0], sizeSprites[0], the kind icon
		// slots [0], goalIcons[0] and goalType3Icons[0] stay null.
		String[] items = {"item1.png", "item2.png", "item3.png", "item4.png", "item5.png", "item6.png", "item7.png", "item8.png", "item9.png", "item10.png", "item11.png", "item12.png", "item13.png", "item14.png", "item15.png"};
		String[] layers = {"stoneA1.png", "stoneA2.png", "stoneA3.png", "stoneB1.png", "stoneB2.png", "stoneB3.png", "stoneC1.png", "stoneC2.png", "stoneC3.png"};
		String[] thirds = {"hold1.png", "hold2.png", "hold3.png", "bg1.png", "bg2.png", "bg3.png"};
		String[] edges = {"edge1.png", "edge2.png", "edge3.png", "edge4.png", "edge5.png"};
		for (int i = 1; i <= 15; i++) {
			itemSprites[i] = new SpriteImage().load(items[i - 1], 0.5f, 0.5f);
		}
		for (int i = 1; i <= 3; i++) {
			sizeSprites[i] = new SpriteImage().load("reward_" + i + ".png", 0.0f, 0.0f);
			kindAIcons[i] = new SpriteImage().load(layers[i - 1], 0.0f, 0.0f);
			kindBIcons[i] = new SpriteImage().load(layers[i + 2], 0.0f, 0.0f);
			kindCIcons[i] = new SpriteImage().load(layers[i + 5], 0.0f, 0.0f);
			animFrames[i - 1] = new SpriteImage().load(thirds[i - 1], 0.5f, 0.5f);
			backgroundTiles[i - 1] = new SpriteImage().load(thirds[i + 2], 0.0f, 0.0f);
		}
		// sizeSprites 1..3 are the buried rewards and 4 is debris.
		sizeSprites[4] = new SpriteImage().load("debris.png", 0.0f, 0.0f);
		for (int i = 0; i <= 4; i++) {
			edgeSprites[i] = new SpriteImage().load(edges[i], 0.0f, 0.0f);
		}
		for (int i = 1; i <= 4; i++) {
			goalIcons[i] = new SpriteImage().load("reward_" + i + ".png", 0.5f, 0.5f);
		}
		goalType1Icon = new SpriteImage().load("bg_g0.png", 0.5f, 0.5f);
		goalType2Icon = new SpriteImage().load("bg_b0.png", 0.5f, 0.5f);
		goalType3Icons[1] = new SpriteImage().load("bg_p1.png", 0.5f, 0.5f);
		handSprites[0] = new SpriteImage().load("tahan.png", 0.5f, 0.5f);
		moneyIcon = new SpriteImage().load("money1.png", 0.5f, 0.5f);
		filledSprite = new SpriteImage().load("cell.png", 0.5f, 0.5f);
		cornerSprite = new SpriteImage().load("corner.png", 0.5f, 0.5f);
		selectSprite = new SpriteImage().load("select.png", 0.5f, 0.5f);
		bonusEffect = new AnimatedSprite().load("sparkle.png", 2, 0.5f, 0.5f);
		sparkA = new SpriteImage().load("spark1.png", 0.5f, 0.5f);
		sparkB = new SpriteImage().load("spark2.png", 0.5f, 0.5f);
		sparkC = new SpriteImage().load("spark3.png", 0.5f, 0.5f);
		timeIcon = new SpriteImage().load("clock.png", 0.5f, 0.5f);
		checkMarkSprite = new SpriteImage().load("check.png", 0.5f, 0.5f);
		iconFrameSprite = new SpriteImage().load("iconframe.png", 0.5f, 0.5f);
		ropeSprite = new SpriteImage().load("rope.png", 0.5f, 0.0f);
		headerSprite = new SpriteImage().load("header.png", 0.0f, 0.0f);
		headerOverlaySprite = new SpriteImage().load("header_top.png", 0.0f, 0.0f);
		shaftCapSprite = new SpriteImage().load("shaftcap.png", 0.5f, 0.5f);
		shaftHeadSprite = new SpriteImage().load("pickaxe.png", 0.5f, 0.5f);
		elevatorUpSprite = new SpriteImage().load("elevator_up.png", 0.5f, 0.5f);
		elevatorDownSprite = new SpriteImage().load("elevator_down.png", 0.5f, 0.5f);
		scoreSprite = new SpriteImage().load("score.png", 0.5f, 0.5f);
		scrollMarker = new SpriteImage().load("marker.png", 0.5f, 0.5f);
		flagSound = new SoundEffect().setPath("hold.mp3");
		selectSound = new SoundEffect().setPath("select.mp3");
		failSound = new SoundEffect().setPath("fail.mp3");
		music = new SoundEffect();
	}

	/**
	 * Builds level index (0..999) by a rule on the index, with LcgRandom seeded by the index:
	 * within its group of 100 the board grows from 5x7 to the full 9x11, the goal cycles through
	 * 1,4,2,5,3,6,7, stones get stronger and more numerous, and later levels add item goals.
	 */
	static void loadLevel(int index)
	{
		// Seeded from the index, so a level gets the same layout on every load only as long as the
		// LcgRandom calls below keep their number and order.
		LcgRandom.seed = index + 1;
		int n = index % 100;
		// n 0..29 gives margin 2, a 5x7 board; 30..59 gives 7x9; 60..99 gives the full 9x11.
		int margin = n < 30 ? 2 : (n < 60 ? 1 : 0);
		boolean cutCorners = index % 2 == 1;
		levelIndex = index;
		selectedIndex = index;
		// 4 piece kinds for levels 0..299, 5 up to 599, 6 up to 899, 7 from 900.
		kinds = 4 + index / 300;
		for (int i = 0; i <= 98; i++) {
			int x = i % 9;
			int y = i / 9;
			cells[i] = x >= margin && x <= 8 - margin && y >= margin && y <= 10 - margin;
			if (cutCorners && (x == margin || x == 8 - margin) && (y == margin || y == 10 - margin)) {
				cells[i] = false;
			}
			kindA[i] = 0;
			kindB[i] = 0;
			kindC[i] = 0;
			sizeKind[i] = 0;
			handSlots[i] = false;
			bonusType[i] = 0;
			pendingA[i] = false;
			pendingB[i] = false;
			pendingC[i] = false;
			hit[i] = false;
			flashTimer[i] = 0.0f;
			burstTicks[i] = 0.0f;
			upgradeTimer[i] = 0;
			popupTicks[i] = 0;
			fadeTimer[i] = 0;
			cellLevel[i] = 0;
		}
		for (int i = 0; i <= 98; i++) {
			// Bits 1 top, 2 right, 4 bottom, 8 left mark a side with no open neighbour. Each
			// border test comes before the array read, so i-9, i+1, i+9 and i-1 stay in range.
			edgeMask[i] = !cells[i] ? 0 : (i / 9 == 0 || !cells[i - 9] ? 1 : 0) | (i % 9 == 8 || !cells[i + 1] ? 2 : 0) | (i / 9 == 10 || !cells[i + 9] ? 4 : 0) | (i % 9 == 0 || !cells[i - 1] ? 8 : 0);
			if (cells[i]) {
				// Every cellLevel was zeroed in the loop above, so mine only checks lines against
				// the cells already filled in index order.
				mine(i);
			}
		}
		int[] goalOrder = {1, 4, 2, 5, 3, 6, 7};
		goalType = goalOrder[index % 7];
		int stones = 6 + n / 10;
		// strength is 1 for n below 40, 2 below 80, then 3.
		int strength = 1 + n / 40;
		goalTarget = 0;
		// k rises only when a stone is placed. The loop still ends, because the smallest board has
		// 31 open cells and there are at most 15 stones.
		for (int k = 0; k < stones; ) {
			int c = (int) LcgRandom.nextFloat(99.0f);
			if (!cells[c] || kindA[c] + kindB[c] + kindC[c] > 0) {
				continue;
			}
			k++;
			int s = 1 + (int) LcgRandom.nextFloat(strength);
			if (goalType == 2) {
				kindB[c] = s;
			} else if (goalType == 3) {
				kindC[c] = s;
			} else {
				kindA[c] = s;
				// On goals 4..6, two stones in three (k % 3 != 2) hide the goal's item; the rest
				// get a random one of 1..3.
				sizeKind[c] = goalType >= 4 && goalType <= 6 && k % 3 != 2 ? goalType - 3 : 1 + (int) LcgRandom.nextFloat(3.0f);
			}
			// A randomly chosen item that happens to match the goal also counts toward goalTarget.
			if (goalType <= 3 || (goalType <= 6 && sizeKind[c] == goalType - 3)) {
				goalTarget++;
			}
		}
		// n % 10 of 0..3 gives no item goal, 4..7 one, 8..9 two.
		int items = (n % 10) / 4;
		firstItemType = items >= 1 ? 1 + index % kinds : 0;
		secondItemType = items >= 2 ? 1 + (index + 1) % kinds : 0;
		thirdItemType = 0;
		firstItemTarget = secondItemTarget = thirdItemTarget = 10 + 2 * (n / 10);
		firstItemCount = secondItemCount = thirdItemCount = 0;
		goalProgress = 0;
		timeLimitMs = 0;
		// Steps are 10 plus 2 per goal stone, capped at 40; 6 goal stones give 22.
		score = Math.min(40, 10 + 2 * goalTarget);
		if (goalType == 7) {
			// A timed level needs 50 + 2n points in 90 s, counting up from 0. scoreMax is then
			// twice the target.
			goalTarget = 50 + 2 * n;
			timeLimitMs = 90000;
			score = 0;
		}
		scoreMax = goalType == 7 ? 2 * goalTarget : score;
		extraHands = 1 + n / 30;
		flagCount = 0;
		selectedCell = -1;
		levelStartTime = -1;
		state = 0;
		busy = false;
		boardDirty = false;
		pendingCheck = false;
		introPending = false;
		introReady = false;
		gameOver = false;
		showResult = false;
		awaitingContinue = false;
		spinState = 0;
		hintPending = true;
		hintStart = Clock.now();
		needsLayout = true;
		int g = index / 100;
		// The colours change only with each group of 100 levels.
		bgRed = 60 + (g * 37) % 80;
		bgGreen = 50 + (g * 53) % 70;
		bgBlue = 30 + (g * 29) % 60;
		shaftRed = bgRed + 40;
		shaftGreen = bgGreen + 30;
		shaftBlue = bgBlue + 20;
		// These draws follow the stone loop, so their values depend on how many tries that loop
		// used.
		shaftX = (int) LcgRandom.nextFloatInRange(-200.0f, 200.0f);
		backgroundVariant = index % 3;
		for (int i = 0; i <= 7; i++) {
			graffitiTypes[i] = (int) LcgRandom.nextFloat(4.0f);
			graffitiX[i] = LcgRandom.nextFloatInRange(-220.0f, 220.0f);
			graffitiY[i] = LcgRandom.nextFloatInRange(-380.0f, 380.0f);
			graffitiAngle[i] = LcgRandom.nextFloatInRange(-30.0f, 30.0f);
			graffitiScale[i] = LcgRandom.nextFloatInRange(0.6f, 1.2f);
		}
	}

	// the normal piece (1..10) in cell i, 0 for none
	static int piece(int i)
	{
		return cells[i] && cellLevel[i] >= 1 && cellLevel[i] <= 10 ? cellLevel[i] : 0;
	}

	// how many equal pieces run through cell i along step 1 (row) or 9 (column)
	static int runLength(int i, int step)
	{
		int v = piece(i);
		if (v == 0) {
			return 0;
		}
		int len = 1;
		// The same-row test stops row runs from wrapping onto the next row; column runs are
		// bounded by 0..98.
		for (int j = i - step; j >= 0 && (step == 9 || j / 9 == i / 9) && piece(j) == v; j -= step) {
			len++;
		}
		for (int j = i + step; j <= 98 && (step == 9 || j / 9 == i / 9) && piece(j) == v; j += step) {
			len++;
		}
		return len;
	}

	// marks the cell for clearing: it flashes, and its outermost stone layer (C, then B, then A) is pending
	static void markCell(int i)
	{
		flashTimer[i] = 7.0f;
		state = 5;
		markLayer(i);
	}

	static void markLayer(int i)
	{
		if (kindC[i] > 0) {
			pendingC[i] = true;
		} else if (kindB[i] > 0) {
			pendingB[i] = true;
		} else if (kindA[i] > 0) {
			pendingA[i] = true;
		}
	}

	/**
	 * Finds every line of 3 or more equal pieces and marks it, and the stones beside it. A line of
	 * 4 leaves a row bonus (11) if it runs along a row and a column bonus (12) if down a column, a
	 * line of 5 or more a bonus 15; the bonus stays in the swapped cell if that is in the line,
	 * otherwise in the line's middle.
	 */
	static boolean markMatches()
	{
		boolean[] run = new boolean[99];
		int[] bonus = new int[99];
		for (int i = 0; i <= 98; i++) {
			for (int step = 1; step <= 9; step += 8) {
				int prev = i - step;
				// A cell is skipped unless it starts its run, so each run is handled once, from
				// its first cell.
				if (runLength(i, step) < 3 || (prev >= 0 && (step == 9 || prev / 9 == i / 9) && piece(prev) == piece(i))) {
					continue;
				}
				int len = runLength(i, step);
				// A run of 5 starting at i puts the bonus at i + 2 * step unless a swapped cell
				// lies in the run.
				int at = i + (len / 2) * step;
				for (int k = 0; k < len; k++) {
					int c = i + k * step;
					run[c] = true;
					if (c == swapCellA || c == swapCellB) {
						at = c;
					}
				}
				if (len >= 4) {
					// When runs share a cell, the bonus written last wins.
					bonus[at] = len >= 5 ? 15 : (step == 1 ? 11 : 12);
				}
			}
		}
		boolean found = false;
		for (int i = 0; i <= 98; i++) {
			if (!run[i]) {
				continue;
			}
			found = true;
			// A bonus cell is not flashed: its piece is counted and replaced by the bonus, so it
			// stays on the board.
			if (bonus[i] > 0) {
				countPiece(cellLevel[i]);
				cellLevel[i] = bonus[i];
			} else {
				markCell(i);
			}
			// Left and right are guarded against wrapping rows; up and down are range-checked
			// below.
			int[] near = {i % 9 > 0 ? i - 1 : -1, i % 9 < 8 ? i + 1 : -1, i - 9, i + 9};
			for (int j : near) {
				// Cells in a line already had their layer marked through markCell.
				if (j >= 0 && j <= 98 && cells[j] && !run[j]) {
					markLayer(j);
				}
			}
		}
		return found;
	}

	// counts a cleared piece toward the item goals and, on a timed level, the points (1 a piece, 2 a stone layer, 5 an item; the result card shows them times 100)
	static void countPiece(int v)
	{
		if (v == firstItemType) {
			firstItemCount++;
		}
		if (v == secondItemType) {
			secondItemCount++;
		}
		if (v == thirdItemType) {
			thirdItemCount++;
		}
		addPoints(1);
	}

	static void addPoints(int points)
	{
		if (goalType == 7) {
			score += points;
		}
	}

	// a stone layer loses one strength; when it is gone it counts toward goals 1..3, and layer A gives up its buried item
	static void breakLayer(int i, int[] layer, int goal)
	{
		layer[i]--;
		fadeTimer[i] = 100;
		fadeScale[i] = 0.8f;
		particlesB.createPainter(new Particle().spawn(cellX[i], cellY[i], 0.0f, 1.0f));
		addPoints(2);
		if (layer[i] > 0) {
			return;
		}
		// A stone counts toward goals 1..3 only once its strength reaches 0, not per layer hit.
		if (goalType == goal) {
			goalProgress++;
		}
		if (goal == 1 && sizeKind[i] > 0) {
			popupKind[i] = sizeKind[i];
			popupTicks[i] = 60;
			popupAlpha[i] = 1.0f;
			popupX[i] = cellX[i] - 50;
			popupY[i] = cellY[i] - 50;
			// The popup flies to (110, 260) divided by viewScale in 60 ticks, so each tick moves
			// it a sixtieth of the distance.
			popupVx[i] = (110.0f / viewScale - popupX[i]) / 60.0f;
			popupVy[i] = (260.0f / viewScale - popupY[i]) / 60.0f;
			if (goalType - 3 == sizeKind[i]) {
				goalProgress++;
			}
			addPoints(5);
			sizeKind[i] = 0;
		}
	}

	static float viewScale = 1.0f;

	// clears the piece in cell i; a held piece lets go of its hold
	static void clearPiece(int i)
	{
		if (cellLevel[i] == 0) {
			return;
		}
		if (cellLevel[i] <= 10) {
			countPiece(cellLevel[i]);
		}
		(cellLevel[i] > 10 ? particlesC : particlesA).createPainter(new Particle().spawn(cellX[i], cellY[i], LcgRandom.nextFloat(360.0f), 1.0f));
		cellLevel[i] = 0;
		if (handSlots[i]) {
			handSlots[i] = false;
			flagCount--;
		}
	}

	/**
	 * Fires the bonus pieces that are set off: 11..14 start the burst that GameLevelScreen draws
	 * along the row, the column or a diagonal; 15 turns up to 4 random pieces into line bonuses
	 * that fire in turn, and clears itself.
	 */
	static boolean fireBonuses()
	{
		boolean waiting = false;
		for (int i = 0; i <= 98; i++) {
			if (bonusType[i] >= 1 && bonusType[i] <= 4 && burstTicks[i] == 0.0f) {
				burstTicks[i] = burstBase;
				burstAngle[i] = bonusType[i] == 1 ? 0.0f : (bonusType[i] == 2 ? 90.0f : (bonusType[i] == 3 ? 45.0f : -45.0f));
			}
			if (bonusType[i] == 5) {
				bonusType[i] = 0;
				markCell(i);
				// Capped at 200 tries, so a board with fewer than 4 pieces that can take an
				// upgrade still ends the loop. The delays are 10, 15, 20 and 25.
				for (int k = 0, tries = 0; k < 4 && tries < 200; tries++) {
					int c = (int) LcgRandom.nextFloat(99.0f);
					if (piece(c) > 0 && upgradeTimer[c] == 0 && flashTimer[c] == 0.0f) {
						upgradeTimer[c] = 10 + 5 * k++;
						sparkX[c] = cellX[i];
						sparkY[c] = cellY[i];
					}
				}
			}
			// The board stays in state 5 while any cell still has a bonus, burst, upgrade or flash
			// pending.
			waiting = waiting || bonusType[i] > 0 || burstTicks[i] > 0.0f || upgradeTimer[i] > 0 || flashTimer[i] > 0.0f;
		}
		return waiting;
	}

	// once nothing flashes or bursts: breaks the pending layers, clears the flashed pieces, refills and looks for new lines
	static void settle()
	{
		for (int i = 0; i <= 98; i++) {
			boolean layer = pendingA[i] || pendingB[i] || pendingC[i];
			if (pendingC[i]) {
				breakLayer(i, kindC, 3);
			} else if (pendingB[i]) {
				breakLayer(i, kindB, 2);
			} else if (pendingA[i]) {
				breakLayer(i, kindA, 1);
			}
			// A flashed cell that had a stone layer keeps its piece, unless the piece is a bonus.
			if (hit[i] && (!layer || cellLevel[i] > 10)) {
				clearPiece(i);
			}
			pendingA[i] = pendingB[i] = pendingC[i] = hit[i] = false;
		}
		for (int i = 0; i <= 98; i++) {
			if (cells[i] && cellLevel[i] == 0) {
				// The refill can form new lines. markMatches below picks them up and keeps the
				// cascade going in state 5; only a board with no line returns to state 0.
				cellLevel[i] = 1 + (int) LcgRandom.nextFloat(kinds);
			}
		}
		swapCellA = swapCellB = -1;
		if (!markMatches()) {
			state = 0;
			boardDirty = false;
		}
	}

	static boolean goalReached()
	{
		// Math.min(1, type) makes an unused item goal (type 0) need 0. With firstItemType 2 and
		// target 12, 12 pieces are needed.
		return (goalType == 7 ? score : goalProgress) >= goalTarget && firstItemCount >= firstItemTarget * Math.min(1, firstItemType) && secondItemCount >= secondItemTarget * Math.min(1, secondItemType) && thirdItemCount >= thirdItemTarget * Math.min(1, thirdItemType);
	}

	/**
	 * One frame of the board. State 0 takes input; 4 while a swapped piece flies; 6 when it has
	 * landed (GameLevelScreen sets it); 5 while lines flash, bonuses burst and stones break; 7 when
	 * the goal is reached; 8 while the extra-steps or extra-time dialog waits; 9 while the pickaxe spins.
	 */
	static void update(float scale)
	{
		viewScale = scale;
		for (int i = 0; i <= 98; i++) {
			if (flashTimer[i] > 0.0f) {
				flashTimer[i] -= 1.0f;
				// hit is true only from the frame the flash runs out; settle consumes it and
				// clears it.
				hit[i] = flashTimer[i] <= 0.0f;
			}
		}
		if (state == 0 && swapActive) {
			state = 4;
		}
		if (state == 0 && boardDirty) {
			state = 5;
		}
		if (state == 6 && lockedSwap) {
			markMatches();
			// A swap that made a line costs one step; on a timed level it costs nothing.
			score -= goalType == 7 ? 0 : 1;
			state = 5;
		} else if (state == 6 && returnCellA == -1 && returnCellB == -1 && ++pauseTicks > 2) {
			state = 0;
		}
		if (state == 5 && !fireBonuses()) {
			settle();
		}
		if (state == 9) {
			updateSpin();
		}
		if (state == 8 && !awaitingContinue && !gameOver) {
			state = 0;
		}
		if (state == 0) {
			checkEnd();
		}
		spinEnabled = state == 0;
		buttonsLocked = introPending || gameOver;
		// Busy while the board is in states 1..6, or for 2000 ms after busyStart.
		busy = (state != 0 && state < 7) || Clock.now() - busyStart < 2000;
	}

	// the goal, then the steps (goals 1..6) or the time (goal 7) running out
	static void checkEnd()
	{
		if (goalReached()) {
			introPending = true;
			introReady = true;
			state = 7;
			// The cap keeps levelIndex + 1 inside the 1000-entry arrays.
			if (levelIndex < 999) {
				levelStatus[levelIndex + 1] = 0;
			}
			if (GameState.save.levelNumber < levelIndex + 1) {
				GameState.save.levelNumber = levelIndex + 1;
			}
		} else if (goalType != 7 && score <= 0) {
			GameState.showExtraStepDialog = true;
			awaitingContinue = true;
			state = 8;
		} else if (goalType == 7 && levelStartTime != -1 && Clock.now() - levelStartTime > timeLimitMs) {
			GameState.showExtraTimeDialog = true;
			awaitingContinue = true;
			state = 8;
		}
	}

	// the pickaxe turns until the player stops it or 3 s pass, then mines new pieces, lining up nothing, into every cell that is not held and has no stone
	static void updateSpin()
	{
		spinPosition += spinSpeed;
		// A negative stopPosition means the player has not stopped the spin.
		if (stopPosition < 0.0f && Clock.now() - spinStart < 3000) {
			return;
		}
		for (int i = 0; i <= 98; i++) {
			// Only normal pieces are re-mined; bonuses, held pieces and cells with stones keep
			// theirs.
			if (piece(i) > 0 && !handSlots[i] && kindA[i] + kindB[i] + kindC[i] == 0) {
				mine(i);
			}
		}
		spinState = 0;
		score -= goalType == 7 ? 0 : 1;
		state = 0;
	}

	// a new random piece for cell i that, where a few tries allow, lines up with nothing
	static void mine(int i)
	{
		// t == 0 forces at least one draw. After 10 draws the last one stays, even if it lines up.
		for (int t = 0; t < 10 && (t == 0 || runLength(i, 1) >= 3 || runLength(i, 9) >= 3); t++) {
			cellLevel[i] = 1 + (int) LcgRandom.nextFloat(kinds);
		}
	}

	static void startSpin(int speed)
	{
		spinState = 2;
		spinSpeed = 15.0f * speed;
		spinStart = Clock.now();
		stopPosition = -1.0f;
		state = 9;
	}

	static void layout(float sx, float sy)
	{
		selectColor = 0.6f + 0.4f * (float) Math.sin(Clock.now() / 150.0);
	}

	static void drawCell(int i, float x, float y)
	{
		if (cellLevel[i] > 0) {
			itemSprites[cellLevel[i]].draw(x, y);
		}
	}

	static void endFrame()
	{
		animating = false;
	}

	// a swap stays when one of its two cells now lines up 3 or more
	static void finishSwap()
	{
		swapCellA = swapSource;
		swapCellB = swapTarget;
		lockedSwap = runLength(swapSource, 1) >= 3 || runLength(swapSource, 9) >= 3 || runLength(swapTarget, 1) >= 3 || runLength(swapTarget, 9) >= 3;
	}

	static void clearSwap()
	{
		swapActive = false;
		swapReady = false;
		// A swap that made no line is marked blocked.
		swapBlocked = !lockedSwap;
	}

	// the HUD's debug Next button plays level n
	static void showNext(int n)
	{
		loadLevel(n);
	}

	static void drawShaftHead(float x, int y)
	{
		shaftHeadSprite.drawTransformed(x, y, spinPosition, 1.0f, 1.0f);
	}

	static int progressValue()
	{
		return levelIndex;
	}

	static void reset()
	{
		assetId = "0";
	}

	static String currentAssetId()
	{
		return assetId;
	}

	static void setAssetId(String id)
	{
		assetId = id;
	}
}
