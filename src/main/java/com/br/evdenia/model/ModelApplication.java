/*
 * Starts the Spring Boot application, scanning this package and below for controllers, services,
 * repositories and configuration.
 */
package com.br.evdenia.model;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ModelApplication {

	public static void main(String[] args) {
		SpringApplication.run(ModelApplication.class, args);
	}

}
