package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startsOnHome() {
        launch();
        assertNotNull(tab("main"));
    }
}
