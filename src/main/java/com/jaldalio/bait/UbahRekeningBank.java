package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class UbahRekeningBank extends AppCompatActivity {
}
