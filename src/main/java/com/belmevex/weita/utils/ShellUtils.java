package com.belmevex.weita.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Static helpers that run commands in one shell process.
 */
public final class ShellUtils {

    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        // Wraps the single command in an array. The result text is collected by default.
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        // A null list is passed on as null, which gives the empty result.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command          命令
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg  是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands         命令列表
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg  是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(
                commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg
        );
    }

    /**
     * 执行命令
     *
     * @param commands         命令数组
     * @param isRoot           是否需要root权限执行
     * @param isNeedResultMsg  是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        // -1 is kept as the exit code when there is nothing to run or when an exception comes
        // before waitFor finishes.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // "su" runs the commands with root rights and "sh" without. If su is not present, exec
            // throws and the result stays -1.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so the other commands still run.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Commands go in through stdin, so "exit" is needed to end the shell. Without it,
            // waitFor would block forever.
            os.writeBytes("exit\n");
            os.flush();
            // The output is read before waiting for the exit, even when its text is not needed: a
            // shell whose output pipe is full waits until it is read.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "UTF-8")
            );
            errorResult = new BufferedReader(
                    new InputStreamReader(process.getErrorStream(), "UTF-8")
            );
            String line;
            // Lines are joined with no line breaks, so multi-line output arrives as one
            // string.
            while ((line = successResult.readLine()) != null) {
                successMsg.append(line);
            }
            while ((line = errorResult.readLine()) != null) {
                errorMsg.append(line);
            }
            // This is the shell's exit code, which in most cases comes from the last command run.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process is destroyed on every path, including after an
            // exception.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // When the text is not needed, both messages are null, not empty strings.
        return new CommandResult(
                result,
                successMsg == null || !isNeedResultMsg ? null : successMsg.toString(),
                errorMsg == null || !isNeedResultMsg ? null : errorMsg.toString()
        );
    }

    public static class CommandResult {
        public int    result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
