package com.minezo.jbxpg;

import com.dralevia.yjtool.util.tool.LoActivity;

/**
 * The launcher: LoActivity connects the SDK and opens the GAME_ACTIVITY that the manifest names.
 */
public class LauncherActivity extends LoActivity {
}
