/*
 * Keeps the app's categories, news items, questions, answer options and per-user quiz records in a
 * local SQLite database, and maps rows to and from the model classes. SQLiteOpenHelper calls
 * onCreate to build six tables the first time the file is opened, and calls onUpgrade when
 * DATABASE_VERSION rises; onUpgrade drops all six tables and rebuilds them. Each add method opens
 * a writable handle, inserts one row built from a model object and closes the handle. The readers
 * walk a cursor and fill new model objects, and the counters take the row count of a SELECT *.
 * Quiz rows are always filtered by topic id together with user id.
 */
package com.norrodex.modeltest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrodex.modeltest.model.Answer;
import com.norrodex.modeltest.model.Catagory;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.model.Question;
import com.norrodex.modeltest.model.QuizTestQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file named by DATABASE_NAME lazily, on the first getReadableDatabase
 * or getWritableDatabase call, and runs onCreate or onUpgrade at that point. Every method here
 * asks for its own handle rather than keeping one in a field.
 */
public class DatabaseHandler extends SQLiteOpenHelper{
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which deletes
	 * every stored row. A schema change needs this bump, because onCreate runs only for a database
	 * file that does not exist yet.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME ="currentWorld";
	
	/**CATAGORY TABLE*/
	private static final String DATABASE_TABLE_CATAGORY = "catagory_table";
	/**
	 * This is the autoincrement surrogate key in all six tables. Model ids go into other columns
	 * that have no UNIQUE constraint, so inserting the same model twice gives two rows that differ
	 * only in this key.
	 */
	private static final String KEY_PRIMARY_ID = "primary_id";
	private static final String KEY_CATAGORY_ID = "catagory_id";
	private static final String KEY_CATAGORY_NAME = "catagory_name";
	private static final String KEY_CATAGORY_DISPLAY = "category_display";
	
	
	/**HINTS TABLE */
	private static final String DATABASE_TABLE_HINTS = "hints_table";
	private static final String KEY_HINTS_ID = "hints_id";
	private static final String KEY_HINTS_HINTS = "hints";
	private static final String KEY_HINTS_TAGS = "hints_tag";
	private static final String KEY_HINTS_QUESTION_NO = "hints_question_no";
	private static final String KEY_HINTS_ANSWER_NO = "hints_answer_no";
	
	/**CURRENTNEWS TABLE*/
	private static final String DATABASE_TABLE_CURRENTNEWS = "currentnews_table";
	/**
	 * These constants are the only link between model fields and the stored column names, most of
	 * which begin with catagory_. Changing a value changes the schema and therefore needs a
	 * DATABASE_VERSION bump.
	 */
	private static final String KEY_CURRENTNEWS_ID = "currentnews_id";
	private static final String KEY_CURRENTNEWS_CATAGORY_ID = "currentnews_catagory";
	private static final String KEY_CURRENTNEWS_CATAGORY_NAME = "currentnews_catagory_name";
	private static final String KEY_CURRENTNEWS_DETAILS = "catagory_details";
	private static final String KEY_CURRENTNEWS_POSTDATE = "catagory_postdate";
	private static final String KEY_CURRENTNEWS_SHORT_DESC = "catagory_short_desc";
	private static final String KEY_CURRENTNEWS_TAGS = "catagory_tags";
	private static final String KEY_CURRENTNEWS_TITLE = "catagory_title";
	private static final String KEY_CURRENTNEWS_IMG ="img_name";
	
