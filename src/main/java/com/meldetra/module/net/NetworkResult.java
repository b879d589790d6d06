/*
 * Turns raw server replies into one result object: sCode is "00" when the reply was accepted and
 * "-1" when not, and sMessage carries the text to show. An empty or null reply gives a
 * connection-failure text whose language follows App.language: 2 gives English, 3 gives
 * Portuguese, and any other value gives Chinese. parse reads a framed reply made of an action
 * code, a length and a JSON body, and fills a ResultData. parseHttpResult and parseHttpResult2
 * read a JSON envelope with status, message and data, the second with paging fields. Each call
 * builds a new object, so results share no state.
 */
package com.meldetra.module.net;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldetra.app.App;

import org.json.JSONTokener;

public class NetworkResult {
        public String sActionType = null;
        /**
         * Set to "00" on success or "-1" on failure by every parser.
         */
        public String sCode = null;
        public String sMessage = null;
        public String sDateTime = null;
        /**
         * Holds either the raw reply text or the JSON text of the envelope's data part.
         */
        public String sData=null;
        /**
         * sTotal, sPageNo and sPageSize are filled only by parseHttpResult2, and only when status
         * is 200.
         */
        public String sTotal=null;
        public String sPageNo=null;
        public String sPageSize=null;
        /**
         * Filled only by parse; it stays null when parsing fails.
         */
        public ResultData resultData = null;

        public NetworkResult() {
        }

        // 解析 登陆注册后的服务器返回
        public static NetworkResult parse(String result) {
            NetworkResult parseResult = new NetworkResult();
            String message;
            message = result;
            if (message == null || message.length() == 0) {
                parseResult.sCode = "-1";
                if(App.language == 2){
                    parseResult.sMessage = "Connect failed!(-1)";
                }else if (App.language==3){
                    parseResult.sMessage ="Falha na conexão com internet!(-1)";
                }else {
                    parseResult.sMessage = "网络连接失败!(-1)";
                }

                return parseResult;
            }

            try {
                // The frame keeps the action code at characters 2 to 4, then the JSON length as
                // decimal digits up to the first '{'. For example, with "..B0112{" the '{' sits at
                // index 7, l is "12", len is 19, and the JSON is characters 7 to 18. If there is
                // no '{' or the length runs past the end, substring throws and the catch below
                // reports a server error.
                String actionType = message.substring(2, 5);
                int start = message.indexOf("{");
                String l = message.substring(5, start);
                int len = Integer.parseInt(l) + start;
                // 需要解析的json
                String jsondata = message.substring(start, len);

                ResultData data = new ResultData();
                JSONTokener jsonParser = new JSONTokener(jsondata);
                // 此时还未读取任何json文本，直接读取就是一个JsonObject对象。
                org.json.JSONObject json = (org.json.JSONObject) jsonParser.nextValue();
                // getString throws when a key is absent, so every action must send STATUS, ACCMODE
                // and ACCOUNT, or the catch path is taken.
                String status = json.getString("STATUS");
                String accmode = json.getString("ACCMODE");
                String Account = json.getString("ACCOUNT");

                data.setAccmode(accmode);
                data.setAccount(Account);
                data.setStatus(status);

                // Each action code adds its own fields on top of the common three. C01 and unknown
                // codes keep only the common ones.
                switch (actionType) {
                    case "B01":
                        data.setCheckCode(json.getString("CHECKCODE")); // 验证码
                        break;
                    case "B02":
                        data.setPassword(json.getString("PASSWORD"));
                        break;
                    case "B03":
                    case "B05":
                        data.setReturnKey(json.getString("RETURNKEY"));
                        break;
                    case "C01":
                        break;
                    case "C02":
                        String upload = json.getString("UPLOAD");//最后上传时间
                        String backUp = json.getString("BACKUP"); //最后备份时间
                        data.setUpload(upload);
                        data.setBackUp(backUp);
                        break;
                    case "D01":
                        // COUNT arrives as a string. Text that is not a number throws
                        // NumberFormatException, which ends in the catch path.
                        int count = Integer.parseInt(json.getString("COUNT"));//身体测量数据总条数
                        String lastId = json.getString("LASTID");//最后一条数据的id
                        data.setCount(count);
                        data.setLastId(lastId);
                        break;
                    case "D02":
                    case "E02":

                        int count2 = Integer.parseInt(json.getString("COUNT"));//身体测量数据总条数
                        String lastId2 = json.getString("LASTID");//最后一条数据的id
                        data.setCount(count2);
                        data.setLastId(lastId2);
                        // BODYTESTARRAY is read only when STATUS is "S", so a failed reply need
                        // not include it.
                        if ("S".equals(status)) {
                            data.setBodyTestArry(json.getString("BODYTESTARRAY"));
                        }

                        break;
                    case "D03":
                    case "E01":
                        if ("S".equals(status)) {
                            data.setBodyTestArry(json.getString("BODYTESTARRAY"));
                        }
                        break;
                    case "C04":
                        if ("S".equals(status)) {
                            data.setBodyTestArry(json.getString("BODYTESTARRAY"));
                        }
                        break;
                    default:
                        break;
                }
                // "00" only means the frame and the JSON were read. The outcome the server reports
                // is left in resultData's status.
                parseResult.sCode = "00";
                parseResult.resultData = data;
            } catch (Exception e) {
                parseResult.sCode = "-1";
                if(App.language == 2){
                    parseResult.sMessage ="Server error!(-1)";
                }else if (App.language == 3){
                    parseResult.sMessage ="Servidor com problem!(-1)";
                }else {
                    parseResult.sMessage = "服务器出错!(-1)";
                }
                e.printStackTrace();
            }
            return parseResult;
        }

