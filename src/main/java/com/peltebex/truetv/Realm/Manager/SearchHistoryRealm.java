/*
 * Keeps a bounded list of search keywords, and each row carries a running_number that orders it.
 * write(String) assigns the next running number and passes the row to write(SearchHistoryTable).
 * That method removes any older row with the same text before saving, so a keyword appears once
 * and takes the new number. At the configured limit, a repeated keyword simply replaces itself,
 * while a new one first evicts the row with the smallest running_number through autoDelete.
 * getSearchHistoryList returns the keywords ordered from the highest running number down.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.SearchHistoryTable;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryRealm extends RealmController {

  private static final String KEY_SEARCH_KEY_WORD = "search_keyword";
  private static final String KEY_RUNNING_NUMBER = "running_number";

  private static SearchHistoryRealm mInstance;

  private final Class clazz = SearchHistoryTable.class;

  public static SearchHistoryRealm getInstance() {
    if (mInstance == null) mInstance = new SearchHistoryRealm();
    return mInstance;
  }

  /** ------------ WRITE --------------- */
  private boolean addData(SearchHistoryTable searchHistoryTable) {
    // Deleting the existing row first keeps keywords unique: writing "news" twice leaves a single
    // row carrying the newer running number.
    String searchKeyword = searchHistoryTable.getSearchKeyword();
    if (isContain(searchKeyword)) delete(KEY_SEARCH_KEY_WORD, searchKeyword);
    return saveObject(searchHistoryTable);
  }

  public boolean write(SearchHistoryTable searchHistoryTable) {
    boolean isSuccess = false;

    // Worked case, limit 3, rows a(1), b(2), c(3). Writing d finds the list full and not
    // containing d, so autoDelete removes a(1) and d is saved. Writing b instead deletes b(2) and
    // saves b again, so the count stays 3 with no eviction. If autoDelete fails, nothing is saved
    // and false is returned.
    if (canWrite()) isSuccess = addData(searchHistoryTable);
    else {
      //override search;
      if (isContain(searchHistoryTable.getSearchKeyword())) isSuccess = addData(searchHistoryTable);
      else {
        if (autoDelete()) isSuccess = addData(searchHistoryTable);
      }
    }

    return isSuccess;
  }

  public boolean autoDelete() {
    boolean isSuccess = false;
    getRealm().beginTransaction();
    try {
      // Realm's min returns null on an empty table, so longValue throws there and the empty catch
      // leaves the result false.
      long countMin = getRealm()
          .where(clazz)
          .min(KEY_RUNNING_NUMBER)
          .longValue();
      SearchHistoryTable searchHistoryTable = (SearchHistoryTable) getRealm()
          .where(clazz)
          .equalTo(KEY_RUNNING_NUMBER, countMin)
          .findFirst();
      String searchKeywords = searchHistoryTable.getSearchKeyword();
      searchHistoryTable.deleteFromRealm();
      isSuccess = true;
    } catch (Exception e) {
    }
    getRealm().commitTransaction();
    return isSuccess;
  }

  public boolean write(String packageCode) {
    SearchHistoryTable searchHistoryTable = new SearchHistoryTable();
    // The running number is set here; write(SearchHistoryTable) itself does not assign one.
    searchHistoryTable.setRunningNumber(nextRunningNumber(clazz, KEY_RUNNING_NUMBER));
    searchHistoryTable.setSearchKeyword(packageCode);
    return write(searchHistoryTable);
  }

  public boolean canWrite() {
    // A limit of zero or less means unlimited. Otherwise writing is allowed only while the count
    // is below the limit: with a limit of 10, 9 rows gives true and 10 rows gives false.
    return RealmConfigConstant.getSearchHistoryLimit() <= 0 || getCount() < RealmConfigConstant.getSearchHistoryLimit();
  }

  /** ------------ READ --------------- */
  public ArrayList<SearchHistoryTable> readAll(boolean isDesc) {
    RealmResults<SearchHistoryTable> results = queryAll(clazz);
    if (isDesc) results = results.sort(KEY_RUNNING_NUMBER, Sort.DESCENDING);
    return new ArrayList<>(results);
  }

  /** ------------ MISC --------------- */
  public long getCount() {
    return countAll(clazz);
  }

  public boolean isContain(String key, String value) {
    boolean isContain = false;
    SearchHistoryTable searchHistoryTable = (SearchHistoryTable) getRealm()
        .where(clazz)
        .equalTo(key, value)
        .findFirst();
    if (searchHistoryTable != null) isContain = true;
    return isContain;
  }

  public boolean isContain(String keywords) {
    return isContain(KEY_SEARCH_KEY_WORD, keywords);
  }

  /** ------------ DELETE --------------- */
  public boolean delete(String key, String... value) {
    boolean isSuccess = false;
    getRealm().beginTransaction();
    try {
      RealmQuery<SearchHistoryTable> query = getRealm().where(clazz);
      // The values are ORed together. An empty value list leaves the query without conditions, so
      // every row would match.
      for (int queryIndex = 0; queryIndex < value.length; queryIndex++) {
        if (queryIndex > 0) query = query.or();
        query = query.equalTo(key, value[queryIndex]);
      }
      RealmResults<SearchHistoryTable> results = query.findAll();
      if (results.size() > 0) {
        results.deleteAllFromRealm();
        isSuccess = true;
      }
    } catch (Exception e) {
      logE(e.getMessage());
    }
    getRealm().commitTransaction();
    return isSuccess;
  }

  public void clearAll() {
    clearAll(null);
  }

  /**
   * When respond is given, it receives whether the delete ran without throwing. The no-argument
   * clearAll passes null and gets no callback.
   */
  public void clearAll(final RealmClearRespond respond) {
    executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        boolean isSuccess = false;
        try {
          getRealm().delete(clazz);
          isSuccess = true;
        } catch (Exception e) {
          logE(e.getMessage());
        }

        if (respond != null) respond.onClearRespond(isSuccess);
      }
    });
  }

  // Misc
  public List<String> getSearchHistoryList() {
    List<String> out = new ArrayList<>();
    for (SearchHistoryTable searchHistoryTable : readAll(true))
      out.add(searchHistoryTable.getSearchKeyword());
    return out;
  }

  private void logI(String tag, String message) {
    LogPlus.i("TAG_REALM_SEARCH_HISTORY_" + tag, message);
  }

  private void logE(String message) {
    LogPlus.e("TAG_REALM_SEARCH_HISTORY_", message);
  }

  public interface RealmClearRespond {
    void onClearRespond(boolean isClearSuccess);
  }

}
