package com.ixdero.goldminer;

/**
 * Holds every user-facing string as a static field; loadLocalizedStrings fills them all for the
 * language in languageCode.
 */
class LocalStrings
{
    /**
     * The language loadLocalizedStrings fills the fields for; English until the save gives another.
     */
    static String languageCode = "en";

    //in-game
    static String takeLabel;
    static String watchVideoAdLabel;
    static String freeDiamondLabel;
    static String purchaseIapLabel;
    static String watchLabel;
    static String noThanksLabel;
	static String timeLeftLabel;
	static String noLimitLabel;
	
	static String yesLabel;
	static String noLabel;
	
	static String abandonLabel;
	static String abandonLine1;
	static String abandonLine2;
	static String abandonLine3;
    
	static String levelLabel;
	static String objectiveLabel;
	static String clearLabel;

	static String inLabel;
	static String andGetLabel;
	
    static String failedLabel;
    static String timeUpMessage;
    static String emptyStepMessage;
    
    static String completedLabel;
    static String scoreLabel;
    
    static String shopLabel;
    static String buyLabel;
    static String addStepLabel;
    static String addHoldLabel;
    static String selectAmountMessage;

    static String howToPlayLabel;
    static String tutorialLine1;
    static String tutorialLine2;
    static String tutorialLine3;
    static String tutorialLine4;
    static String tutorialLine5;
    static String tutorialLine6;
    static String tutorialLine7;
    static String tutorialLine8;
    static String tutorialLine9;
    static String tutorialLine10;
    static String tutorialLine11;
    static String tutorialLine12;
    static String tutorialLine13;
    static String tutorialLine14;
    static String tutorialLine15;
    static String tutorialLine16;
    static String tutorialLine17;
    
    static String loginDiamondFullMessage;
    static String collectNowLabel;
    static String dontWasteMessage;
    
    static String collectDiamondMessage;

    static String totalPointsLabel;
    static String reachEndLine1;
    static String reachEndLine2;
    static String congratulationsLabel;
    static String niceDayLabel;

    static String levelFailLabel;
    static String addHoldQuestion;
    static String needOneHoldMessage;

    static String noStepMessage;
    static String addFiveStepLabel;
    static String usingDiamondLabel;
    
    static String needMoreTimeLabel;
    static String addMinuteQuestion;
    
    /**
     * Ten slots, one per level group; each language writes indices 0 to 9.
     */
    static String[] levelNames = new String[10];
    
   	//main menu
	static String playLabel;
	static String nextLabel;
	static String gamesLabel;
	static String languageName;
	static String languageLabel;
	static String musicAndSoundLabel;
	static String graphicsLabel;
    static String infoLabel;
    static String userIdLabel;
    static String privacyPolicyLabel;
	
	static String loveQuestion;
	static String lovePrompt1;
	static String lovePrompt2;  
	
	static String rateStoreMessage;
	static String sendingMessage;
	static String rateLabel;
	static String rateQuestion;
	
	static String soundEffectOffLabel;
	static String soundEffectOnLabel;
	static String musicOffLabel;
	static String musicOnLabel;
    
    //goals
    static String getLabel;
    static String clearedLabel;
    static String collectLabel;
    static String reachLabel;
    
