/*
 * Holds a fixed table of user-facing messages in thirteen languages and returns one of them given
 * a message index and a country code. initialize() fills m_strings with one LocString per TextIdx
 * constant and stores each at that constant's ordinal, so the order of the enum is also the layout
 * of the array. getString(idx, nationCode) takes the row at idx, picks a language field from the
 * country code, and falls back to English. initialize() must run before any getString or InitText
 * call, because until then every array slot is null. InitText can afterwards rewrite the texts of
 * a row in place.
 */
package com.taltatia.birzzlefever;

/**
 * Nothing here is static, so each instance owns its own table and needs its own initialize() call
 * before it can answer lookups.
 */
public class LocalizableStrings
{
	/**
	 * One row of the table: the TextIdx it belongs to plus one string per language column. It is a
	 * non-static inner class, so every instance is bound to an enclosing LocalizableStrings.
	 * initialize() creates rows through its implicit this.
	 */
	public class LocString
	{
		/**
		 * The thirteen text parameters are positional and all of type String, so the compiler
		 * cannot catch two swapped arguments. Every call must keep the order Korean, English,
		 * Japanese, Simplified Chinese, Traditional Chinese, German, French, Swedish, Italian,
		 * Spanish, Portuguese, Russian, Turkish, or the text lands in the wrong language column
		 * without any error. The parameter sw is stored in strSV.
		 */
		LocString(TextIdx idx,String kor,String eng,String jp,String cn,String tw,String de,String fr,String sw,String it,String es,String pt,String ru,String tr)
		{
			textIdx = idx;
			strKor	= kor;
			strEng	= eng;
			strJP	= jp;
			strCN	= cn;
			strTW	= tw;
			strDE	= de;
			strFR	= fr;
			strSV   = sw;	//스웨덴
			strIT	= it;	//이탈리아
			strES	= es;	//스페니쉬
			strPT	= pt;	//포르투갈
			strRU	= ru;	//러시아
			strTR	= tr;	//터키
		}
		
		/**
		 * Public and mutable like every field of the row. getString finds rows by array position
		 * and never reads this field, so it agrees with the slot only because initialize passes
		 * the same constant as index and as argument. InitText leaves it unchanged.
		 */
		public TextIdx textIdx;
		public String strKor;		// 1. Korean
		public String strEng;		// 2. English
		public String strJP;		// 3. Japan
		public String strCN;		// 4. Simply Chinese
		public String strTW;		// 5. Chinese Traditional
		public String strDE;		// 6. Deutsch
		public String strFR;		// 7. French
		public String strSV;		// 8. Svensk (Swedish)
		public String strIT;		// 9. Italian
		public String strES;		// 10.spanish
		public String strPT;		// 11.PT
		public String strRU;		// 12.RU
		public String strTR;		// 13.TR
	}

	/**
	 * The ordinals are the array indices. TEXT_FIND_HACKING_PROGRAM is 0, TEXT_OK is 10,
	 * TEXT_SNS_POSTING_SUCCESS is 34 and TEXT_NICKNAME is 55. Inserting a constant in the middle
	 * shifts every later ordinal by one. initialize() follows automatically because it calls
	 * ordinal(). A plain int index kept from before the change would then point at a different
	 * message.
	 */
	public enum TextIdx
	{
		/**
		 * Each constant from here down to TEXT_NICKNAME gets exactly one entry in initialize(), so
		 * their slots 0 to 55 are all non-null after it runs.
		 */
		TEXT_FIND_HACKING_PROGRAM,
		TEXT_ID_DOES_NOT_EXIST,
		TEXT_INCORRECT_PASSWORD,
		TEXT_AUTHENTICATION_SERVER_MAINTENANCE,
		TEXT_NETWORK_INSTABILITY,
		TEXT_FAILED_RANKING_INFO,
		TEXT_NOT_LOGGED_IN_RANKING_SERVER,
		TEXT_LACK_COIN,
		TEXT_DETECT_ILEGAL_PROGRAM,
		TEXT_FAILED_LOG_IN,
		TEXT_OK,
		TEXT_CANCEL,
		TEXT_LOADING,
		TEXT_PAYMENT_FAIL,
		TEXT_TERMINATE_MESSAGE,
		TEXT_ID_OVERLAP_TITLE,
		TEXT_ID_OVERLAP_MESSAGE,
		TEXT_COUNTRY_CODE,
		TEXT_PHONE_NUMBER,
		TEXT_NAME,
		TEXT_BUTTON_CLOSE,
		TEXT_BUTTON_REGIST,
		TEXT_ADDRESSBOOK_TITLE,
		TEXT_ADDRESSBOOK_DESC,
		TEXT_ERROR_TOO_SHORT,
		TEXT_ERROR_INPUT_NUMBER,
		TEXT_ERROR_INPUT_NAME,
		TEXT_SINAWEIBO_TITLE,
		TEXT_SINAWEIBO_ID,
		TEXT_SINAWEIBO_PW,
		TEXT_SINAWEIBO_LOGIN,
		TEXT_ERROR_INPUT_ID,
		TEXT_ERROR_INPUT_PW,
		TEXT_SNS_INVITE_MESSAGE,
		TEXT_SNS_POSTING_SUCCESS,
		TEXT_SNS_POSTING_FAIL,
		TEXT_SNS_CAN_LOGOUT,
		TEXT_SNS_CAN_LOGIN,
		TEXT_SNS_ALREADY_CONNECTED,
		TEXT_SNS_CANCEL_BUTTON,
		TEXT_APP_UPDATE,
		TEXT_MAINTENANCE,
		TEXT_APP_UNAVAILABLE,
		TEXT_UPDATE_AVAILABLE,
		TEXT_NETWORK_UNAVAILABLE_TITLE,
		TEXT_NETWORK_UNAVAILABLE_MSG,
		TEXT_PRIVACY_AND_POLICY,
		TEXT_GAMEINFO_ALREADY_EXIST,
		TEXT_SERVER_INIT_FAIL_TITLE,
		TEXT_SERVER_INIT_FAIL,
		TEXT_NICKNAME_USE_DESC,
		TEXT_NICKNAME_LENGTH_DESC,
		TEXT_NICKNAME_INPUT_DESC,
		TEXT_NICKNAME_INPUT_ERROR,
		TEXT_EXCEEDED_LENGTH_LIMIT,
		TEXT_NICKNAME,
		/**
		 * TEXT_COUNT (ordinal 56) marks the number of messages and is not one itself. initialize()
		 * creates no row for it, so its slot stays null and
		 * getString(TextIdx.TEXT_COUNT.ordinal(), ...) throws NullPointerException. New message
		 * constants go above it so that its ordinal keeps equal to the number of real messages.
		 */
		TEXT_COUNT

	}
	
	/**
	 * The capacity of 100 is not tied to TEXT_COUNT; it only has to exceed the largest ordinal
	 * that initialize() writes. With 56 messages, slots 0 to 55 are filled and 56 to 99 stay null.
	 * A constant with ordinal 100 or more would make its assignment in initialize() throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public LocString[]  m_strings = new LocString[100];	
	
	/**
	 * Construction loads nothing. The field initializer allocates the array, but every element is
	 * null until initialize() is called.
	 */
	LocalizableStrings()
	{
		
	}
	