        /**
         * Any non-empty reply counts as success and is stored unparsed in sData.
         */
        public static NetworkResult parseHttpRes(String result) {
            NetworkResult parseResult = new NetworkResult();
            String message;
            message = result;
            if (message == null || message.length() == 0) {
                parseResult.sCode = "-1";
                if(App.language == 2){
                    parseResult.sMessage = "Connect failed!(-1)";
                }else if (App.language == 3){
                    parseResult.sMessage ="Falha na conexão com internet!(-1)";
                }else {
                    parseResult.sMessage = "网络连接失败!(-1)";
                }

                return parseResult;
            }
            parseResult.sCode = "00";
            parseResult.sData = message;

            return parseResult;
        }
    public static NetworkResult parseHttpsDownload(String result) {
        NetworkResult parseResult = new NetworkResult();
        String message;
        message = result;
        if (message == null || message.length() == 0) {
            parseResult.sCode = "-1";
            if(App.language == 2){
                parseResult.sMessage = "Connect failed!(-1)";
            }else if (App.language == 3){
                parseResult.sMessage ="Falha na conexão com internet!(-1)";
            }else {
                parseResult.sMessage = "网络连接失败!(-1)";
            }
            return parseResult;
        }
        // A reply counts as success only if it contains the marker text. The whole reply goes to
        // sMessage, not sData. The failure text here is fixed Chinese, whatever App.language is.
        if (message.contains("GetBodyFatOk")){
            parseResult.sMessage = message;
            parseResult.sCode = "00";
        }else{
            parseResult.sMessage = "数据错误";
            parseResult.sCode = "-1";
        }

        return parseResult;
    }
        static NetworkResult parseHttpResult(String result) {
            NetworkResult parseResult = new NetworkResult();
            String message;
            message = result;
            if (message == null || message.length() == 0) {
                parseResult.sCode = "-1";
                if(App.language == 2){
                    parseResult.sMessage = "Connect failed!(-1)";
                }else if (App.language == 3){
                    parseResult.sMessage ="Falha na conexão com internet!(-1)";
                }else {
                    parseResult.sMessage = "网络连接失败!(-1)";
                }
                return parseResult;
            }
            // The JSON is parsed outside any try block, so malformed text throws to the caller.
            JSONObject jo= JSONObject.parseObject(message);

            // The status must be present. A numeric status such as 200 becomes the string "200"
            // here.
            String sCode =jo.get("status").toString();
            String sMsg ;
            if( jo.get("message")!=null){
                sMsg=jo.get("message").toString();
            }else{
                sMsg=null;
            }

            String data;
            // data is dropped when status is "50001" or when there is none. Otherwise it is kept
            // as JSON text; for example, {"status":200,"data":{"a":1}} gives sData {"a":1}.
            if( sCode.equals("50001")||jo.get("data") == null ){
               data = null;
            }else{
                data=jo.get("data").toString();
            }



            // Only status "200" counts as success. Any other status keeps the server message but
            // clears sData.
            if(sCode.equals("200")){
                parseResult.sMessage = sMsg;
                parseResult.sData=data;
                parseResult.sCode="00";

            }else {
                parseResult.sMessage = sMsg;
                parseResult.sCode="-1";
                parseResult.sData=null;
            }
            return parseResult;
        }
    /**
     * Gson version for paged lists: the list comes under "datas" and paging under total, pageNo
     * and pageSize.
     */
    static NetworkResult parseHttpResult2(String result) {
        NetworkResult parseResult = new NetworkResult();
        String message;
        message = result;
        if (message == null || message.length() == 0) {
            parseResult.sCode = "-1";
            if(App.language == 2){
                parseResult.sMessage = "Connect failed!(-1)";
            }else if (App.language == 3){
                parseResult.sMessage ="Falha na conexão com internet!(-1)";
            }else {
                parseResult.sMessage = "网络连接失败!(-1)";
            }
            return parseResult;
        }
        JsonParser jsonParser = new JsonParser();

        // The cast needs the reply to be a JSON object at top level.
        JsonObject jo= (JsonObject) jsonParser.parse(message);
        String sCode =jo.get("status").getAsString();
        JsonElement jMessage = jo.get("message");
        // A string or number message is read as plain text. An object or array message is kept as
        // its JSON text, and a JSON null becomes null.
        String sMsg = (jMessage == null || jMessage.isJsonNull()) ? null
                : (jMessage.isJsonPrimitive() ? jMessage.getAsString() : jMessage.toString());
        String data;
        String total;
        String pageNo ;
        String pageSize;
        // Unless status is "50001", the total, pageNo and pageSize keys must exist, because
        // getAsString is called on each of them.
        if(!sCode.equals("50001")){
            if(jo.get("datas") != null){
                data=jo.get("datas").toString();
            }else{
                data = null;
            }
            total= jo.get("total").getAsString();
            pageNo= jo.get("pageNo").getAsString();
            pageSize=jo.get("pageSize").getAsString();
        }else {
            data = null;
            total= null;
            pageNo= null;
            pageSize=null;
        }


        // The paging values are copied only on status 200. On any other status those fields stay
        // null even though they were read.
        if(sCode.equals("200")){
            parseResult.sMessage = sMsg;
            parseResult.sData=data;
            parseResult.sCode="00";

            parseResult.sTotal=total;
            parseResult.sPageNo=pageNo;
            parseResult.sPageSize=pageSize;
        }else {
            parseResult.sMessage = sMsg;
            parseResult.sCode="-1";
            parseResult.sData=null;
        }
        return parseResult;
    }


}