	/**ANSWER TABLE*/
	private static final String DATABASE_TABLE_ANSWER = "answer_table";
	private static final String KEY_ANSWER_ID = "answer_id";
	private static final String KEY_ANSWER_ANSOPTION = "answer_ansoption";
	private static final String KEY_ANSWER_ISCORRECT = "answer_iscorrect";
	private static final String KEY_ANSWER_OPTIONSERIAL = "answer_optionserial";
	
	
	/**QUESTION TABLE*/
	private static final String DATABASE_TABLE_QUESTION = "question_table";
	private static final String KEY_QUESTION_ID = "question_id";
	private static final String KEY_QUESTION_QUESTION = "quetion";
	/**
	 * This holds the same text as DATABASE_TABLE_QUESTION_ANSWER below. Here it names a column of
	 * question_table; there it names a table.
	 */
	private static final String KEY_QUESTION_ANSWER ="question_answer";
	
	
	/**
	 * The quiz table holds one row per question per user and topic, with the given and correct
	 * answers, the checked flag and the serialized option list. All rows for one topic and user
	 * can therefore be read, counted or deleted as a set.
	 */
	private static final String DATABASE_TABLE_QUESTION_ANSWER ="question_answer";
	private static final String KEY_QUESTION_ANSWER_EXAM_ID ="exam_id";
	private static final String KEY_QUESTION_ANSWER_EXAM_NAME ="exam_name";
	private static final String KEY_QUESTION_ANSWER_SERIAL ="question_serial";
	private static final String KEY_QUESTION_ANSWER_QUESTION_ID ="qid";
	private static final String KEY_QUESTION_ANSWER_QUESTION ="question";
	private static final String KEY_QUESTION_ANSWER_HINTS ="hints";
	private static final String KEY_QUESTION_ANSWER_GIVEN_ANS ="given_ans";
	private static final String KEY_QUESTION_ANSWER_CORRECT_ANS ="correct_ans";
	private static final String KEY_QUESTION_ANSWER_P_IS_CHECKED ="is_checked";
	private static final String KEY_QUESTION_ANSWER_OPTION_LIST ="question_option_list";
	/**
	 * This column is filled from the separate topic_id argument of addQuestionAnswer, not from the
	 * model. Together with the user id it is the filter in every read, count and delete on the
	 * quiz table.
	 */
	private static final String KEY_GENERAL_TOPIC_ID ="topic_id";
	private static final String KEY_QUESTION_ANSWER_USER_ID ="ques_ans_user_id";
	
	
	
	
	private static final int CATAGORY= 1;
	private static final int HINTS= 2;
	private static final int CURRENTNEWS = 3;
	private static final int ANSWER = 4;
	private static final int QUESTION = 5;
	