	/**
	 * Replaces the texts of a row that already exists. m_strings[idx] must therefore be non-null,
	 * which means initialize() has run and idx is below 56; otherwise the first assignment throws
	 * NullPointerException. It takes the same thirteen strings in the same order as the LocString
	 * constructor. It keeps the row's textIdx, so the row stays at its slot with its original
	 * index.
	 */
	private void InitText(int idx,String kor,String eng,String jp,String cn,String tw,String de,String fr,String sw,String it,String es,String pt,String ru,String tr)
	{
		// Each assignment swaps the reference held by the shared row. getString reads these fields
		// on every call, so later lookups return the new text immediately. A later initialize()
		// call replaces the row and discards these changes.
		m_strings[idx].strKor	= kor;
		m_strings[idx].strEng	= eng;
		m_strings[idx].strJP	= jp;
		m_strings[idx].strCN	= cn;
		m_strings[idx].strTW	= tw;
		m_strings[idx].strDE	= de;
		m_strings[idx].strFR	= fr;
		m_strings[idx].strSV	= sw;
		m_strings[idx].strIT	= it;
		m_strings[idx].strES	= es;
		m_strings[idx].strPT	= pt;
		m_strings[idx].strRU	= ru;
		m_strings[idx].strTR	= tr;
		
	}
	
	/**
	 * idx picks the row, normally a TextIdx ordinal, and nationCode picks the column through a
	 * chain of exact, case-sensitive comparisons; compareTo returns 0 only for equal strings.
	 * Example: getString(TextIdx.TEXT_OK.ordinal(), "MX") uses index 10, matches the Spanish
	 * branch and returns "bueno". The same call with "fr" matches nothing because the code is
	 * lowercase, so it returns "OK". A null nationCode throws NullPointerException at the first
	 * compareTo, and an unfilled slot throws one when its field is read.
	 */
	public String getString(int idx, String nationCode)
	{
		// Each test is an exact match against a different code, so at most one branch can succeed
		// and reordering the branches would not change any result.
		if(nationCode.compareTo("FR") == 0)
		{
			// Returns the stored reference as it is. If InitText had put null into a column, this
			// would return null rather than falling back to English.
			return m_strings[idx].strFR;
		}
		else if(nationCode.compareTo("DE") == 0)
		{
			return m_strings[idx].strDE;
		}
		else if(nationCode.compareTo("IT") == 0)
		{	// 이태리
			return m_strings[idx].strIT;
		}
		else if(nationCode.compareTo("ES") == 0 || nationCode.compareTo("MX") == 0 )
		{	// 스페인 & 멕시코
			return m_strings[idx].strES;
		}
		else if(nationCode.compareTo("PT") == 0)
		{	// 포르투갈
			return m_strings[idx].strPT;
		}
		else if(nationCode.compareTo("RU") == 0)
		{
			return m_strings[idx].strRU;
		}
		else if(nationCode.compareTo("TR") == 0)
		{
			return m_strings[idx].strTR;
		}
		
		// Every code not matched above ends here. That includes codes for languages that do have a
		// column, such as Korean, Japanese, Chinese or Swedish, because getString has no branch
		// for strKor, strJP, strCN, strTW or strSV; those texts can be reached only through the
		// public fields. Example: getString(0, "KR") returns the English hack-detection sentence.
		return m_strings[idx].strEng;
	}
	