    /**
     * Only "en" and "es" are handled; any other code leaves every field as it was, so a first load
     * with an unknown code leaves them null. Each branch must assign every field, or a switch of
     * language keeps the previous language's text in the fields it skips.
     */
    static public void loadLocalizedStrings()
    {	
        //default English international
        if( languageCode.compareTo("en") == 0 )
        {
        	//main menu
    		playLabel = "PLAY";
    		// Spanish uses ">>" here instead of a word.
    		nextLabel = "NEXT";
    		gamesLabel = "GAMES";
    		languageName = "English";
    		languageLabel = "Language";
    		
    		rateStoreMessage = "Please rate at PlayStore..";
    		sendingMessage = "Sending to our system..";
    		rateLabel = "Rate";
    		// Only rateQuestion is localized among the rate texts; lovePrompt1 and lovePrompt2 are
    		// drawn as two lines, so each must stay short.
    		rateQuestion = "Do you want RATE our app?";
    		
    		soundEffectOffLabel = "Sound effect OFF";
    		soundEffectOnLabel = "Sound effect ON";
    		musicOffLabel = "Music background OFF";
    		musicOnLabel = "Music background ON";
    		
    		loveQuestion = "Do you love this game?";
    		lovePrompt1 = "If you love it, please";
    		lovePrompt2 = "rate it for us, thanks!";  

    	    privacyPolicyLabel = "Privacy Policy";
    		infoLabel = "Info";
    		userIdLabel = "Your User ID:";
            musicAndSoundLabel = "Music & Sound";
            graphicsLabel = "Graphics";
            
            getLabel = "GET";
            clearedLabel = "CLEARED";
            collectLabel = "COLLECT";
            reachLabel = "REACH";
            
            timeLeftLabel = "TIME LEFT:";
            noLimitLabel = "NO LIMIT";

        	yesLabel = "YES";
        	noLabel = "NO";
        	
        	abandonLabel = "ABANDON";
        	// The three abandon lines are drawn at fixed vertical offsets in AbandonDialog, so the
        	// sentence is split by hand and each part must fit the dialog width.
        	abandonLine1 = "Are you sure you";
        	abandonLine2 = "want to abandon";
        	abandonLine3 = "this level?";
        	
            levelLabel = "LEVEL";
            objectiveLabel = "OBJECTIVE";
            clearLabel = "CLEAR";
        	inLabel = "IN";
        	andGetLabel = "AND GET";
        	
            failedLabel = "FAILED!";
            timeUpMessage = "Time Up! Game over";
            emptyStepMessage = "Your step is empty!";
            
            completedLabel = "COMPLETED";
            scoreLabel = "SCORE";
            
            shopLabel = "SHOP";
            buyLabel = "BUY";
            addStepLabel = "Add Step";
            addHoldLabel = "Add Hold";
            selectAmountMessage = "Select amount to add";
            
            howToPlayLabel = "HOW TO PLAY";
            // Tutorial text is pre-wrapped into 17 fixed lines; a translation must keep the same
            // count and break each line to fit.
            tutorialLine1 = "Drag similar item from any";
            tutorialLine2 = "place to do a match 3.";
            tutorialLine3 = "The combo will explode stone";
            tutorialLine4 = "near it. Clear enough amount";
            tutorialLine5 = "of stones to win the level.";
            tutorialLine6 = "If there are no more combo,";
            tutorialLine7 = "you can mine more item";
            tutorialLine8 = "by pressing this pickaxes.";
            tutorialLine9 = "This is the amount of steps";
            tutorialLine10 = "that you have on this level.";
            tutorialLine11 = "Use it wisely before it empty.";
            tutorialLine12 = "This is the total amount";
            tutorialLine13 = "of items that you can hold.";
            tutorialLine14 = "You can click on any item";
            tutorialLine15 = "to hold it from moving.";
            tutorialLine16 = "For more info of the game,";
            tutorialLine17 = "please press this button.";
            
            loginDiamondFullMessage = "Login diamond is full charged";
            collectNowLabel = "Collect it Now!";
            dontWasteMessage = "Don't waste it";
            
            collectDiamondMessage = "Collect your diamond now!";
            
            totalPointsLabel = "TOTAL POINTS";
            reachEndLine1 = "You reach at the";
            reachEndLine2 = "end of our game";
            congratulationsLabel = "Congrutalation!";
            niceDayLabel = "& have a nice day";
            
            levelFailLabel = "LEVEL FAIL?";
            addHoldQuestion = "ADD HOLD?";
            needOneHoldMessage = "Need one more hold?";
            
            noStepMessage = "No step to continue!";
            // The step count and diamond cost are baked into the text, so they have to be edited
            // here too if the in-game values change.
            addFiveStepLabel = "Add 5 more step";
            usingDiamondLabel = "using 3 diamond?";
            
            needMoreTimeLabel = "Need more time!";
            addMinuteQuestion = "Add 1 minute?";
            
            // Exactly ten level names per language, indexed 0 to 9.
            levelNames[0] = "ALGERNON";
            levelNames[1] = "BASS CREEK";
            levelNames[2] = "COTTAGES";
            levelNames[3] = "FEST'S POND";
            levelNames[4] = "IRVINGTON";
            levelNames[5] = "EAGLE'S NEST";
            levelNames[6] = "GENE'S";
            levelNames[7] = "HUGUENOT";
            levelNames[8] = "JUMPING-OFF";
            levelNames[9] = "DEEP HOLE";
            
            takeLabel = "Take";
            watchVideoAdLabel = "WATCH A VIDEO AD";
            // The run of spaces leaves room for an icon drawn over the text, so keep the gap when
            // translating.
            freeDiamondLabel = "GET 5      FOR FREE";
            purchaseIapLabel = "OR PURCHASE - IAP";
            watchLabel = "WATCH";
            noThanksLabel = "No, Thanks";
        }
        else if( languageCode.compareTo("es") == 0 )
        {
        	//Spanish
        	
        	//main menu
    		playLabel = "JUGAR" ;
    		nextLabel = ">>";
    		gamesLabel = "JUEGOS" ;//GAMES -> JUEGOS
    		languageName = "Spanish" ;
    		languageLabel = "Idioma" ;//Language
    		
    		rateStoreMessage = "Por favor califique en PlayStore..";
    		sendingMessage = "Enviando a nuestro sistema .." ;
    		rateLabel = "Tarifa" ;
    		rateQuestion = "\u00bfQuieres valorar nuestro juego?" ;
    		
    		soundEffectOffLabel = "Desactivar el efecto de sonido" ;
    		soundEffectOnLabel = "Activar el efecto de sonido" ;
    		musicOffLabel = "Desactivar fondo musical" ;
    		musicOnLabel = "Activar fondo musical" ;
    		
    		loveQuestion = "\u00bfTe encanta este juego?" ;//DO YOU LOVE THIS GAME?
    		lovePrompt1 = "\u00a1Si usted lo ama, por favor tarifa" ;//IF YOU LOVE IT, PLEASE
    		lovePrompt2 = "\u00e9l para nosotros, gracias!" ;//RATE IT FOR US

    	    // Left in English in the Spanish branch as well.
    	    privacyPolicyLabel = "Privacy Policy";
    		infoLabel = "Info";
    		userIdLabel = "Su ID de usuario:";
            musicAndSoundLabel = "Musica y sonido";
            graphicsLabel = "Gr\u00e1ficos";
            
            getLabel = "OBTENER" ;
            clearedLabel = "BORRADO" ;
            collectLabel = "RECOGER" ;
            reachLabel = "ALCANZAR" ;
            
            timeLeftLabel = "TIEMPO:" ;
            noLimitLabel = "SIN L\u00cdMITE" ;

        	yesLabel = "S\u00cd" ;
        	noLabel = "NO";
        	
        	abandonLabel = "ABANDONAR" ;
        	abandonLine1 = "\u00bfEst\u00e1s seguro de";
        	abandonLine2 = "que quieres abandonar";
        	abandonLine3 = "este nivel?";
        	
            levelLabel = "NIVEL" ;
            objectiveLabel = "OBJETIVO";
            clearLabel = "CLARO";
        	inLabel = "EN" ;
        	andGetLabel = "Y OBTENER" ;
        	
            failedLabel = "FALLASTE!" ;//FAILED -> FALLASTE
            timeUpMessage = "Tiempo hasta! Juego terminado";
            emptyStepMessage = "Tu paso est\u00e1 vac\u00edo!" ;
            
            completedLabel = "TERMINADO" ;
            scoreLabel = "PUNTUACION" ;
            
            shopLabel = "TIENDA" ;
            buyLabel = "COMPRA" ;
            addStepLabel = "A\u00f1adir paso" ;
            addHoldLabel = "A\u00f1adir Sostener";
            selectAmountMessage = "Seleccione la cantidad a agregar";
            
            howToPlayLabel = "C\u00d3MO JUGAR" ;
            tutorialLine1 = "Arrastre un elemento similar desde" ;
            tutorialLine2 = "cualquier lugar para hacer un partido 3.";
            tutorialLine3 = "El combo explotar\u00e1 piedra";
            tutorialLine4 = "cerca de \u00e9l. Borrar suficiente";
            tutorialLine5 = "cantidad de piedras para ganar el nivel.";
            tutorialLine6 = "Si no hay m\u00e1s combo, puedes";
            tutorialLine7 = "extraer m\u00e1s elementos";
            tutorialLine8 = "presionando estos picos.";
            tutorialLine9 = "Esta es la cantidad de pasos";
            tutorialLine10 = "que tienes en este nivel. \u00dasalo";
            tutorialLine11 = "sabiamente antes de vaciarlo.";
            tutorialLine12 = "Esta es la cantidad total";
            tutorialLine13 = "de art\u00edculos que puedes tener.";
            tutorialLine14 = "Puedes hacer clic en cualquier elemento";
            tutorialLine15 = "para evitar que se mueva.";
            tutorialLine16 = "Para m\u00e1s informaci\u00f3n del juego,";
            tutorialLine17 = "por favor presione este bot\u00f3n.";
            
            loginDiamondFullMessage = "Puntos gratuitos completados";      
            collectNowLabel = "\u00a1Cons\u00edguelo ahora!" ;//COLLECT IT NOW! -> CONSIGUELO AHORA!
            dontWasteMessage = "No desperdicies";       
            
            collectDiamondMessage = "\u00a1Obt\u00e9n tus puntos gratis ahora!";    
            
            totalPointsLabel = "PUNTOS TOTALES";
            reachEndLine1 = "Llegas al final";
            reachEndLine2 = "de nuestro juego.";
            congratulationsLabel = "Congrutaci\u00f3n! & que";
            niceDayLabel = "tengas un buen d\u00eda";           
            
            levelFailLabel = "FALLO DE NIVEL?";
            addHoldQuestion = "AGREGAR SOSTENER?";

            needOneHoldMessage = "Necesito uno mas de sostener?";            
            noStepMessage = "No hay paso para continuar!";
            
            addFiveStepLabel = "Agrega 5 pasos m\u00e1s";
            usingDiamondLabel = "usando 3 diamantes?";
            
            needMoreTimeLabel = "\u00a1Necesito mas tiempo!";
            addMinuteQuestion = "\u00bfAgregar 1 minuto?";
            
            levelNames[0] = "ALTAMIRA";
            levelNames[1] = "ASTURIAS";
            levelNames[2] = "IBIZA";
            levelNames[3] = "DONANA";
            levelNames[4] = "ESCORIAL";
            levelNames[5] = "LUGO";
            levelNames[6] = "GUELL";
            levelNames[7] = "VALL DE BOI";
            levelNames[8] = "CORDOBA";
            levelNames[9] = "LORENZO";
            
            takeLabel = "Toma";
            watchVideoAdLabel = "VER UN VIDEO ANUNCIO";
            // Keeps the same gap as the English text so the icon still fits.
            freeDiamondLabel = "POR 5      GRATIS";
            purchaseIapLabel = "O COMPRA - IAP";
            watchLabel = "VER";
            noThanksLabel = "No, Gracias";
            
            // Overrides the "COMPRA" set above; the last assignment is the one that stays.
            buyLabel = "COMPRAR";
        }
    }
}