	/**
	 * A null CursorFactory means SQLite's default cursors are used. Nothing touches the file until
	 * the first database request.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every table gets primary_id as INTEGER PRIMARY KEY AUTOINCREMENT. SQLite therefore hands
		// out ever-increasing keys and does not reuse them after rows are deleted.
		String CREATE_CATAGORY_TABLE = "CREATE TABLE " + DATABASE_TABLE_CATAGORY 
				+ "("+ KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"+ " ," +KEY_CATAGORY_ID +" INTEGER"+ " ," + 
		    KEY_CATAGORY_NAME + " TEXT," +KEY_CATAGORY_DISPLAY+" TEXT" + ")";
		
		String CREATE_HINTS_TABLE = "CREATE TABLE " + DATABASE_TABLE_HINTS 
				+ "("+ KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"+ " ," +KEY_HINTS_ID +" INTEGER"+ " ," + 
		    KEY_HINTS_HINTS + " TEXT," +KEY_HINTS_TAGS+" TEXT," +KEY_HINTS_QUESTION_NO+" TEXT," +KEY_HINTS_ANSWER_NO+" TEXT" + ")";
		
		String CREATE_CURENTNEWS_TABLE = "CREATE TABLE " + DATABASE_TABLE_CURRENTNEWS 
				+ "("+ KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"+ "," +KEY_CURRENTNEWS_ID+" INTEGER"+ " ," + 
			    KEY_CURRENTNEWS_POSTDATE + " TEXT," +KEY_CURRENTNEWS_CATAGORY_ID + " INTEGER"+" ,"+ 
			    KEY_CURRENTNEWS_CATAGORY_NAME +" TEXT," +KEY_CURRENTNEWS_DETAILS + " TEXT," +KEY_CURRENTNEWS_SHORT_DESC + " TEXT," +
			    KEY_CURRENTNEWS_TAGS+" TEXT,"+KEY_CURRENTNEWS_TITLE + " TEXT," +KEY_CURRENTNEWS_IMG+" TEXT" + ")";
		
		 String CREATE_ANSWER_TABLE = "CREATE TABLE " + DATABASE_TABLE_ANSWER 
					+ "("+ KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"+ " ," +KEY_ANSWER_ID +" INTEGER"+ " ," + 
			    KEY_ANSWER_ANSOPTION + " TEXT," +KEY_ANSWER_ISCORRECT+" TEXT," +KEY_ANSWER_OPTIONSERIAL + " TEXT" + ")";
		 
		 // question_table borrows the serial, given-answer, correct-answer and option-list names
		 // from the quiz-table constants, so both tables store those fields under the same column
		 // names.
		 String CREATE_QUESTION_TABLE = "CREATE TABLE " + DATABASE_TABLE_QUESTION 
					+ "("+ KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"+ " ," +KEY_QUESTION_ID +" INTEGER"+ " ," + 
			    KEY_QUESTION_QUESTION + " TEXT,"+KEY_QUESTION_ANSWER_CORRECT_ANS + " TEXT,"+KEY_QUESTION_ANSWER_GIVEN_ANS + " TEXT,"
			    +KEY_QUESTION_ANSWER_OPTION_LIST + " TEXT," +KEY_QUESTION_ANSWER_SERIAL + " TEXT," +KEY_QUESTION_ANSWER + " TEXT" + ")";
		 
		 // is_checked and topic_id are INTEGER columns, while qid and question_serial are TEXT
		 // columns. SQLite's type handling still lets getInt read a numeric text serial back as a
		 // number.
		 String CREATE_QUESTION_ANSWER_TABLE = "CREATE TABLE " + DATABASE_TABLE_QUESTION_ANSWER 
					+ "("+ 	KEY_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ 
				KEY_QUESTION_ANSWER_EXAM_ID + " INTEGER,"+KEY_QUESTION_ANSWER_EXAM_NAME + " TEXT,"+
				KEY_QUESTION_ANSWER_SERIAL + " TEXT,"+KEY_QUESTION_ANSWER_QUESTION_ID + " TEXT," +KEY_QUESTION_ANSWER_QUESTION + " TEXT," +
				KEY_QUESTION_ANSWER_HINTS + " TEXT,"+KEY_QUESTION_ANSWER_GIVEN_ANS + " TEXT,"+KEY_QUESTION_ANSWER_CORRECT_ANS + " TEXT," +
				KEY_QUESTION_ANSWER_P_IS_CHECKED + " INTEGER," +KEY_QUESTION_ANSWER_OPTION_LIST + " TEXT," +KEY_GENERAL_TOPIC_ID + " INTEGER,"+
				 KEY_QUESTION_ANSWER_USER_ID + " TEXT"+ ")";
		 
		 
		 // SQLiteOpenHelper runs onCreate inside a transaction. If any of these six statements
		 // fails, no partial schema is left behind.
		 db.execSQL(CREATE_CATAGORY_TABLE);
		 db.execSQL(CREATE_HINTS_TABLE);
		 db.execSQL(CREATE_CURENTNEWS_TABLE);
		 db.execSQL(CREATE_ANSWER_TABLE);
		 db.execSQL(CREATE_QUESTION_TABLE);
		 db.execSQL(CREATE_QUESTION_ANSWER_TABLE);
		 
	}

	/**
	 * oldVersion and newVersion are ignored. An upgrade from any older version drops all six
	 * tables and rebuilds them through onCreate, leaving an empty database with the current
	 * schema. IF EXISTS lets each drop succeed even when the older schema lacked that table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//drop older table if exist
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_CATAGORY);
		db.execSQL("DROP TABLE IF EXISTS " +DATABASE_TABLE_HINTS);
		db.execSQL("DROP TABLE IF EXISTS " +DATABASE_TABLE_CURRENTNEWS);
		db.execSQL("DROP TABLE IF EXISTS " +DATABASE_TABLE_ANSWER);
		db.execSQL("DROP TABLE IF EXISTS " +DATABASE_TABLE_QUESTION);
		db.execSQL("DROP TABLE IF EXISTS " +DATABASE_TABLE_QUESTION_ANSWER);

		//create table again
		onCreate(db);
	}
	/**
	 * Only the category id and name are written, so category_display stays NULL for rows added
	 * here. Adding an id that is already stored creates a second row, and getCatagoryList and
	 * getCatagoryCount both include it.
	 */
	public void addCatagory(Catagory catagory) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CATAGORY_ID, catagory.getid());
		values.put(KEY_CATAGORY_NAME, catagory.getname());
		db.insert(DATABASE_TABLE_CATAGORY, null, values);
		// The handle is closed after each insert, so every add call reopens the database through
		// getWritableDatabase.
		db.close(); // Closing database connection
	}
	
	/**
	 * Every CurrentNews field, including the image name, is copied into its own column. The model
	 * id goes into currentnews_id, and SQLite assigns primary_id.
	 */
	public void addCurrentNews(CurrentNews currtnws) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CURRENTNEWS_ID, currtnws.getid());
		values.put(KEY_CURRENTNEWS_CATAGORY_ID, currtnws.getcatagory_id());
		values.put(KEY_CURRENTNEWS_CATAGORY_NAME, currtnws.getcatagory_name());
		values.put(KEY_CURRENTNEWS_DETAILS, currtnws.getdetails());
		values.put(KEY_CURRENTNEWS_POSTDATE, currtnws.getpostdate());
		values.put(KEY_CURRENTNEWS_SHORT_DESC, currtnws.getshort_desc());
		values.put(KEY_CURRENTNEWS_TAGS, currtnws.gettags());
		values.put(KEY_CURRENTNEWS_TITLE, currtnws.gettitle());
		values.put(KEY_CURRENTNEWS_IMG, currtnws.getFeature_img());
		db.insert(DATABASE_TABLE_CURRENTNEWS, null, values);
		db.close(); // Closing database connection
	}
	/**
	 * The answer options are stored as the single text that getConvertString produces.
	 * getAllQuestionAnswer() hands that same text back to setConvertString, so the model must be
	 * able to rebuild its options from it.
	 */
	public void addQuestion(Question ques) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_QUESTION_ID, ques.getQuestionId());
		values.put(KEY_QUESTION_QUESTION, ques.getQuestion());
		values.put(KEY_QUESTION_ANSWER_SERIAL, ques.getsl());
		values.put(KEY_QUESTION_ANSWER_GIVEN_ANS, ques.getgivenAns());
		values.put(KEY_QUESTION_ANSWER_CORRECT_ANS, ques.getCorrectAns());
		values.put(KEY_QUESTION_ANSWER_OPTION_LIST, ques.getConvertString());
		values.put(KEY_QUESTION_ANSWER, ques.getAns());
		db.insert(DATABASE_TABLE_QUESTION, null, values);
		db.close(); // Closing database connection
	}
	/**
	 * answer_iscorrect and answer_optionserial are TEXT columns. Any number these getters return
	 * is therefore stored in text form.
	 */
	public void addAnswer(Answer ans) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ANSWER_ID, ans.getAnsId());
		values.put(KEY_ANSWER_ANSOPTION, ans.getansOption());
		values.put(KEY_ANSWER_ISCORRECT, ans.getisCorrect());
		values.put(KEY_ANSWER_OPTIONSERIAL, ans.getOptionSerial());
		db.insert(DATABASE_TABLE_ANSWER, null, values);
		db.close(); // Closing database connection
	}
	
	/**
	 * topic_id is a parameter rather than a field of the QuizTestQuestion. That lets the same
	 * question be filed under several topics, each with its own row.
	 */
	public void addQuestionAnswer(QuizTestQuestion quizTestQ,int topic_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_QUESTION_ANSWER_EXAM_ID, quizTestQ.getchapterid());
		values.put(KEY_QUESTION_ANSWER_EXAM_NAME, quizTestQ.getchapter());
		values.put(KEY_QUESTION_ANSWER_SERIAL, quizTestQ.getsl());
		values.put(KEY_QUESTION_ANSWER_QUESTION_ID, quizTestQ.getquestionid());
		values.put(KEY_QUESTION_ANSWER_QUESTION, quizTestQ.getquestion());
		values.put(KEY_QUESTION_ANSWER_HINTS, quizTestQ.gethints());
		values.put(KEY_QUESTION_ANSWER_GIVEN_ANS, quizTestQ.getGiven_ans_id());
		values.put(KEY_QUESTION_ANSWER_CORRECT_ANS, quizTestQ.getCorrect_ans_id());
		// getAllQuestionAnswer(int, String) reads this back as unchecked when the stored value is
		// 0 and as checked for any other value.
		values.put(KEY_QUESTION_ANSWER_P_IS_CHECKED, quizTestQ.getischecked());
		values.put(KEY_QUESTION_ANSWER_OPTION_LIST, quizTestQ.getconvertString());
		values.put(KEY_GENERAL_TOPIC_ID,topic_id);
		values.put(KEY_QUESTION_ANSWER_USER_ID, quizTestQ.getUser_id());
		db.insert(DATABASE_TABLE_QUESTION_ANSWER, null, values);
		db.close(); // Closing database connection
	}
	
	/**
	 * Matches on category, not on news id, and builds the result from the first matching row only.
	 * Returns null when the category has no row.
	 */
	CurrentNews getCurrentNews(int catagoryId) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The category id is bound as a selection argument, so String.valueOf turns 4 into "4".
		// The INTEGER affinity of the column makes that text compare equal to a stored 4.
		Cursor cursor = db.query(DATABASE_TABLE_CURRENTNEWS, new String[] {
				KEY_CURRENTNEWS_ID, KEY_CURRENTNEWS_CATAGORY_ID, KEY_CURRENTNEWS_CATAGORY_NAME,KEY_CURRENTNEWS_DETAILS,
				KEY_CURRENTNEWS_POSTDATE,KEY_CURRENTNEWS_IMG,KEY_CURRENTNEWS_SHORT_DESC,KEY_CURRENTNEWS_TAGS,KEY_CURRENTNEWS_TITLE }, KEY_CURRENTNEWS_CATAGORY_ID + "=?",
				new String[] { String.valueOf(catagoryId) }, null, null, null, null);
		CurrentNews currentnews = null;
		// The news id is read as text and passed to Integer.parseInt, which needs an integer
		// string. A NULL id would throw NumberFormatException.
		if (cursor.moveToFirst())
			currentnews = new CurrentNews(Integer.parseInt(cursor
				.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_ID))),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_ID)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_NAME)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_TITLE)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_SHORT_DESC)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_DETAILS)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_POSTDATE)),
				cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_IMG)));
		// The cursor is closed before returning. The database handle from getReadableDatabase
		// stays open so the helper can reuse it.
		cursor.close();
		return currentnews;

	}
	/**
	 * Returns whichever row SQLite yields first from the unsorted table, or null when the table is
	 * empty. Without an ORDER BY, that row is not guaranteed to be the earliest insert.
	 */
	Catagory getCatagory() {
		SQLiteDatabase db = this.getReadableDatabase();
		Catagory catagory = null;
		String selectQuery = "SELECT * FROM " + DATABASE_TABLE_CATAGORY;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if(cursor.moveToFirst()){
			catagory = new Catagory(cursor
					.getString(cursor.getColumnIndex(KEY_CATAGORY_ID)),cursor.getString(cursor.getColumnIndex(KEY_CATAGORY_NAME)));
		}
		cursor.close();
		return catagory;

	}
	
	/**
	 * Returns all category rows, or an empty list when there are none. Calling moveToFirst before
	 * the do/while loop makes the loop read each row exactly once, the first row included.
	 */
	public List<Catagory> getCatagoryList(){
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + DATABASE_TABLE_CATAGORY;
		Cursor cursor = db.rawQuery(selectQuery, null);
		List<Catagory> mCatagoryList =  new ArrayList<Catagory>();
		if(cursor.moveToFirst()){
			do{
				Catagory catagory = new Catagory(cursor
						.getString(cursor.getColumnIndex(KEY_CATAGORY_ID)),cursor.getString(cursor.getColumnIndex(KEY_CATAGORY_NAME)));
				mCatagoryList.add(catagory);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return mCatagoryList;
	}
	
	/**
	 * Sorting is on the TEXT post date, which means string comparison. In descending order "9…"
	 * comes before "10…", so the order follows time only when every date string uses a
	 * fixed-width, most-significant-first layout.
	 */
	public List<CurrentNews> getAllCurrentNews() {
		
		List<CurrentNews> curinfoList = new ArrayList<CurrentNews>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS
				+ " ORDER BY " + KEY_CURRENTNEWS_POSTDATE + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		CurrentNews current = null;
		if (cursor.moveToFirst()) {
			do {
				// A fresh object is needed for each row. Reusing one instance would leave every
				// list entry pointing at the same object, holding the last row's values.
				current = new CurrentNews();
				// The id is read with getInt here, whereas getCurrentNews parses it from a string.
				current.setid(cursor.getInt(cursor.getColumnIndex(KEY_CURRENTNEWS_ID)));
				current.setcatagory_id(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_ID)));
				current.setcatagory_name(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_NAME)));
				current.settitle(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_TITLE)));
				current.setdetails(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_DETAILS)));
				current.setshort_desc(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_SHORT_DESC)));
				current.setpostdate(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_POSTDATE)));
				current.settags(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_TAGS)));
				current.setFeature_img(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_IMG)));
				
				// Adding news to list
				curinfoList.add(current);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return curinfoList;
	}
	
	//get All Current News info by category
	public List<CurrentNews> getAllCurrentNewsByCategory(int catagoryId) {
		
		List<CurrentNews> curinfoList = new ArrayList<CurrentNews>();
		SQLiteDatabase db = this.getWritableDatabase();
		// catagoryId is an int, so concatenating it can only add digits and an optional minus sign
		// to the SQL. Rows are ordered by the same text comparison as in getAllCurrentNews.
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS + " WHERE "+KEY_CURRENTNEWS_CATAGORY_ID +" ="+ catagoryId
				+ " ORDER BY " + KEY_CURRENTNEWS_POSTDATE + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		CurrentNews current = null;
		if (cursor.moveToFirst()) {
			do {
				current = new CurrentNews();
				current.setid(cursor.getInt(cursor.getColumnIndex(KEY_CURRENTNEWS_ID)));
				current.setcatagory_id(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_ID)));
				current.setcatagory_name(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_CATAGORY_NAME)));
				current.settitle(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_TITLE)));
				current.setdetails(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_DETAILS)));
				current.setshort_desc(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_SHORT_DESC)));
				current.setpostdate(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_POSTDATE)));
				current.settags(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_TAGS)));
				current.setFeature_img(cursor.getString(cursor.getColumnIndex(KEY_CURRENTNEWS_IMG)));
				
				// Adding news to list
				curinfoList.add(current);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return curinfoList;
	}

	/**
	 * Reads every question_table row, regardless of topic or user. Per-user quiz rows are read by
	 * the overload below instead.
	 */
	public List<Question> getAllQuestionAnswer() {
		
		List<Question> qInfoList = new ArrayList<Question>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_QUESTION;
		Cursor cursor = db.rawQuery(selectQuery, null);
		Question qInfo = null;
		if (cursor.moveToFirst()) {
			do {
				qInfo =  new Question();
				qInfo.setQuestionId(cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_ID)));
				qInfo.setQuestion(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_QUESTION)));
				qInfo.setsl(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_SERIAL)));
				qInfo.setCorrectAns(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_CORRECT_ANS)));
				qInfo.setgivenAns(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_GIVEN_ANS)));
				qInfo.setConvertString(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_OPTION_LIST)));
				qInfo.setAnswer(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER)));
				// Adding question to list
				qInfoList.add(qInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return qInfoList;
	}
	
	/**
	 * Returns the quiz rows for one topic and user, with both values bound as arguments.
	 * String.valueOf turns a null user_id into the text "null", which matches only rows that store
	 * that text, not rows whose user id is NULL.
	 */
	public List<QuizTestQuestion> getAllQuestionAnswer(int topic_id,String user_id) {
		List<QuizTestQuestion> xminfoList = new ArrayList<QuizTestQuestion>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE_QUESTION_ANSWER + " WHERE "+KEY_GENERAL_TOPIC_ID +" = ?"+
				" and "+KEY_QUESTION_ANSWER_USER_ID +" = ?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(topic_id), String.valueOf(user_id) });
		QuizTestQuestion examinfo = null;
		if (cursor.moveToFirst()) {
			do {
				examinfo = new QuizTestQuestion();
				examinfo.setchapterOrexamid(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_EXAM_ID)));
				examinfo.setchapterOrexam(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_EXAM_NAME)));
				// question_serial is a TEXT column but is read with getInt. SQLite converts
				// numeric text such as "7" to 7, and non-numeric text becomes 0.
				examinfo.setsl(cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_ANSWER_SERIAL)));
				examinfo.setquestionid(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_QUESTION_ID)));
				examinfo.setquestion(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_QUESTION)));
				examinfo.sethints(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_HINTS)));
				examinfo.setgivenAns(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_GIVEN_ANS)));
				examinfo.setCorrectAns(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_CORRECT_ANS)));
				// A stored 1, or any other nonzero value, gives true; only 0 gives false.
				if(cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_ANSWER_P_IS_CHECKED))==0){
					examinfo.setischecked(false);
				}
				else{
					examinfo.setischecked(true);
				}
				
				examinfo.setconvertString(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_OPTION_LIST)));
				examinfo.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_QUESTION_ANSWER_USER_ID)));
				// Adding question to list
				xminfoList.add(examinfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return xminfoList;
	}
	
	
	
	
	/**
	 * Rows are matched by currentnews_id, and every other column is rewritten; the id itself does
	 * not change. Because the id is not unique, several rows can match. The returned count says
	 * how many rows were updated and is 0 when none match.
	 */
	public int updateCurrentNews(CurrentNews current) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CURRENTNEWS_CATAGORY_ID, current.getcatagory_id());
		values.put(KEY_CURRENTNEWS_CATAGORY_NAME, current.getcatagory_name());
		values.put(KEY_CURRENTNEWS_DETAILS, current.getdetails());
		values.put(KEY_CURRENTNEWS_POSTDATE, current.getpostdate());
		values.put(KEY_CURRENTNEWS_SHORT_DESC, current.getshort_desc());
		values.put(KEY_CURRENTNEWS_TAGS, current.gettags());
		values.put(KEY_CURRENTNEWS_TITLE, current.gettitle());
		values.put(KEY_CURRENTNEWS_IMG, current.getFeature_img());
		// updating row
		return db.update(DATABASE_TABLE_CURRENTNEWS, values, KEY_CURRENTNEWS_ID
				+ " = ?  ",
				new String[] { String.valueOf(current.getid()) });
	}

	/**
	 * With an empty where clause, SQLiteDatabase.delete leaves out the WHERE, so every category
	 * row is removed. The AUTOINCREMENT counter is not reset, so rows added later get higher
	 * primary_id values.
	 */
	public void deleteCatagory() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_CATAGORY, "", null);
		db.close();
	}
	
	/**
	 * catagory_id is bound as text, and the column's INTEGER affinity converts a numeric string
	 * such as "3" so that it matches a stored 3.
	 */
	public void deleteCurrentNews(String catagory_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_CURRENTNEWS, KEY_CURRENTNEWS_CATAGORY_ID + " = ?",
				new String[] { catagory_id });
		db.close();
	}
	
	/**
	 * This empties question_table completely, not the per-user quiz table. The overload below
	 * clears quiz rows for a single topic and user.
	 */
	public void deleteQuestionAnswer() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_QUESTION, "", null);
		db.close();
	}
	
	/**
	 * Only rows whose topic id and user id both match are deleted. As in the reader, a null
	 * user_id becomes the text "null".
	 */
	public void deleteQuestionAnswer(int topic_id,String user_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DATABASE_TABLE_QUESTION_ANSWER, KEY_GENERAL_TOPIC_ID+" = ?and "+KEY_QUESTION_ANSWER_USER_ID + " = ?",
				new String[] { String.valueOf(topic_id),String.valueOf(user_id) });
		db.close();
	}
	//get number of catagory
	public int getCatagoryCount(){
		SQLiteDatabase db = this.getReadableDatabase();
		String countCatagory = "SELECT * FROM " + DATABASE_TABLE_CATAGORY;
		Cursor cursor = db.rawQuery(countCatagory,null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	//get number of catagory
	public int getCatagoryCount(int catagory_id){
		SQLiteDatabase db = this.getReadableDatabase();
		// The int is concatenated into the SQL. The result is the number of rows holding that id,
		// so a value above 1 means the category was added more than once.
		String countCatagory = "SELECT * FROM " + DATABASE_TABLE_CATAGORY + " WHERE "+KEY_CATAGORY_ID 
				+ " = " +catagory_id;
		Cursor cursor = db.rawQuery(countCatagory,null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
		
	//get number of whole current news
	public int getWholeCurrentNewsCount(int current_news_id){
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts rows with this news id across all categories. A result of 0 means no item with
		// that id is stored.
		String countQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS+" WHERE "+KEY_CURRENTNEWS_ID
				+" = "+current_news_id;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	//get number of current news
		public int getCurrentNewsCount(int catagoryId,int current_news_id){
			SQLiteDatabase db = this.getReadableDatabase();
			// A row counts only when both the category and the news id match. The same id stored
			// under another category is not counted.
			String countQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS + " WHERE "
					+ KEY_CURRENTNEWS_CATAGORY_ID + " = " + catagoryId+" AND "+KEY_CURRENTNEWS_ID
					+" = "+current_news_id;
			Cursor cursor = db.rawQuery(countQuery, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
		
		//get number of current news by category
					public int getCurrentNewsCountByCategory(int catagoryId){
						// Gives the number of entries that getAllCurrentNewsByCategory would
						// return for the same id, without building the objects.
						SQLiteDatabase db = this.getReadableDatabase();
						String countQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS + " WHERE "
								+ KEY_CURRENTNEWS_CATAGORY_ID + " = " + catagoryId;
						Cursor cursor = db.rawQuery(countQuery, null);
						int count = cursor.getCount();
						cursor.close();
						return count;
					}
	//get number of current news
	public int getCurrentNewsCount(){
		// Counts every news row in all categories, duplicates included.
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
/**
 * Matches the size of the list that getAllQuestionAnswer() returns.
 */
public int getQuestionAnswerCount(){
		
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT  * FROM " + DATABASE_TABLE_QUESTION;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	//get number of Feature_Img
		public int getFeature_imgCount(int current_news_id){
			SQLiteDatabase db = this.getReadableDatabase();
			// Counts rows for this news id whose image name is not NULL ("not null" here means IS
			// NOT NULL). An empty string still counts, so a result of 1 does not guarantee a
			// usable name is stored.
			String countQuery = "SELECT  * FROM " + DATABASE_TABLE_CURRENTNEWS 
					+" WHERE "+KEY_CURRENTNEWS_ID
					+ " = "+current_news_id+ " AND "+KEY_CURRENTNEWS_IMG +" not null";
			Cursor cursor = db.rawQuery(countQuery, null);
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
	
		/**
		 * Adds an exam or chapter id to the topic-and-user filter of getQAtopicCount. The two ints
		 * are concatenated into the SQL, while the user id is bound as an argument, with null
		 * becoming the text "null".
		 */
		public int getQuestionAnswerCount(int exOrchptrid,int topic_id,String user_id){
			
			SQLiteDatabase db = this.getReadableDatabase();
			String countQuery = "SELECT  * FROM " + DATABASE_TABLE_QUESTION_ANSWER +" WHERE "+
					KEY_GENERAL_TOPIC_ID +" = "+topic_id+" AND "+KEY_QUESTION_ANSWER_EXAM_ID +" = "+exOrchptrid + 
					" and "+KEY_QUESTION_ANSWER_USER_ID +" = ?";
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(user_id) });
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
/**
 * Gives the number of entries that getAllQuestionAnswer(int, String) returns for the same topic
 * and user.
 */
public int getQAtopicCount(int topic_id,String user_id){
			
			SQLiteDatabase db = this.getReadableDatabase();
			String countQuery = "SELECT  * FROM " + DATABASE_TABLE_QUESTION_ANSWER +" WHERE "+
					KEY_GENERAL_TOPIC_ID +" = "+topic_id +" and "+KEY_QUESTION_ANSWER_USER_ID+" = ?";
			Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(user_id) });
			int count = cursor.getCount();
			cursor.close();
			return count;
		}
}