	/**
	 * Builds the 56 rows, each at the ordinal of its constant, so the order of the statements does
	 * not matter as long as each constant before TEXT_COUNT appears once. Every statement names
	 * its constant twice, once as the index and once as the stored textIdx; the two must match.
	 * Calling this again creates fresh LocString objects and drops any texts changed through
	 * InitText.
	 */
	public void initialize()
	{
		// The Italian, Spanish, Portuguese, Russian and Turkish columns repeat the English
		// sentence. So getString(0, "IT") returns the same text as the English fallback, while
		// getString(0, "FR") and getString(0, "DE") return their own translations.
		m_strings[TextIdx.TEXT_FIND_HACKING_PROGRAM.ordinal()] = new LocString(TextIdx.TEXT_FIND_HACKING_PROGRAM,
			"게임 해킹 프로그램이 발견되었습니다. 해킹 프로그램 삭제 후 이용해 주시기 바랍니다.",
			"A game hack has been detected. Please delete the program and launch the game again.",
			"ゲームハッキングプログラムを感知しました.ハッキングプログラムをアンインストールしてから、ご利用ください.",
			"发现游戏外挂软件，请删除外挂软件后使用.",	// 간체
			"發現遊戲外掛軟件，請刪除外掛軟件後使用.",	// 정체
			"Es wurde ein Spiele-Hack festgestellt. Bitte lösche das Programm und rufe das Spiel erneut auf.",
			"Un logiciel de piratage est détecté. Supprimez-le et réessayez",
			"Ett spel hacka har upptäckts. Vänligen ta bort programmet och starta spelet igen.",
			"A game hack has been detected. Please delete the program and launch the game again.",
			"A game hack has been detected. Please delete the program and launch the game again.",
			"A game hack has been detected. Please delete the program and launch the game again.",
			"A game hack has been detected. Please delete the program and launch the game again.",
			"A game hack has been detected. Please delete the program and launch the game again.");
		
		m_strings[TextIdx.TEXT_ID_DOES_NOT_EXIST.ordinal()] = new LocString(TextIdx.TEXT_ID_DOES_NOT_EXIST,
			"존재하지 않는 ID입니다.",
			"That ID does not exist.",
			"存在しないIDです.",
			"不存在的ID.",	// 간체
			"不存在的ID.",	// 정체
			"Diese ID existiert nicht.",
			"Pseudo non-enregistré",
			"Det ID finns inte.",
			"That ID does not exist.",
			"That ID does not exist.",
			"That ID does not exist.",
			"That ID does not exist.",
			"That ID does not exist.");
		
		m_strings[TextIdx.TEXT_INCORRECT_PASSWORD.ordinal()] = new LocString(TextIdx.TEXT_INCORRECT_PASSWORD,
			"패스워드가 일치 하지 않습니다.",
			"The password is incorrect.",
			"パスワードが一致しません.",
			"密码错误.",	// 간체
			"密碼錯誤.",	// 정체
			"Das Passwort ist falsch.",
			"Mot de passe incorrect",
			"Lösenordet är felaktigt.",
			"The password is incorrect.",
			"The password is incorrect.",
			"The password is incorrect.",
			"The password is incorrect.",
			"The password is incorrect.");
		
		m_strings[TextIdx.TEXT_AUTHENTICATION_SERVER_MAINTENANCE.ordinal()] = new LocString(TextIdx.TEXT_AUTHENTICATION_SERVER_MAINTENANCE,
			"인증 서버 점검 중입니다. 잠시 후 다시 실행 부탁드립니다.",
			"The authentication server is currently under maintenance. Please try again later.",
			"認証サーバーのメンテナンス中です.しばらくしてから、やり直してください.",
			"认证服务器维护中，请稍后再试.",	// 간체
			"認證服務器維護中，請稍後再試.",	// 정체
			"Es finden gerade Wartungsarbeiten am Authentifizierungsserver statt. Bitte versuche es später noch einmal.",
			"Le serveur d'authentification est en maintenance. Réessayez plus tard.",
			"Verifieringsservern är under underhåll. Försök igen senare.",
			"The authentication server is currently under maintenance. Please try again later.",
			"The authentication server is currently under maintenance. Please try again later.",
			"The authentication server is currently under maintenance. Please try again later.",
			"The authentication server is currently under maintenance. Please try again later.",
			"The authentication server is currently under maintenance. Please try again later.");
		
		m_strings[TextIdx.TEXT_NETWORK_INSTABILITY.ordinal()] = new LocString(TextIdx.TEXT_NETWORK_INSTABILITY,
			"네트워크가 불안정하여 로그인에 실패하였습니다. 잠시 후 다시 시도해 주세요.",
			"Failed to log in due to the network instability. Please try again later.",
			"ネットワークが不安定で、ログインできませんでした.しばらくしてから、やり直してください.",
			"网络连接失败，请稍后再试.",	// 간체
			"網絡連接失敗，請稍後再試.",	// 정체
			"Wegen des instabilen Netzwerkes konntest du dich nicht einloggen. Bitte versuche es später noch einmal.",
			"Identification échouée à cause de l'instabilité du réseau. Réessayez plus tard.",
			"Det gick inte att logga in på grund av nätverket instabilitet. Försök igen senare.",
			"Failed to log in due to the network instability. Please try again later.",
			"Failed to log in due to the network instability. Please try again later.",
			"Failed to log in due to the network instability. Please try again later.",
			"Failed to log in due to the network instability. Please try again later.",
			"Failed to log in due to the network instability. Please try again later.");
		
		m_strings[TextIdx.TEXT_FAILED_RANKING_INFO.ordinal()] = new LocString(TextIdx.TEXT_FAILED_RANKING_INFO,
			"순위를 가져오는데 실패했습니다. 잠시 후 다시 실행해 주세요.",
			"Failed to retrieve ranking information. Please try again later.",
			"ランキングを読み込めませんでした.しばらくしてから、やり直してください.",
			"请求游戏排名失败，请稍后再试.",	// 간체
			"請求遊戲排名失敗，請稍後再試.",	// 정체
			"Informationen über die Rangliste konnten nicht heruntergeladen werden. Bitte versuche es später noch einmal.",
			"Chargement du classement échoué. Réessayez plus tard.",
			"Det gick inte att hämta rankning information. Försök igen senare.",
			"Failed to retrieve ranking information. Please try again later.",
			"Failed to retrieve ranking information. Please try again later.",
			"Failed to retrieve ranking information. Please try again later.",
			"Failed to retrieve ranking information. Please try again later.",
			"Failed to retrieve ranking information. Please try again later.");
		
		m_strings[TextIdx.TEXT_NOT_LOGGED_IN_RANKING_SERVER.ordinal()] = new LocString(TextIdx.TEXT_NOT_LOGGED_IN_RANKING_SERVER,
			"랭크 서버에 로그인 되어 있지 않습니다.",
			"You are not logged in to the rankings server.",
			"ランキングサーバーにログインしていません.",
			"请登录排名服务器.",	// 간체
			"請登錄排名服務器.",	// 정체
			"Du bist beim Server mit der Rangliste nicht eingeloggt.",
			"Vous n'êtes pas connecté au serveur du classement",
			"Du är inte inloggad på rankingen servern.",
			"You are not logged in to the rankings server.",
			"You are not logged in to the rankings server.",
			"You are not logged in to the rankings server.",
			"You are not logged in to the rankings server.",
			"You are not logged in to the rankings server.");
		
		// TEXT_LACK_COIN (ordinal 7), like the rows around it, has its own text only in the first
		// eight columns. Lookups with "IT", "ES", "MX", "PT", "RU" or "TR" return the English
		// sentence.
		m_strings[TextIdx.TEXT_LACK_COIN.ordinal()] = new LocString(TextIdx.TEXT_LACK_COIN,
			"코인 잔액이 부족합니다.",
			"You don't have enough coins.",
			"コインが不足しています.",
			"金币不足.",	// 간체
			"金幣不足.",	// 정체
			"Du hast nicht genügend Münzen.",
			"Vous n'avez pas assez de jetons",
			"Du har inte tillräckligt med mynt.",
			"You don't have enough coins.",
			"You don't have enough coins.",
			"You don't have enough coins.",
			"You don't have enough coins.",
			"You don't have enough coins.");
		
		m_strings[TextIdx.TEXT_DETECT_ILEGAL_PROGRAM.ordinal()] = new LocString(TextIdx.TEXT_DETECT_ILEGAL_PROGRAM,
			"불법 프로그램이 감지되었습니다. 불법 프로그램 삭제 후 플레이 해주시기 바랍니다.",
			"An illegal program has been detected. Please remove the program and launch the game again.",
			"不法プログラムを感知しました.不法プログラムをアンインストールしてから、ご利用ください.",
			"发现非法软件，请删除非法软件后使用.",	// 간체
			"發現非法軟件，請刪除非法軟件後使用.",	// 정체
			"Ein illegales Programm wurde entdeckt. Bitte entferne das Programm und rufe das Spiel erneut auf.",
			"Un logiciel illégal est détecté. Supprimez-le et réessayez.",
			"En otillåten program har upptäckts. Ta bort programmet och starta spelet igen.",
			"An illegal program has been detected. Please remove the program and launch the game again.",
			"An illegal program has been detected. Please remove the program and launch the game again.",
			"An illegal program has been detected. Please remove the program and launch the game again.",
			"An illegal program has been detected. Please remove the program and launch the game again.",
			"An illegal program has been detected. Please remove the program and launch the game again.");
		
		// TEXT_FAILED_LOG_IN (ordinal 9) is a short form next to the longer network-specific
		// message at ordinal 4. They are separate rows, so editing one leaves the other unchanged.
		m_strings[TextIdx.TEXT_FAILED_LOG_IN.ordinal()] = new LocString(TextIdx.TEXT_FAILED_LOG_IN,
			"로그인에 실패하였습니다.",
			"Login failed.",
			"ログインに失敗しました.",
			"登录失败.",	// 간체
			"登錄失敗.",	// 정체
			"Fehler bei der Anmeldung.",
			"Échec de la connexion.",
			"Inloggningen misslyckades.",
			"Login failed.",
			"Login failed.",
			"Login failed.",
			"Login failed.",
			"Login failed.");
		
		// One of the rows with distinct text in the Italian, Spanish, Russian and Turkish columns.
		// getString(10, "RU") returns "хорошо" and getString(10, "TR") returns "tamam", while "PT"
		// gets "OK" from its own column.
		m_strings[TextIdx.TEXT_OK.ordinal()] = new LocString(TextIdx.TEXT_OK,
			"확인",
			"OK",
			"OK",
			"确认",	// 간체
			"確認",	// 정체
			"OK",
			"OK",
			"OK",
			"bene",
			"bueno",
			"OK",
			"хорошо",
			"tamam");
		
		// Every column is filled. The Spanish and Portuguese columns hold the same word, so
		// getString(11, "ES"), getString(11, "MX") and getString(11, "PT") all return "cancelar".
		m_strings[TextIdx.TEXT_CANCEL.ordinal()] = new LocString(TextIdx.TEXT_CANCEL,
			"취소",
			"Cancel",
			"キャンセル",
			"取消",	// 간체
			"取消",	// 정체
			"Abbrechen",
			"Annuler",
			"avboka",
			"cancellare",
			"cancelar",
			"cancelar",
			"отменить",
			"iptal");	
		
		// TEXT_LOADING (ordinal 12) has its own text only in the first eight columns. The other
		// five repeat the lowercase English "loading...", so those lookups match the fallback.
		m_strings[TextIdx.TEXT_LOADING.ordinal()] = new LocString(TextIdx.TEXT_LOADING,
			"로딩중...",
			"loading...",
			"読み込み中",
			"载入中",	// 간체
			"載入中",	// 정체
			"Ladevorgang läuft …",
			"Chargement en cours...",
			"lastning...",
			"loading...",
			"loading...",
			"loading...",
			"loading...",
			"loading...");
		
		m_strings[TextIdx.TEXT_PAYMENT_FAIL.ordinal()] = new LocString(TextIdx.TEXT_PAYMENT_FAIL,
			"결제에 실패하였습니다.",
			"Failed to payment",
			"支払い処理に失敗しました.",
			"无法支付.",	// 간체
			"無法支付.",	// 정체
			"Fehler bei der Bezahlung",
			"Echec du paiement",
			"Det gick inte att betala.",
			"Failed to payment",
			"Failed to payment",
			"Failed to payment",
			"Failed to payment",
			"Failed to payment");
	
		// All thirteen columns hold a distinct sentence, so each of the eight return paths in
		// getString yields different text for ordinal 14.
		m_strings[TextIdx.TEXT_TERMINATE_MESSAGE.ordinal()] = new LocString(TextIdx.TEXT_TERMINATE_MESSAGE,
			"게임을 종료 하시겠습니까?",
			"Are you sure you want to quit the game?",
			"ゲームを終了しますか？",
			"你确定要退出游戏吗?",	// 간체
			"你確定要退出遊戲嗎?",	// 정체
			"Sind Sie sicher, dass Sie das Spiel beenden?",
			"Êtes-vous sûr de vouloir quitter le jeu?",
			"Är du säker på att du vill avsluta spelet?",
			"Sei sicuro di voler uscire dal gioco?",
			"¿Está seguro de que desea salir del juego?",
			"Tem certeza de que deseja sair do jogo?",
			"Вы уверены, что хотите выйти из игры?",
			"Eğer oyundan çıkmak istediğinizden emin misiniz?");
			
		// The title and the message are separate rows at ordinals 15 and 16, so each needs its own
		// getString call. The closing parenthesis on its own line does not change the arguments.
		m_strings[TextIdx.TEXT_ID_OVERLAP_TITLE.ordinal()] = new LocString(TextIdx.TEXT_ID_OVERLAP_TITLE,
			"아이디 중복사용 경고!!",
			"ID overlapped!",
			"IDが重なった！",
			"账号已存在！",	// 간체
			"帳號已存在！",	// 정체
			"ID überschnitten!",
			"ID chevauchent!",
			"ID överlappade!!",
			"ID overlapped!",
			"ID overlapped!",
			"ID overlapped!",
			"ID overlapped!",
			"ID overlapped!"
			);

		// The Chinese and Japanese columns use ". " between sentences instead of their usual full
		// stop. These are plain literals and are returned unchanged.
		m_strings[TextIdx.TEXT_ID_OVERLAP_MESSAGE.ordinal()] = new LocString(TextIdx.TEXT_ID_OVERLAP_MESSAGE,
			"아이디 한개로 한개의 단말에만 접속할 수 있습니다. 계속 진행해면 다른 단말기에서는 로그아웃 되고, 정보를 가져오게 됩니다. 계속하겠습니까?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?",
			"このIDはすでに別のデバイス上で使用中です.あなただけのデバイスごとに1つのIDを使用することができます.続行する場合は、自動的に他のデバイスにログアウトされますと、あなたの情報が取得されます.続行しますか？",
			"此账号已在另一台设备登录，同一账号只能登录一台设备. 如果继续，此账号会在另一台设备上自动退出，您的数据会同步到新设备上. 要继续吗？",	// 간체
			"此帳號已在另一台設備登錄，同一帳號只能登錄一台設備. 如果繼續，此帳號會在另一台設備上自動退出，您的資料會同步到新設備上. 要繼續嗎？",	// 정체
			"Diese ID ist bereits in Gebrauch auf einem anderen Gerät. Sie können nur ein ID pro Gerät. Wenn Sie fortfahren, werden Sie automatisch abgemeldet auf dem anderen Gerät und Ihre Daten werden abgerufen werden. Wollen Sie fortfahren?",
			"Cet ID est déjà en cours d'utilisation sur un autre appareil. Vous ne pouvez utiliser qu'un ID par appareil. Si vous continuez, vous serez automatiquement connecté sur l'autre appareil et vos données seront récupérées. Voulez-vous continuer?",
			"Detta ID är redan i drift på en annan enhet. Du kan bara använda ett ID per enhet. Om du fortsätter kommer du automatiskt att loggas ut på den andra enheten och din information kommer att hämtas. Vill du fortsätta?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?",
			"This ID is already in-use on another device. You can only use one ID per device. If you continue, you'll be automatically logged out on the other device and your information will be retrieved. Do you want to proceed?");
		
		// From here through TEXT_BUTTON_REGIST (ordinals 17 to 21) the labels have their own text
		// only in the first eight columns. Lookups for Italian, Spanish, Portuguese, Russian and
		// Turkish return the English label.
		m_strings[TextIdx.TEXT_COUNTRY_CODE.ordinal()] = new LocString(TextIdx.TEXT_COUNTRY_CODE,
			"국제번호",
			"Country Code",
			"国際番号",
			"国家代码",	// 간체
			"国家代码",	// 정체
			"Landesvorwahl",
			"Code du pays",
			"Landsnummer",
			"Country Code",
			"Country Code",
			"Country Code",
			"Country Code",
			"Country Code");
		
		m_strings[TextIdx.TEXT_PHONE_NUMBER.ordinal()] = new LocString(TextIdx.TEXT_PHONE_NUMBER,
			"전화번호",
			"Phone number",
			"電話番号",
			"电话号码",	// 간체
			"电话号码",	// 정체
			"Telefonnummer",
			"Numéro de téléphone",
			"Telefonnummer",
			"Phone number",
			"Phone number",
			"Phone number",
			"Phone number",
			"Phone number");
		
		m_strings[TextIdx.TEXT_NAME.ordinal()] = new LocString(TextIdx.TEXT_NAME,
			"이름",
			"Name",
			"名前",
			"姓名",	// 간체
			"姓名",	// 정체
			"Name",
			"Nom",
			"Namn",
			"Name",
			"Name",
			"Name",
			"Name",
			"Name");
		
		m_strings[TextIdx.TEXT_BUTTON_CLOSE.ordinal()] = new LocString(TextIdx.TEXT_BUTTON_CLOSE,
			"닫기",
			"Close",
			"閉じる",
			"返回",	// 간체
			"返回",	// 정체
			"Schlieβen",
			"Fermer",
			"STÄNG",
			"Close",
			"Close",
			"Close",
			"Close",
			"Close");
		
		m_strings[TextIdx.TEXT_BUTTON_REGIST.ordinal()] = new LocString(TextIdx.TEXT_BUTTON_REGIST,
			"내정보 등록",
			"Register",
			"個人情報登録",
			"注册",	// 간체
			"注册",	// 정체
			"Anmelden",
			"Enregistrer",
			"Registrera",
			"Register",
			"Register",
			"Register",
			"Register",
			"Register");
		
		m_strings[TextIdx.TEXT_ADDRESSBOOK_TITLE.ordinal()] = new LocString(TextIdx.TEXT_ADDRESSBOOK_TITLE,
			"주소록 친구 연동",
			"Sync with AddressBook friends.",
			"アドレス帳の友達と連動",
			"同步通讯录好友",	// 간체
			"同步通訊錄好友",	// 정체
			"Synchronisieren mit Adressbuch-Freunden",
			"Synchronisation avec vos amis sur le carnet d'adresses.",
			"Sync med adressbokvänner",
			"Sync with AddressBook friends.",
			"Sync with AddressBook friends.",
			"Sync with AddressBook friends.",
			"Sync with AddressBook friends.",
			"Sync with AddressBook friends.");
		
		// The "\n" escape puts a real newline character into the string, so the message spans two
		// lines when the display honours newlines.
		m_strings[TextIdx.TEXT_ADDRESSBOOK_DESC.ordinal()] = new LocString(TextIdx.TEXT_ADDRESSBOOK_DESC,
			"전화번호를 입력하시면 연락처에 등록된 친구들과 게임을 즐길 수 있습니다.\n정확한 전화번호를 입력하셔야 친구들에게 내 점수가 공유 됩니다.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.",
			"電話番号を入力すると、連絡先に登録された友達とゲームを楽しむことができます.\n正しい電話番号を入力しないとあなたのスコアは友達と共有されません.",
			"如果您提供了手机号，就能与通讯录中的好友一起玩游戏. \n请确保手机号真实有效，以便与好友分享游戏乐趣！",	// 간체
			"如果您提供了手機號，就能與通訊錄中的好友一起玩遊戲. \n請確保手機號真實有效，以便與好友分享遊戲樂趣！",	// 정체
			"Wenn Sie Ihre Telefonnummer eingeben, können Sie das Spiel mit Freunden in Ihrer Kontaktliste genießen.\nStellen Sie sicher, dass eine gültige Telefonnummer eingegeben wird, um Ihre Punktzahl mit Freunden zu teilen.",
			"Si vous mettez votre numéro de téléphone, vous pouvez apprécier le jeu avec vos amis sur votre liste de contacts. Mettez un numéro de téléphone valide pour partager votre score avec vos amis.",
			"Om du skriver ner ditt telefonnummer kan du spela spelet med vänner på din kontaktlista.\nSe till att du skriver ner ett giltigt telefonnummer så du kan dela dina poäng med dina vänner.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.",
			"If you put your phone number, you can enjoy the game with friends on your contact list. \nMake sure you put a valid phone number to share your score with friends.");
		
		// Ordinals 24 to 26 are input-validation messages with no placeholders, so the text from
		// getString can be shown as it is returned.
		m_strings[TextIdx.TEXT_ERROR_TOO_SHORT.ordinal()] = new LocString(TextIdx.TEXT_ERROR_TOO_SHORT,
			"전화번호가 너무 짧습니다.",
			"Your phone number is too short.",
			"電話番号が短すぎます.",
			"您的电话号码过于简短",	// 간체
			"您的電話號碼過於簡短",	// 정체
			"Ihre Telefonnummer ist zu kurz.",
			"Votre numéro de téléphone est trop court.",
			"Ditt telefonnummer är för kort.",
			"Your phone number is too short.",
			"Your phone number is too short.",
			"Your phone number is too short.",
			"Your phone number is too short.",
			"Your phone number is too short.");

		m_strings[TextIdx.TEXT_ERROR_INPUT_NUMBER.ordinal()] = new LocString(TextIdx.TEXT_ERROR_INPUT_NUMBER,
			"전화번호를 입력해 주세요.",
			"Put your phone number.",
			"電話番号を入力してください.",
			"请提供手机号",	// 간체
			"请提供手机号",	// 정체
			"Legen Sie Ihre Telefonnummer ein.",
			"Mettez votre numéro de téléphone",
			"Skriv ner ditt telefonnummer",
			"Put your phone number.",
			"Put your phone number.",
			"Put your phone number.",
			"Put your phone number.",
			"Put your phone number.");
		
		m_strings[TextIdx.TEXT_ERROR_INPUT_NAME.ordinal()] = new LocString(TextIdx.TEXT_ERROR_INPUT_NAME,
			"사용자 이름을 입력해 주세요.",
			"Put user name.",
			"ユーザー名を入力してください.",
			"请提供用户名",	// 간체
			"请提供用户名",	// 정체
			"Legen Sie Ihren Benutzernamen ein.",
			"Mettez le nom d'utilisateur.",
			"Skriv ner ditt användarnamn",
			"Put user name.",
			"Put user name.",
			"Put user name.",
			"Put user name.",
			"Put user name.");
		
		// The four SinaWeibo rows (ordinals 27 to 30) hold the same string in all thirteen
		// columns. The country code has no effect on their result as initialized.
		m_strings[TextIdx.TEXT_SINAWEIBO_TITLE.ordinal()] = new LocString(TextIdx.TEXT_SINAWEIBO_TITLE,
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",	// 간체
			"SinaWeibo Login",	// 정체
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login",
			"SinaWeibo Login");
		
		m_strings[TextIdx.TEXT_SINAWEIBO_ID.ordinal()] = new LocString(TextIdx.TEXT_SINAWEIBO_ID,
			"ID",
			"ID",
			"ID",
			"ID",	// 간체
			"ID",	// 정체
			"ID",
			"ID",
			"ID",
			"ID",
			"ID",
			"ID",
			"ID",
			"ID");
		
		m_strings[TextIdx.TEXT_SINAWEIBO_PW.ordinal()] = new LocString(TextIdx.TEXT_SINAWEIBO_PW,
			"Password",
			"Password",
			"Password",
			"Password",	// 간체
			"Password",	// 정체
			"Password",
			"Password",
			"Password",
			"Password",
			"Password",
			"Password",
			"Password",
			"Password");
		
		m_strings[TextIdx.TEXT_SINAWEIBO_LOGIN.ordinal()] = new LocString(TextIdx.TEXT_SINAWEIBO_LOGIN,
			"Login",
			"Login",
			"Login",
			"Login",	// 간체
			"Login",	// 정체
			"Login",
			"Login",
			"Login",
			"Login",
			"Login",
			"Login",
			"Login",
			"Login");
		
		// This row and the next differ from English only in the Korean column, which getString
		// never selects. As initialized, both therefore return the English sentence for every
		// country code.
		m_strings[TextIdx.TEXT_ERROR_INPUT_ID.ordinal()] = new LocString(TextIdx.TEXT_ERROR_INPUT_ID,
			"ID를 입력해 주세요.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",	// 간체
			"Please enter your ID.",	// 정체
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.",
			"Please enter your ID.");
		
		m_strings[TextIdx.TEXT_ERROR_INPUT_PW.ordinal()] = new LocString(TextIdx.TEXT_ERROR_INPUT_PW,
			"Password를 입력해 주세요.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",	// 간체
			"Please enter your Password.",	// 정체
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.",
			"Please enter your Password.");
		
		// Only the Korean, Japanese and Chinese columns differ from English. None of them has a
		// branch in getString, so every lookup of ordinal 33 returns the English text, which
		// begins in lowercase.
		m_strings[TextIdx.TEXT_SNS_INVITE_MESSAGE.ordinal()] = new LocString(TextIdx.TEXT_SNS_INVITE_MESSAGE,
			"회원님을 Birzzle Fever에 초대하셨습니다.",
			"invited you to Birzzle Fever.",
			"あなた様はバズルフィーバーに招待されました.",
			"小鸟爆破狂热版!! 立即下载，体验全新的益智游戏！",	// 간체
			"小鸟爆破狂热版!! 立即下载，体验全新的益智游戏！",	// 정체
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.",
			"invited you to Birzzle Fever.");
		
		// Every column of this row and the next contains exactly one %s, so the result is a format
		// pattern taking one argument. For example, String.format(getString(34, "DE"), site) gives
		// "Erfolgreich auf " followed by site and " gepostet.". A translation edited to hold a
		// second %s would make a one-argument String.format throw MissingFormatArgumentException.
		m_strings[TextIdx.TEXT_SNS_POSTING_SUCCESS.ordinal()] = new LocString(TextIdx.TEXT_SNS_POSTING_SUCCESS,
			"%s으로 포스팅 되었습니다.",
			"Successfully posted on %s.",
			"%sで投稿しました.",
			"%s发布成功.",	// 간체
			"%s發佈成功.",	// 정체
			"Erfolgreich auf %s gepostet.",
			"Affichage sur %s.",
			"Postades den %s",
			"Successfully posted on %s.",
			"Successfully posted on %s.",
			"Successfully posted on %s.",
			"Successfully posted on %s.",
			"Successfully posted on %s.");
		
		// The Korean, English and repeated-English columns add a "\n" and a second sentence after
		// the placeholder. The other columns are a single sentence, and each still holds one %s.
		m_strings[TextIdx.TEXT_SNS_POSTING_FAIL.ordinal()] = new LocString(TextIdx.TEXT_SNS_POSTING_FAIL,
			"%s 포스팅 에 실패하였습니다.\n네트워크 상태를 확인해주세요.",
			"Failed to post on %s.\nPlease check Network Status.",
			"%s投稿に失敗しました.",
			"无法发布在 %s 上.",	// 간체
			"无法发布在 %s 上.",	// 정체
			"Auf %s nicht gepostet.",
			"Impossible d'afficher sur %s.",
			"Kunde inte posta den %s.",
			"Failed to post on %s.\nPlease check Network Status.",
			"Failed to post on %s.\nPlease check Network Status.",
			"Failed to post on %s.\nPlease check Network Status.",
			"Failed to post on %s.\nPlease check Network Status.",
			"Failed to post on %s.\nPlease check Network Status.");
		
		// The ten-second figure is literal text in every column, and this class holds no matching
		// constant. Changing the number therefore means editing each column of this row and the
		// next by hand.
		m_strings[TextIdx.TEXT_SNS_CAN_LOGOUT.ordinal()] = new LocString(TextIdx.TEXT_SNS_CAN_LOGOUT,
			"이 SNS계정은 10초후 로그아웃 할 수 있습니다.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"请10秒后再重新登录账户",	// 간체
			"請10秒後再重新登錄帳戶",	// 정체
			"Bitte versuchen Sie es nach 10 Sekunden, um dieses SNS Account ausloggen.",
			"S'il vous plaît réessayer au bout de 10 secondes pour vous déconnecter de ce compte SNS.",
			"Försök igen efter 10 sekunder för att logga ut från denna SNS-konto.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"Please retry after 10 seconds to logout of this SNS account.",
			"Please retry after 10 seconds to logout of this SNS account.");
		
		m_strings[TextIdx.TEXT_SNS_CAN_LOGIN.ordinal()] = new LocString(TextIdx.TEXT_SNS_CAN_LOGIN,
			"이 SNS의 계정은 10초후 연결 가능합니다.",
			"Please retry after 10 seconds to login to this SNS account.",
			"Please retry after 10 seconds to login to this SNS account.",
			"请10秒后再重新登录账户",	// 간체
			"請10秒後再重新登錄帳戶",	// 정체
			"Bitte versuchen Sie es nach 10 Sekunden auf diese SNS-Konto anmelden.",
			"S'il vous plaît réessayer au bout de 10 secondes pour vous connecter à ce compte SNS.",
			"Försök igen efter 10 sekunder för att logga in på denna SNS-konto.",
			"Please retry after 10 seconds to login to this SNS account.",
			"Please retry after 10 seconds to login to this SNS account.",
			"Please retry after 10 seconds to login to this SNS account.",
			"Please retry after 10 seconds to login to this SNS account.",
			"Please retry after 10 seconds to login to this SNS account.");
		
		m_strings[TextIdx.TEXT_SNS_ALREADY_CONNECTED.ordinal()] = new LocString(TextIdx.TEXT_SNS_ALREADY_CONNECTED,
			"이미 다른 계정에 연결되어 있습니다.",
			"You're already connected to a different account.",
			"You're already connected to a different account.",
			"您已经连接到另外一个账号",	// 간체
			"您已經連接到另外一個帳號",	// 정체
			"Du bist schon auf ein anderes Konto verbunden.",
			"Vous êtes déjà connecté à un autre compte.",
			"Du är redan ansluten till ett annat konto.",
			"You're already connected to a different account.",
			"You're already connected to a different account.",
			"You're already connected to a different account.",
			"You're already connected to a different account.",
			"You're already connected to a different account.");
		
		// TEXT_SNS_CANCEL_BUTTON (39) is a separate row from TEXT_CANCEL (11), and their texts
		// differ in several columns. getString(39, "DE") returns "kündigen", while getString(11,
		// "DE") returns "Abbrechen".
		m_strings[TextIdx.TEXT_SNS_CANCEL_BUTTON.ordinal()] = new LocString(TextIdx.TEXT_SNS_CANCEL_BUTTON,
			"연결 취소",
			"Cancel",
			"キャンセル",
			"Cancel",	// 간체
			"Cancel",	// 정체
			"kündigen",
			"annuler",
			"Avbryt",
			"Cancel",
			"Cancel",
			"Cancel",
			"Cancel",
			"Cancel");
		
		// Ordinals 40 to 43 hold the update and maintenance texts. Apart from the first eight
		// columns, each repeats the English string.
		m_strings[TextIdx.TEXT_APP_UPDATE.ordinal()] = new LocString(TextIdx.TEXT_APP_UPDATE,
			"최신 버전 업데이트",
			"App Update",
			"アプリ　アップデート",
			"软件升级",	// 간체
			"軟體升級",	// 정체
			"Anwendungs-Update",
			"App Update",
			"Programuppdatering",
			"App Update",
			"App Update",
			"App Update",
			"App Update",
			"App Update");
		
		m_strings[TextIdx.TEXT_MAINTENANCE.ordinal()] = new LocString(TextIdx.TEXT_MAINTENANCE,
			"시스템 점검 중...",
			"Maintenance",
			"サーバーメインテナンス",
			"维护",	// 간체
			"維護",	// 정체
			"Wartung",
			"entretien",
			"underhåll",
			"Maintenance",
			"Maintenance",
			"Maintenance",
			"Maintenance",
			"Maintenance");
		
		m_strings[TextIdx.TEXT_APP_UNAVAILABLE.ordinal()] = new LocString(TextIdx.TEXT_APP_UNAVAILABLE,
			"최신 버전이 업데이트되었어요!\n업데이트 하셔야 게임 진행이 가능합니다.",
			"The game is not supported on the current version of client.",
			"現在のバージョンのクライアントでは、ゲームを続けることができません.",
			"当前客户端版本过低，无法进行游戏",	// 간체
			"當前用戶端版本過低，無法進行遊戲",	// 정체
			"Dieses Spiel ist nicht auf die aktuelle Version der Client unterstützt.",
			"Ce jeu n'est pas compatible avec la version actuelle du client.",
			"Detta spel stöds inte på den aktuella versionen av klienten.",
			"The game is not supported on the current version of client.",
			"The game is not supported on the current version of client.",
			"The game is not supported on the current version of client.",
			"The game is not supported on the current version of client.",
			"The game is not supported on the current version of client.");
		
		// The Chinese columns hold the English text here, so "\n" splits every column except
		// Korean and Japanese at the same point.
		m_strings[TextIdx.TEXT_UPDATE_AVAILABLE.ordinal()] = new LocString(TextIdx.TEXT_UPDATE_AVAILABLE,
			"최신 버전이 업데이트되었어요!\n지금 바로 업데이트 하시겠어요?",
			"There's a new version of a client.\nPlease update to the latest version.",
			"新しいバージョンがあります.\nクライアントをアップデートしてください.",
			"There's a new version of a client.\nPlease update to the latest version.",	// 간체
			"There's a new version of a client.\nPlease update to the latest version.",	// 정체
			"Es gibt eine neue Version von einem Client.\nBitte aktualisieren Sie auf die neueste Version.",
			"Il ya une nouvelle version d'un client.\nS'il vous plaît mettre à jour vers la dernière version.",
			"Det finns en ny version av en klient.\nVänligen uppdatera till den senaste versionen.",
			"There's a new version of a client.\nPlease update to the latest version.",
			"There's a new version of a client.\nPlease update to the latest version.",
			"There's a new version of a client.\nPlease update to the latest version.",
			"There's a new version of a client.\nPlease update to the latest version.",
			"There's a new version of a client.\nPlease update to the latest version.");
		
		// The title (44) and the message (45) are separate rows; in the repeated-English columns,
		// getString returns the English title and message respectively.
		m_strings[TextIdx.TEXT_NETWORK_UNAVAILABLE_TITLE.ordinal()] = new LocString(TextIdx.TEXT_NETWORK_UNAVAILABLE_TITLE,
			"네트워크 접속불가",
			"Network is an unavailable.",
			"ネットワークに接続できません",
			"网络无法连接",	// 간체
			"網路無法連接",	// 정체
			"Netzwerk ein nicht verfügbar.",
			"Est un réseau indisponible.",
			"Nätverket är en otillgänglig.",
			"Network is an unavailable.",
			"Network is an unavailable.",
			"Network is an unavailable.",
			"Network is an unavailable.",
			"Network is an unavailable.");
		
		m_strings[TextIdx.TEXT_NETWORK_UNAVAILABLE_MSG.ordinal()] = new LocString(TextIdx.TEXT_NETWORK_UNAVAILABLE_MSG,
			"앱 설치 후 최초 한번은 인터넷에 접속가능해야 합니다.",
			"You must be connected to the network at least once after the installation",
			"アプリのインストール後の最初の時に一度だけインターネットに接続できる必要があります.",
			"您必须至少连接一次网络才能进行游戏",	// 간체
			"您必須至少連接一次網路才能進行遊戲",	// 정체
			"Sie müssen mit dem Netzwerk verbunden werden mindestens einmal nach der Installation",
			"Vous doit être connecté au réseau au moins une fois après l'installation",
			"Du måste vara ansluten till nätverket åtminstone en gång efter installationen",
			"You must be connected to the network at least once after the installation",
			"You must be connected to the network at least once after the installation",
			"You must be connected to the network at least once after the installation",
			"You must be connected to the network at least once after the installation",
			"You must be connected to the network at least once after the installation");
		
		// Short label at ordinal 46. Columns without a translation repeat the English wording
		// exactly, so lookups for those codes match the fallback.
		m_strings[TextIdx.TEXT_PRIVACY_AND_POLICY.ordinal()] = new LocString(TextIdx.TEXT_PRIVACY_AND_POLICY,
			"개인 정보 보호 정책",
			"Privacy and Policy",
			"プライバシーとポリシー",
			"Privacy and Policy",	// 간체
			"Privacy and Policy",	// 정체
			"Datenschutz und-politik",
			"Politique de confidentialité et",
			"Sekretess och Policy",
			"Privacy and Policy",
			"Privacy and Policy",
			"Privacy and Policy",
			"Privacy and Policy",
			"Privacy and Policy");
		
		// Ordinal 47. The Chinese columns hold a shorter confirmation than the other columns, and
		// any of the columns can be edited alone because each is its own field.
		m_strings[TextIdx.TEXT_GAMEINFO_ALREADY_EXIST.ordinal()] = new LocString(TextIdx.TEXT_GAMEINFO_ALREADY_EXIST,
			"로그인 하시려는 계정에 이미 게임정보가 존재합니다. 계속하시면 현재 정보가 이미 존재하는 게임정보로 대체됩니다. 계속하시겠습니까?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?",
			"ログインしようとするアカウントには既にゲームの情報が存在します。継続すると、現在の情報が既に存在しているゲームの情報に置き換えられます。続行しますか？",
			"登陆账号后本地数据会替换为该账号的数据，是否替换？",	// 간체
			"登陸帳號後本地資料會替換為該帳號的資料，是否替換？",	// 정체
			"Spiel-Informationen existieren bereits auf diesem Konto. Möchten Sie weiter machen und die aktuellen Informationen durch die bestehenden ersetzen?",
			"Les informations du jeu existe déjà pour ce compte. Voulez-vous continuer et remplacer les informations actuelles avec celles du compte existant?",
			"Vi har redan spelinformation för detta konto. Vill du fortsätta och ersätta aktuell information med ett befintligt konto?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?",
			"Game information already exists for this account. Would you like to continue and replace current information with an existing account?");
		
		// As initialized, this row and the next differ from English only in the Korean and
		// Japanese columns. Neither has a branch in getString, so every code returns the English
		// text: "Server communication failure" for ordinal 48, and the three-line question split
		// by two "\n" for ordinal 49.
		m_strings[TextIdx.TEXT_SERVER_INIT_FAIL_TITLE.ordinal()] = new LocString(TextIdx.TEXT_SERVER_INIT_FAIL_TITLE,
			"서버 통신 실패",
			"Server communication failure",
			"サーバ通信障害",
			"Server communication failure",	// 간체
			"Server communication failure",	// 정체
			"Server communication failure",
			"Server communication failure",
			"Server communication failure",
			"Server communication failure",
			"Server communication failure",
			"Server communication failure",
			"Server communication failure",
			"Server communication failure");
		
		m_strings[TextIdx.TEXT_SERVER_INIT_FAIL.ordinal()] = new LocString(TextIdx.TEXT_SERVER_INIT_FAIL,
			"게임서버 연결에 실패하였습니다.\n접속을 취소하면 게임이 종료됩니다.\n접속을 다시 시도하시겠습니까?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"ゲームサーバーへの接続に失敗しました。\n接続を解除すると、ゲームが終了します。\n接続を再試行しますか？",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",	// 간체
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",	// 정체
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?",
			"Failed to connect to the server.\nIf you cancel the connection, the game is over.\nDo you want to retry the connection?");

		// The nickname rows (ordinals 50 to 55) have their own text in the Italian, Spanish,
		// Portuguese, Russian and Turkish columns. Except for TEXT_NICKNAME, they repeat English
		// in the Chinese and Swedish columns, so these rows return translated text for "IT", "ES",
		// "MX", "PT", "RU" and "TR".
		m_strings[TextIdx.TEXT_NICKNAME_USE_DESC.ordinal()] = new LocString(TextIdx.TEXT_NICKNAME_USE_DESC,
			"*닉네임은 글로벌 랭킹에 이름 대신 표시됩니다.",
			"*Nickname is displayed in the global ranking.",
			"＊ニックネームは世界ランキングで名前の代わりに表示されます。",
			"*Nickname is displayed in the global ranking.",	// 간체
			"*Nickname is displayed in the global ranking.",	// 정체
			"*In der globalen Bestenliste wird der Spitzname angezeigt",
			"*Le surnom est affiché dans le classement global.",
			"*Nickname is displayed in the global ranking.",
			"* Il nickname viene visualizzato nella classifica globale.",
			"*El apodo aparece en las posiciones globales.",
			"*O Apelido é exibido na classificação global.",
			"*В глобальном  рейтинге отображается ник.",
			"*Evrensel sıramada nickiniz gösteriliyor.");

		// The limit of 10 exists only as text; nothing in this class checks the length of any
		// input.
		m_strings[TextIdx.TEXT_NICKNAME_LENGTH_DESC.ordinal()] = new LocString(TextIdx.TEXT_NICKNAME_LENGTH_DESC,
			"(한글 10자 이내)",
			"(Enter 10 characters or less.)",
			"(~全角１０文字以内）",
			"(Enter 10 characters or less.)",	// 간체
			"(Enter 10 characters or less.)",	// 정체
			"(10 Zeichen oder weniger eingeben)",
			"(Entrez 10 caractères ou moins.)",
			"(Enter 10 characters or less.)",
			"(Digita al massimo 10 caratteri)",
			"(Introduce 10 caracteres o menos)",
			"(Insira 10 caracteres ou menos)",
			"(Введите 10 символов или меньше)",
			"(10 yada daha az karakter girin)");

		// This row and the next (52 and 53) hold identical text in every column except Korean and
		// Japanese. They occupy separate slots, so changing one through InitText leaves the other
		// as it was.
		m_strings[TextIdx.TEXT_NICKNAME_INPUT_DESC.ordinal()] = new LocString(TextIdx.TEXT_NICKNAME_INPUT_DESC,
			"닉네임(별명)을 입력해 주세요.",
			"Please enter a nickname.",
			"ニックネーム（表示名）を入力してください。",
			"Please enter a nickname.",	// 간체
			"Please enter a nickname.",	// 정체
			"Bitte gib einen Spitznamen ein",
			"Veuillez choisir un surnom.",
			"Please enter a nickname.",
			"Inserisci un nickname.",
			"Por favor, introduce un apodo",
			"Insira um apelido",
			"Пожалуйста, введите ник",
			"Lütfen takma ad girin");

		m_strings[TextIdx.TEXT_NICKNAME_INPUT_ERROR.ordinal()] = new LocString(TextIdx.TEXT_NICKNAME_INPUT_ERROR,
			"닉네임을 입력해 주세요.",
			"Please enter a nickname.",
			"ニックネームを入力してください。",
			"Please enter a nickname.",	// 간체
			"Please enter a nickname.",	// 정체
			"Bitte gib einen Spitznamen ein",
			"Veuillez choisir un surnom.",
			"Please enter a nickname.",
			"Inserisci un nickname.",
			"Por favor, introduce un apodo",
			"Insira um apelido",
			"Пожалуйста, введите ник",
			"Lütfen takma ad girin");
		
		// Every column except Chinese and Swedish has its own wording, each split by "\n" into two
		// lines.
		m_strings[TextIdx.TEXT_EXCEEDED_LENGTH_LIMIT.ordinal()] = new LocString(TextIdx.TEXT_EXCEEDED_LENGTH_LIMIT,
			"제한 길이를 초과하였습니다.\n다시 입력해주세요.",
			"The limit has been exceeded.\nPlease try again.",
			"長さの制限で登録できませんでした。\n再び入力してください。",
			"The limit has been exceeded.\nPlease try again.",	// 간체
			"The limit has been exceeded.\nPlease try again.",	// 정체
			"Das Limit wurde überschritten.\nBitte versuche es erneut",
			"La limite a été dépassée.\n Veuillez réessayer.",
			"The limit has been exceeded.\nPlease try again.",
			"Il limite è stato superato. \nRiprova",
			"Se ha superado el límite.\nPor favor, vuelve a intentarlo",
			"O limite foi excedido.\nTente novamente",
			"Превышен предел.\nПожалуйста, повторите попытку",
			"Limit aşıldı.\nLüften tekrar deneyin");

		// TEXT_NICKNAME at ordinal 55 is the highest slot written. With TEXT_COUNT at 56, all
		// writes stay inside the 100-element array. It is the only nickname row with its own
		// Chinese and Swedish text.
		m_strings[TextIdx.TEXT_NICKNAME.ordinal()] = new LocString(TextIdx.TEXT_NICKNAME,
			"닉네임",
			"Nickname",
			"ニックネーム",
			"昵称",	// 간체
			"暱稱",	// 정체
			"Beiname",
			"surnom",
			"Smeknamn",
			"soprannome",
			"apodo",
			"apelido",
			"прозвище",
			"lakap");
	}

}
