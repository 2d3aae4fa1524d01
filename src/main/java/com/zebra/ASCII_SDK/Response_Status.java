/*
 * Parses a comma-separated reply into a command and a status string, taking each from the piece
 * between the first and second colon of a chosen field, and tags the result as a STATUS response.
 * FromString picks a branch by keywords. The wpaconfig and certificateconfig branches need three
 * colon-bearing fields; the certificateconfig ones use a fixed operation name as the command. The
 * admconnect/admpassword branch appends the raw third field to the status. Input that is null, has
 * no comma or fails the colon checks leaves both fields null.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.IRFIDLogger;

import java.util.logging.Level;

public class Response_Status extends ResponseMsg {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    /**
     * Null unless a branch's checks pass; both fields are public and set together.
     */
    public String command;
    public String Status;

    public static Response_Status FromString(String Response_data) {
        Response_Status statusResponse = new Response_Status();
        String[] temp_param;

        if (Response_data != null && Response_data.contains(",")) {
            // The keyword test is case-sensitive, but "option" is matched case-insensitively.
            // Example: "Command:wpaconfig,Status:OK,Option:connect" gives command "connect" and
            // status "OK".
            if (Response_data.contains("wpaconfig") && Response_data.toLowerCase().contains("option")) {
                temp_param = Response_data.split(",");
                // A field such as "Status:" splits to length 1 because split drops trailing empty
                // strings, so it fails the inner check.
                if ((temp_param.length > 2) && temp_param[0].contains(":") && temp_param[1].contains(":") && temp_param[2].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1) && (temp_param[2].split(":").length > 1)) {
                        statusResponse.command = temp_param[2].split(":")[1];
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            } else if (Response_data.contains("certificateconfig") && Response_data.toLowerCase().contains("new")) {
                temp_param = Response_data.split(",");
                if ((temp_param.length > 2) && temp_param[0].contains(":") && temp_param[1].contains(":") && temp_param[2].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1) && (temp_param[2].split(":").length > 1)) {
                        statusResponse.command = ".operation new";
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            } else if (Response_data.contains("certificateconfig") && Response_data.toLowerCase().contains("delete")) {
                temp_param = Response_data.split(",");
                if ((temp_param.length > 2) && temp_param[0].contains(":") && temp_param[1].contains(":") && temp_param[2].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1) && (temp_param[2].split(":").length > 1)) {
                        statusResponse.command = ".operation delete";
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            } else if (Response_data.contains("certificateconfig") && Response_data.toLowerCase().contains("save")) {
                temp_param = Response_data.split(",");
                if ((temp_param.length > 2) && temp_param[0].contains(":") && temp_param[1].contains(":") && temp_param[2].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1) && (temp_param[2].split(":").length > 1)) {
                        statusResponse.command = ".operation save";
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            } else if (Response_data.contains("admconnect") || Response_data.contains("admpassword")) {
                temp_param = Response_data.split(",");
                if ((temp_param.length > 2) && temp_param[0].contains(":") && temp_param[1].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1)) {
                        statusResponse.command = temp_param[0].split(":")[1];
                        // Concatenated with no separator. For example,
                        // "Command:admconnect,Status:Failed,bad" gives status "Failedbad".
                        statusResponse.Status = temp_param[1].split(":")[1] + temp_param[2];
                    }
                } else if ((temp_param.length > 1) && temp_param[0].contains(":") && temp_param[1].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1)) {
                        statusResponse.command = temp_param[0].split(":")[1];
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            } else {
                // Example: "Command:abc,Status:OK,extra" gives command "abc" and status "OK", and
                // any further fields are ignored.
                temp_param = Response_data.split(",");
                if ((temp_param.length > 1) && temp_param[0].contains(":") && temp_param[1].contains(":")) {
                    if ((temp_param[0].split(":").length > 1) && (temp_param[1].split(":").length > 1)) {
                        statusResponse.command = temp_param[0].split(":")[1];
                        statusResponse.Status = temp_param[1].split(":")[1];
                    }
                }
            }
        }
        // Runs on every call, so failed parses log "null" for both values.
        LOGGER.log(Level.INFO, "RFIDResponse_status: statusResponse.command = " + statusResponse.command + "statusResponse.Status = " + statusResponse.Status);

        return statusResponse;
    }


    /**
     * Lets callers dispatch on type without an instanceof check.
     */
    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.STATUS;
    }
}
